/*
 * Lists finance reports with a date label, plan name, profit, success rate, an optional user name
 * and a profit-details button. getView reuses or inflates a row and lets setDateVisibility decide
 * whether the date shows, then fills the fields. The user-name block is hidden on the
 * FinancialPlanner platform. A ProfitDetailClickListener is attached to btn_enaring whenever
 * hasProfit is not false, but the button is enabled and shown only for entries not created today.
 * The items list and context are package-private so that listener can read them.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class ReportInfoAdapter extends BaseAdapter {
	
	Context context;
	List<FinanceReportInfoEntity> items;
	
	public ReportInfoAdapter(Context context, List<FinanceReportInfoEntity> items){
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Only swaps the list reference; the caller must then call notifyDataSetChanged for the rows
	 * to redraw.
	 */
	public void setItems(List<FinanceReportInfoEntity> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		if(convertView == null){
			view = LayoutInflater.from(context).inflate(R.layout.fragment_programme_item, null);
		}else{
			view = convertView;
		}
		TextView text_time = (TextView) ViewHolder.findCachedView(view, R.id.text_time);
		TextView text_title = (TextView) ViewHolder.findCachedView(view, R.id.text_title);
		TextView text_succss = (TextView) ViewHolder.findCachedView(view, R.id.text_succss);
		TextView text_earing = (TextView) ViewHolder.findCachedView(view, R.id.text_earing);
		TextView text_username = (TextView) ViewHolder.findCachedView(view, R.id.text_username);
		LinearLayout layout_username = (LinearLayout) ViewHolder.findCachedView(view, R.id.layout_username);
		Button btn_enaring = (Button) ViewHolder.findCachedView(view, R.id.btn_enaring);
		Button btn_enaring_gral = (Button) ViewHolder.findCachedView(view, R.id.btn_enaring_gral);
		
		setDateVisibility(position, text_time);
		
		text_title.setText(items.get(position).getPlanName());
		// Every later branch overwrites this text, so the profit shown depends on hasProfit and
		// the create day.
		text_earing.setText(CommonUtils.formatMoney(items.get(position).getTotalProfit()) + "元");
		// Success is a fraction rounded to a whole percent: 0.876 gives 87.6 + 0.5 = 88.1, cast to
		// 88. The int cast truncates toward zero, so adding 0.5 rounds half up only for values
		// that are not negative.
		int success = (int) (items.get(position).getSuccess() * 100 + 0.5);
		text_succss.setText("成功率 " + success + "%");
		
		if( FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			layout_username.setVisibility(View.GONE);
		} else {
			// Outside the FinancialPlanner platform, the user-name block appears only when a name
			// is present; otherwise it is hidden so a recycled row drops the old name.
			if(CommonUtils.isNotEmpty(items.get(position).getUserName())){
				layout_username.setVisibility(View.VISIBLE);	
				ViewHelper.setTextOrEmpty(text_username, items.get(position).getUserName());
			} else {
				layout_username.setVisibility(View.GONE);
			}
		}
	
		// A null hasProfit counts as having profit; only an explicit false shows "--" and swaps in
		// btn_enaring_gral.
		if(items.get(position).hasProfit !=null && !items.get(position).hasProfit){
			ViewHelper.setTextOrEmpty(text_earing, "--");
			btn_enaring.setEnabled(false);
			btn_enaring.setVisibility(View.GONE);
			btn_enaring_gral.setVisibility(View.VISIBLE);
		} else {
			if(CommonUtils.isNotEmpty(items.get(position).getCreateday())){
				// An entry whose create day is 今天 gets the 未计算 text instead of a sum, and its
				// details button is disabled and hidden.
				if(items.get(position).getCreateday().equals("今天")){
					btn_enaring.setEnabled(false);
					btn_enaring.setVisibility(View.GONE);
					btn_enaring_gral.setVisibility(View.VISIBLE);
					text_earing.setText("未计算");
				} else {
					text_earing.setText(CommonUtils.formatMoney(items.get(position).getTotalProfit()) + "元");
					btn_enaring_gral.setVisibility(View.GONE);
					btn_enaring.setEnabled(true);
					btn_enaring.setVisibility(View.VISIBLE);
					btn_enaring.setBackgroundResource(R.drawable.fragment_earing_datiels_selector_drawable);
				}
			} else {
				text_earing.setText(CommonUtils.formatMoney(items.get(position).getTotalProfit()) + "元");
				btn_enaring_gral.setVisibility(View.GONE);
				btn_enaring.setEnabled(true);
				btn_enaring.setVisibility(View.VISIBLE);
				btn_enaring.setBackgroundResource(R.drawable.fragment_earing_datiels_selector_drawable);
			}
			
			// A new listener is set on each bind, replacing the one from the row's previous
			// position, so a recycled button opens the right entry.
			btn_enaring.setOnClickListener(new ProfitDetailClickListener(this, position));
		}
		
		// A create-day label is shown as is. Otherwise the day is shown large with the month and 月
		// in smaller text, so day 5, month 3 renders a large 5 followed by a small 3月.
		if(CommonUtils.isNotEmpty(items.get(position).getCreateday())){
			text_time.setText(items.get(position).getCreateday());
		} else {
			text_time.setText(Html.fromHtml(
					"<big>" + items.get(position).getDay() + "</big>" +
							"<small><small><small>" + items.get(position).getMonth() +"月" + "</small></small></small>"));
		}
		return view;
	}
	
	// Hides the date label when it repeats the previous row's date
	private synchronized void setDateVisibility(int position, TextView text_time){
		// The date shows only on the first row of each run of equal dates, since each row is
		// checked against the one above. For days 5, 5, 6 in one month, the labels are visible,
		// invisible, visible. A 今天 row is hidden unless it is at position 0 on the
		// FinancialPlanner platform.
		if(items.size() <= 0){
			return;
		}
		if(position == 0){
			if(CommonUtils.isNotEmpty(items.get(position).getCreateday())){
				if(items.get(position).getCreateday().equals("今天")){
					if( FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
						text_time.setVisibility(View.VISIBLE);
					} else {
						text_time.setVisibility(View.INVISIBLE);
					}
				} else {
					text_time.setVisibility(View.VISIBLE);
				}
			} else {
				text_time.setVisibility(View.VISIBLE);
			}
		}else{
			if(CommonUtils.isNotEmpty(items.get(position).getCreateday())){
				if(items.get(position).getCreateday().equals("今天")){
					// INVISIBLE rather than GONE keeps the date column's width, so rows without a
					// label stay aligned with those that have one.
					text_time.setVisibility(View.INVISIBLE);
				} else {
					// Only the directly preceding row is compared, so equal dates must sit next to
					// each other in the list for grouping to work.
					if(items.get(position).getCreateday().equals(items.get(position -1).getCreateday())){
						text_time.setVisibility(View.INVISIBLE);
					}else{
						text_time.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// Without a create-day label, both day and month must equal the previous row's; a
				// null day or month here throws on equals.
				if(items.get(position).getDay().equals(items.get(position - 1).getDay()) 
						&& items.get(position).getMonth().equals(items.get(position - 1).getMonth())){
					text_time.setVisibility(View.INVISIBLE);
				}else{
					text_time.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
}
