/*
 * Feeds a list of eight fixed planning goals, each a title with a matching icon, and implements
 * SelectOptionViewStatus so the hosting view can restyle a row as selected, unselected or reset.
 * titles and the icon arrays are parallel and read by the same position index. getCount takes
 * titles.length, so every icon array needs at least as many entries as titles. getView inflates a
 * row only when no recycled view is given, then resets it to the normal style, so a recycled row
 * never keeps an earlier selected look.
 */
package cn.com.dalrelix.zalnetix.finance.secret.adapt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SelectOptionView.SelectOptionViewStatus;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import unnamed.ViewHelper;

public class PlanningCreatOptionAdapter extends BaseAdapter implements
		SelectOptionViewStatus {

	/**
	 * The order here fixes each goal's position; reordering it means reordering the icon arrays
	 * the same way, or a title gets another goal's icon.
	 */
	String[] titles = { "购房", "购车", "教育", "退休", "财务自由", "婚礼", "度假", "育儿" };
 
	int[] normalIcons = { R.drawable.goufang, R.drawable.gouche,
			R.drawable.jiaoyu, R.drawable.tuixiu, R.drawable.caiwuziyou,
			R.drawable.hunli, R.drawable.dujia, R.drawable.yuer };

	int[] grayIcons = { R.drawable.goufang_gray, R.drawable.gouche_gray,
			R.drawable.jiaoyu_gray, R.drawable.tuixiu_gray,
			R.drawable.caiwuziyou_gray, R.drawable.hunli_gray,
			R.drawable.dujia_gray, R.drawable.yuer_gray };

	int[] selectIcons = { R.drawable.goufang_select, R.drawable.gouche_select,
			R.drawable.jiaoyu_select, R.drawable.tuixiu_select,
			R.drawable.caiwuziyou_select, R.drawable.hunli_select,
			R.drawable.dujia_select, R.drawable.yuer_select };

	private Context context;

	/**
	 * Set in the constructor but package-visible, so the fallback inflation in getView runs only
	 * if something sets this to null afterwards.
	 */
	Integer layoutId;

	public PlanningCreatOptionAdapter(Context context) {
		this.context = context;
		this.layoutId = R.layout.item_planning_creat_list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

			if (layoutId != null) {
				// With a null parent the inflater does not apply the layout params of the row
				// XML's root element.
				convertView = LayoutInflater.from(context).inflate(layoutId,
						null);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_planning_creat_list, null);
			}
		}

		TextView selectText = (TextView) ViewHolder.findCachedView(convertView, R.id.selectValue);

		ViewHelper.setTextOrEmpty(selectText, titles[position]);
		// Restyles the row on every bind; without it a recycled convertView that had been selected
		// would show the selected colors for a different goal.
		this.setSelectViewNormal(position, convertView);


		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	/**
	 * 转换成被选择的视图样式
	 * 
	 * @param itemPosition
	 * @param convertView
	 */
	@Override
	public void setSelectViewChange(int itemPosition, View convertView) {

		// 获取
		LinearLayout selectLayout = (LinearLayout) ViewHolder.findCachedView(convertView,
				R.id.selectValueLayout);
		TextView selectText = (TextView) ViewHolder.findCachedView(convertView,
				R.id.selectValue);
		ImageView selectImg = (ImageView) ViewHolder.findCachedView(convertView,
				R.id.selectValueImg);
		// set 变化视图值
		selectLayout
				.setBackgroundColor(context.getResources().getColor(
						R.color.main_style_color_tran));
		// The title is set again here, so this restyle does not depend on getView having bound the
		// row first.
		selectText.setText(titles[itemPosition]);
		selectText.setTextColor(context.getResources().getColor(
				R.color.main_style_color));
		// selectIcons is indexed like titles, so an itemPosition past the end of either array
		// throws.
		selectImg.setImageResource(selectIcons[itemPosition]);
	}

	/**
	 * 转换成未被选择的视图样式
	 * 
	 * @param itemPosition
	 * @param convertView
	 */
	@Override
	public void setNoSelectViewChange(int itemPosition, View convertView) {

		// 获取
		LinearLayout selectLayout = (LinearLayout) ViewHolder.findCachedView(convertView,
				R.id.selectValueLayout);
		TextView selectText = (TextView) ViewHolder.findCachedView(convertView,
				R.id.selectValue);
		ImageView selectImg = (ImageView) ViewHolder.findCachedView(convertView,
				R.id.selectValueImg);

		// set 变化视图值
		selectLayout.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		selectText.setText(titles[itemPosition]);
		selectText.setTextColor(context.getResources().getColor(
				R.color.ui2_text_333333));
		// Gives the same background, text color and icon as setSelectViewNormal.
		selectImg.setImageResource(normalIcons[itemPosition]);
	}

	/**
	 * 
	 * 转换成为初始化的状态
	 * 
	 * @param itemPosition
	 * @param convertView
	 */
	@Override
	public void setSelectViewNormal(int itemPosition, View convertView) {

		// 获取
		LinearLayout selectLayout = (LinearLayout) ViewHolder.findCachedView(convertView,
				R.id.selectValueLayout);
		TextView selectText = (TextView) ViewHolder.findCachedView(convertView,
				R.id.selectValue);
		ImageView selectImg = (ImageView) ViewHolder.findCachedView(convertView,
				R.id.selectValueImg);

		// set 变化视图值
		selectLayout.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		selectText.setText(titles[itemPosition]);
		selectText.setTextColor(context.getResources().getColor(
				R.color.ui2_text_333333));
		selectImg.setImageResource(normalIcons[itemPosition]);

	}

	/**
	 * Returns the adapter's own array rather than a copy, so changes a caller makes show up in
	 * later getView, getItem and restyle calls.
	 */
	public String[] getTitles() {
		return titles;
	}

}
