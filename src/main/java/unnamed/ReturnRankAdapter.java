/*
 * Lists return-history periods in the item_fundinfo_raking layout, each with its period name,
 * return value and rank out of the total count. getView reuses or inflates a row and fetches its
 * views through ViewHolder.findCachedView. It then hides the end-time view, hides the divider on
 * the last row and colours the return by its sign. setShowRawValue only flips a flag, so callers
 * must refresh the list for it to take effect.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ReturnHistoryEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class ReturnRankAdapter extends BaseAdapter {

	private Context context;
	private List<ReturnHistoryEntity> returnList;
	/**
	 * When true, the return is printed as plain number text; when false, it goes through
	 * formatMoney with a smaller percent sign.
	 */
	boolean showRawValue = false;
	
	public ReturnRankAdapter(Context context, List<ReturnHistoryEntity> returnList){
		this.context = context;
		this.returnList = returnList;
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return returnList.size();
	}

	public void setShowRawValue(boolean showRawValue) {
		this.showRawValue = showRawValue;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(convertView == null){
			view = LayoutInflater.from(context).inflate(R.layout.item_fundinfo_raking, null);
		}else{
			view = convertView;
		}
		TextView text_title = (TextView) ViewHolder.findCachedView(view, R.id.text_title);
		TextView text_time_star = (TextView) ViewHolder.findCachedView(view, R.id.text_time_star);
		TextView text_time_end = (TextView) ViewHolder.findCachedView(view, R.id.text_time_end);
		TextView text_return = (TextView) ViewHolder.findCachedView(view, R.id.text_return);
		View view_line = ViewHolder.findCachedView(view, R.id.view_line);
		
		// The divider is hidden only on the final row, such as position 3 of 4 entries. It is
		// turned back on elsewhere because rows are recycled.
		if(position == returnList.size() - 1){
			view_line.setVisibility(View.GONE);
		}else{
			view_line.setVisibility(View.VISIBLE);
		}

		ViewHelper.setTextOrEmpty(text_title, returnList.get(position).period);
		text_time_end.setVisibility(View.GONE);
		
		// A current rank of 0 shows "--" in the 999999 colour; otherwise rank 3 of 120 shows
		// "3/120" in 333333.
		if(returnList.get(position).currentRank == 0){
			text_return.setText("--");
			text_return.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
		} else {
			text_return.setTextColor(context.getResources().getColor(R.color.ui2_text_333333));
			text_return.setText(returnList.get(position).currentRank + "/" + returnList.get(position).rankCount);
		}
		
		if(returnList.get(position).returnValue != null){
			// Raw mode joins the number with a percent sign by concatenation, so 12.345 reads
			// "12.345%". The other mode uses formatMoney and shrinks the percent sign with nested
			// small tags.
			if (showRawValue)
				text_time_star.setText(returnList.get(position).returnValue + "%");
			else {
				text_time_star.setText(
					Html.fromHtml(CommonUtils.formatMoney(returnList.get(position).returnValue) +
							"<small><small>" + "%" + "</small></small>"));
			}
			// Negative returns use the 41a899 colour resource and zero or above the ed6d4a one; a
			// null return shows "--" in 333333.
			if(returnList.get(position).returnValue < 0){
				text_time_star.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
			}else{
				text_time_star.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
			}
		}else{
			text_time_star.setText("--");
			text_time_star.setTextColor(context.getResources().getColor(R.color.ui2_text_333333));
		}
		return view;
	}

}
