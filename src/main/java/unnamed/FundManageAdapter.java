/*
 * Lists fund entries in the item_fund_mannage_info layout, showing each fund's name, term and
 * managed return. getView reuses convertView when one is given and fetches the child views through
 * ViewHolder.findCachedView. It then colours the return by its sign. The constructor's list is
 * held by reference, and its size drives getCount.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundMannageInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class FundManageAdapter extends BaseAdapter {

	private Context context;
	private List<FundMannageInfoEntity> fundList;
	
	public FundManageAdapter(Context context, List<FundMannageInfoEntity> fundList){
		this.context = context;
		this.fundList = fundList;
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
		return fundList.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(convertView == null){
			// Inflating with a null parent means the item root's layout params are not resolved
			// against the list.
			view = LayoutInflater.from(context).inflate(R.layout.item_fund_mannage_info, null);
		}else{
			view = convertView;
		}
		TextView text_title = (TextView) ViewHolder.findCachedView(view, R.id.text_title);
		TextView text_time_star = (TextView) ViewHolder.findCachedView(view, R.id.text_time_star);
		TextView text_return = (TextView) ViewHolder.findCachedView(view, R.id.text_return);
		
		ViewHelper.setTextOrEmpty(text_title, fundList.get(position).fundName);
		ViewHelper.setTextOrEmpty(text_time_star, fundList.get(position).fundTerm);
		// A null return shows "--" in the 999999 colour. Otherwise the formatMoney text gets a
		// percent sign: -1.5 uses the 41a899 colour resource, and 0 or more uses ed6d4a. Every
		// branch sets both text and colour, so a recycled row loses its old styling.
		if(fundList.get(position).managedReturn != null){
			text_return.setText(CommonUtils.formatMoney(fundList.get(position).managedReturn) + "%");
			if(fundList.get(position).managedReturn < 0){
				text_return.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
			}else{
				text_return.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
			}
		}else{
			text_return.setText("--");
			text_return.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
		}
		return view;
	}

}
