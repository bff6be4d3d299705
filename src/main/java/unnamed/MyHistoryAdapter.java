/*
 * Shows financial-health history records, each with a date, a score and a tip text, and has no
 * click handling. getHistory is the typed accessor that both getItem and getView use to read the
 * list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialDataListNetRecevier.MyHistory;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class MyHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<MyHistory> histories;

	public MyHistoryAdapter(Context context, List<MyHistory> histories) {
		this.context = context;
		this.histories = histories;
	}

	@Override
	public int getCount() {
		return histories.size();
	}

	@Override
	public Object getItem(int position) {
		return getHistory(position);
	}
	
	/**
	 * Indexes straight into the list, so a position out of range throws IndexOutOfBoundsException.
	 */
	public MyHistory getHistory(int position){
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_history, null);
		}
		TextView textDate =  (TextView)ViewHolder.findCachedView(convertView,R.id.tvDate);
		TextView textScore = (TextView)ViewHolder.findCachedView(convertView,R.id.tvScore);
		TextView textScoreTag = (TextView)ViewHolder.findCachedView(convertView,R.id.tvScoreTag);
		TextView textScoreTips = (TextView)ViewHolder.findCachedView(convertView,R.id.tvScoreTips);

		MyHistory history = getHistory(position);
		// The value is split on spaces and only the first piece is kept, so a date-time string
		// shows only its date part. A null createdDate throws NullPointerException here.
		ViewUtils.setText(textDate, (CharSequence) history.createdDate.split(" ")[0]);
		// Concatenating with an empty string turns the numeric score into text, so 85 is shown as
		// "85".
		ViewUtils.setText(textScore, (CharSequence) (history.financialHealth+""));
		ViewUtils.setText(textScoreTips, (CharSequence) history.healthText);
		return convertView;
	}
}
