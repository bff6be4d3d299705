/*
 * Lists earning history entries, each as a date and a signed amount, and reuses a recycled row
 * when it gets one. Each bind reads the entry at the given position and colors the amount by its
 * sign.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.EaringHistoryInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class EarningHistoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	private List<EaringHistoryInfoEntity> items2;


	public EarningHistoryAdapter(final Context mContext, List<EaringHistoryInfoEntity> items2) {
		this.context = mContext;
		this.items2 = items2;

	}


	@Override
	public int getCount() {
		return items2.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rootView = convertView;

		if (rootView == null)
			rootView = LayoutInflater.from(context).inflate(
					R.layout.item_earing_history, null);

		// Both views are found through ViewHolder.get on the row's root view.
		TextView TextView_time = (TextView) ViewHolder.get(rootView, R.id.text_time);
		TextView TextView_earing = (TextView) ViewHolder.get(rootView, R.id.text_earing);

		ViewHelper.setDateText(TextView_time, items2.get(position).getRevenueDate());
		// A negative amount gets one color and no added sign. Zero or a positive amount gets the
		// other color and a "+" prefix, so 0 shows as "+", then the formatted 0, then "元".
		if (items2.get(position).getValue() < 0){
			TextView_earing.setTextColor(context.getResources().getColor(
					R.color.ui2_text_41a899));
			TextView_earing.setText(""+ CommonUtils.formatMoney(items2.get(position).getValue()) + "元");
		} else {
			TextView_earing.setTextColor(context.getResources().getColor(
					R.color.ui2_text_ed6d4a));
			TextView_earing.setText( "+" + CommonUtils.formatMoney(items2.get(position).getValue()) + "元");
		}



		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {


		if (id == -1)
			return;
	}

}
