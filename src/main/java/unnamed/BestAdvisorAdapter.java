/*
 * Feeds a list of advisor beans into list rows inflated from the given activity. getCount and
 * getItem read the list directly, and getView fills one row per position with the advisor's full
 * name, picture, star level and a badge that shows only for VIP advisors. The adapter stores the
 * list it is given, not a copy, so changes to it show only after the adapter is refreshed.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class BestAdvisorAdapter extends BaseAdapter {
	private List<HomePersonEntity_UI2.BestAdvisorsBean> advisors;
	private Activity activity;

	public BestAdvisorAdapter(Activity activity, List<HomePersonEntity_UI2.BestAdvisorsBean> advisors) {
		this.activity = activity;
		this.advisors = advisors;
	}

	@Override
	public int getCount() {
		return advisors.size();
	}

	@Override
	public Object getItem(int position) {
		return advisors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are just positions, so they do not follow an advisor when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 1、获取view
		if (convertView == null) {
			// Inflates with a null parent, so layout params on the row's root in the XML are not
			// applied; a recycled convertView is reused as it is.
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_horizontallist, null);
		}

		// 2、初始化控件
		TextView text_title = ViewHolder.findCachedView(convertView, R.id.text_title);
		ImageView img_plan = ViewHolder.findCachedView(convertView, R.id.img_plan_tx);
        ImageView ivAuthorizationV = ViewHolder.findCachedView(convertView, R.id.ivAuthorizationV);
        RatingBar bar = ViewHolder.findCachedView(convertView, R.id.fund_ratingBar);

		// 3、显示数据
		CommonUtils.setTextIfNotEmpty(text_title, advisors.get(position).getFullName());
		ImageDisplayUtils.displayImageFromUrl(advisors.get(position).getUserPic(), img_plan, R.drawable.ui2_pic_user_circle);
        // The star level goes straight into the bar's progress, so its scale must match the bar's
        // maximum set in the layout.
        bar.setProgress(advisors.get(position).getStarLevel());
        // Both branches set the visibility because a recycled row keeps the badge state of the
        // advisor it showed before.
        if(advisors.get(position).isVip()){
            ivAuthorizationV.setVisibility(View.VISIBLE);
        }else{
            ivAuthorizationV.setVisibility(View.GONE);
        }
		// 4、返回view
		return convertView;
	}
}
