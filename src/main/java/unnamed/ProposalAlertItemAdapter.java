/*
 * Builds alert rows for a list holding only ProposalAlert items, using its own pair of layouts and
 * without the client-name field that ProposalAlertAdapter fills. A row's layout comes from the
 * item's read flag and from a PreferenceStore string keyed by current user id, proposal id and
 * alert date. getItemViewType makes that choice, and getView inflates only when no recycled view
 * is passed, relying on the list to hand back a view of the same type. A click opens the
 * proposal's report with the current user id, stores "trop" under the key and refreshes the list.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity.ProposalAlert;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

/**
 * 业务策略预警
 * 
 */
public class ProposalAlertItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	private Activity activity;

	private List<ProposalAlert> alerts;

	/**
	 * 构造新实例
	 */
	public ProposalAlertItemAdapter(Activity activity, List<ProposalAlert> alerts)
	{
		this.activity = activity;
		this.alerts = alerts;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getCount()
	{
		return alerts.size();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getItem(int position)
	{
		return alerts.get(position);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
    public int getViewTypeCount() {
        // Must agree with getItemViewType so that recycled rows come back with the matching
        // layout: type 0 is read, type 1 is unread.
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
		ProposalAlert item = this.alerts.get(position);
		String key = FinanceSecretApplication.mApplication.getJoleControlModel().getCurrentUser().id + item.getProposalId() + item.getAlertDate();
		// A missing key reads as "false", which counts as unread.
		String oldvalue = PreferenceStore.getInstance(activity).getString(key, "false");
		// The item's own read flag wins first. After it, "false" gives 1, "trop" gives 0, and any
		// other string gives 1.
		if(item.isHasRead()==true)
        return 0;
		else if(oldvalue.equals("false"))
		{
        return 1;
		}
		else if(oldvalue.equals("trop"))
		{
		return 0;
		}
		return 1;
    }
    

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
		try{
		
		ProposalAlert item = this.alerts.get(position);
		String key = FinanceSecretApplication.mApplication.getJoleControlModel().getCurrentUser().id + item.getProposalId() + item.getAlertDate();
		String oldvalue = PreferenceStore.getInstance(activity).getString(key, "false");
		// Inflates only for a fresh row; a recycled view is reused as is. An unread item whose
		// stored value is neither "false" nor "trop" inflates nothing here.
		if(convertView==null)
		{
		if(item.isHasRead()==true)
		{
		     convertView =LayoutInflater.from(activity).inflate(R.layout.ui2_layout_homepage_login_yujin_item_read,null);
		} 
		else if(oldvalue.equals("false"))
		{
		     convertView = LayoutInflater.from(activity).inflate(R.layout.ui2_layout_homepage_login_yujin_item,null);
		}
		else if(oldvalue.equals("trop"))
		{
		     convertView = LayoutInflater.from(activity).inflate(R.layout.ui2_layout_homepage_login_yujin_item_read,null);
		}
		}
		
		if(item.isHasRead()==true)
		{
		setValueText((TextView) ViewHolder.findCachedView(convertView, R.id.bestPlanning_1), item.getValue());
		}
		else if(oldvalue.equals("false"))
		{
			// Unread rows get colored percent text and a warning icon after the plan name.
			ViewHelper.setColoredPercentText((TextView) ViewHolder.findCachedView(convertView, R.id.bestPlanning_1), item.getValue());
			TextView tv = (TextView) ViewHolder.findCachedView(convertView, R.id.bestPlanning_3);
			Drawable drawable = this.activity.getResources().getDrawable(R.drawable.ui2_warnging);
			Integer tvWidth = DensityUtil2.toPx(this.activity, 8.0F);
			Integer tvHeight = DensityUtil2.toPx(this.activity, 4.0F);
			// The vertical span runs from -tvHeight to tvHeight, so the icon straddles y = 0. With
			// toPx results of 16 and 8, the bounds are (0, -8, 16, 8).
			drawable.setBounds(0, -tvHeight, tvWidth,
					tvHeight);
			tv.setCompoundDrawablePadding(tvHeight);
			tv.setCompoundDrawables(null, null, drawable, null);
		}
		else if(oldvalue.equals("trop"))
		{
		setValueText((TextView) ViewHolder.findCachedView(convertView, R.id.bestPlanning_1), item.getValue());
		}
        TextView bestPlanning_2 = (TextView) ViewHolder.findCachedView(convertView, R.id.bestPlanning_2);
        TextView bestPlanning_4 = (TextView) ViewHolder.findCachedView(convertView, R.id.bestPlanning_4);
        TextView bestPlanning_3 = (TextView) ViewHolder.findCachedView(convertView, R.id.bestPlanning_3);
	View line = ViewHolder.findCachedView(convertView, R.id.line);
	
	// 首页登录的预警细节
	String alertType = item.getAlertTypeName();
	// Drops a trailing "(%)" from the indicator name, so "Yield(%)" becomes "Yield". A null name
	// passes straight to setTextOrEmpty.
	if(alertType != null && alertType.endsWith("(%)")){
		alertType = alertType.substring(0, alertType.length() - "(%)".length());
	}
	ViewHelper.setTextOrEmpty(bestPlanning_2, alertType); // 指标类型
	ViewHelper.setTextOrEmpty(bestPlanning_3, item.getProposalName()); // 策略名字
	String time = item.getAlertDate();
	// Keeps the text before the first space, so "A B" shows as "A". A null date is left unchanged.
	if(time != null && time.contains(" ")){
		time = time.split(" ")[0];
	}
	ViewHelper.setTextOrEmpty(bestPlanning_4, time); // 时间
	
	if (position == this.alerts.size() - 1)
	{
		line.setVisibility(View.GONE);
	}
		
		}catch (Exception e){
		}
			
			// A blank View is returned when an exception left convertView null.
			return (convertView != null) ? convertView : new View(activity);
		}

	/**
	 * Formats the value the same way as ProposalAlertAdapter.setValueText: "null" counts as empty,
	 * the color follows the parsed sign, and a trailing percent sign is shrunk.
	 */
	public static void setValueText(TextView view, String valueText)
	{
		String h = null;
		if (valueText != null)
		{
			if ("null".equals(valueText))
			{
				valueText = "";
			}
			Float f = parseFloat(valueText);
			if (f != null)
			{
				if (f < 0)
				{
					view.setTextColor(Color.parseColor("#a041a899"));
				}
				else
				{
					view.setTextColor(Color.parseColor("#a0ed6d4a"));
				}
			}

			String t = "" + valueText;
			if (t.endsWith("%"))
			{
				try
				{
					h = valueText.substring(0, valueText.length() - 1) + "<small><small>%</small></small>";
					view.setText(Html.fromHtml(h));
				}
				catch (Throwable e)
				{
					view.setText(t);
				}
			}
			else
			{
				view.setText(t);
			}
		}
		else
		{
			view.setText("");
		}

	}

	/**
	 * 解析数值，允许以 % 结尾；无法解析时返回 null
	 */
	public static Float parseFloat(String text)
	{
		// For " 7% ", the first parse fails and the retry without the percent sign gives 7. Text
		// that cannot be parsed gives null, and a null argument throws here.
		text = text.trim();
		Float v = null;
		try
		{
			v = Float.valueOf(text);
		}
		catch (Exception e)
		{
			if (text.endsWith("%"))
			{
				try
				{
					v = Float.valueOf(text.substring(0, text.length() - 1));
				}
				catch (Exception ex)
				{

				}
			}
		}

		return v;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Any failure silently ends the handler, skipping the steps after it.
		try{

		// This id is passed to ReportJumper and also used in the read key; ProposalAlertAdapter
		// passes the client id to ReportJumper instead.
		Long userId = FinanceSecretApplication.mApplication.getJoleControlModel().getCurrentUser().id;
		ProposalAlert item = this.alerts.get(position);
		ReportJumper jumper = new ReportJumper(activity, item.getProposalId(), item.getProposalName(), userId);
		jumper.setShouldLabelRead(true); // 处理策略报告的时候，把本次预警信息标记成已读
		jumper.open();
		// Uses the same key layout as getItemViewType and getView. Storing "trop" after opening
		// the report makes the row type 0 on the refresh below.
		String key = userId + item.getProposalId() + item.getAlertDate();
		PreferenceStore.getInstance(activity).putString(key, "trop");
		notifyDataSetChanged();
		
		}catch (Exception e){
		}
	}
}
