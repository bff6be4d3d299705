/*
 * Supplies legend rows to a list view. Each bean becomes a row whose id_precentValue view is
 * painted with the bean's color as a swatch, and whose text views get the label and the percent
 * string. A row is inflated once per bean id and held in viewCache; convertView is not reused.
 * While labels are shown, each row's natural label width is measured, and when the last position
 * is bound all cached labels are widened to the largest width seen so far, so the column lines up.
 * The owning layout's showDescrible and showPrecentValue flags set, on each bind, which views are
 * visible.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.RoundImageDrawable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.DensityUtil2;

public class PieChartRightLabelLayout$LegendDatasBeanListAdapt extends BaseAdapter{
	
	/**
	 * Owning layout; getView reads its two show flags each time it binds a row.
	 */
	final PieChartRightLabelLayout pieLayout;
	
	private List<PieChartRightLabelLayout$LegendDatasBean> lists;
	
	private Context context;
	
	/**
	 * One inflated row per bean idLong, kept for this adapter's lifetime. The owner builds a new
	 * adapter on each refresh, so the cache starts empty then.
	 */
	private HashMap<String, View> viewCache = new HashMap<String, View>();
	
	/**
	 * Widest label width in pixels seen so far, measured without constraints; it only grows, and
	 * starts at 0 for each new adapter.
	 */
	private int idMaxWidth = 0;
	
	public PieChartRightLabelLayout$LegendDatasBeanListAdapt(PieChartRightLabelLayout pieLayout, Context context,ArrayList<PieChartRightLabelLayout$LegendDatasBean> lists){
		super();
		this.pieLayout = pieLayout;
		this.context = context;
		this.lists = lists;
	}
	
	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Looks the row up by the bean's id, so a position always gets back its own view with its
		// own label width.
		View view = viewCache.get(lists.get(position).idLong);
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.layout_part_pie_right_view_cell, parent, false);
			viewCache.put(lists.get(position).idLong, view);
		}
		
		PieChartRightLabelLayout$LegendDatasBean mBean = lists.get(position);
		
		TextView describle = (TextView) ViewHolder.findCachedView(view, R.id.id_describle);
		TextView precentValue = (TextView) ViewHolder.findCachedView(view, R.id.id_precentValue);
		TextView precentValue_desc = (TextView) ViewHolder.findCachedView(view, R.id.id_precentValue_desc);
		
		// A 36 by 36 pixel bitmap filled with the bean color; it becomes the color swatch behind
		// the percent view, not its text.
		Bitmap bMapShow = Bitmap.createBitmap(36, 36, Config.ARGB_8888);
		Canvas mCanvas = new Canvas(bMapShow);
		mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		mCanvas.drawColor(mBean.color);
		mCanvas.save();
		
		try {
			@SuppressWarnings("deprecation")
			Drawable mRectLayerDrawable = new RoundImageDrawable(bMapShow, 2, Color.TRANSPARENT);
			// If building the drawable throws, the view is left without a swatch and the row is
			// still bound.
			precentValue.setBackgroundDrawable(mRectLayerDrawable);
		} catch (Exception e) {
			// the colored background is optional
		}
		
		ViewHelper.setPercentText(describle, mBean.describle);
		// The percent string goes into the desc view; id_precentValue carries only the swatch.
		ViewHelper.setPercentText(precentValue_desc, mBean.precentValue);
		
		if (pieLayout.showDescrible) {
			// UNSPECIFIED on both axes gives the text's natural width, unconstrained by the row;
			// labels measuring 120 and 180 px leave idMaxWidth at 180.
			describle.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),   
            		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			int itemWitch = describle.getMeasuredWidth();
			if (idMaxWidth < itemWitch) {
				idMaxWidth = itemWitch;
			}
			// once the last row is measured, give every label the widest width
			if (idMaxWidth != 0 && position == getCount() - 1) {
				doRestAllMax(idMaxWidth,viewCache);
			}
			describle.setVisibility(View.VISIBLE);
		}else {
			describle.setVisibility(View.GONE);
		}
		
		// Swatch visibility follows showPrecentValue on every bind, so a changed flag shows once
		// rows are bound again.
		if (pieLayout.showPrecentValue) {
			precentValue.setVisibility(View.VISIBLE);
		}else {
			precentValue.setVisibility(View.GONE);
		}
		
		return view;
	}
	
    /**
     * Gives each cached row's label a fixed width of max pixels and a height taken from the
     * interval_dpsize_50 dimension, rounded to whole pixels, placed left and centred vertically.
     * It walks only views already in the cache. It assumes each row root is a ViewGroup and that
     * the label's parent takes LinearLayout params.
     */
    public void doRestAllMax(int max,HashMap<String, View> viewCache){
    	Collection<View> mList = viewCache.values();
		for (Iterator<View> iterator = mList.iterator(); iterator.hasNext();) {
			ViewGroup mViewGroup = (ViewGroup) iterator.next();
			TextView describle = (TextView) mViewGroup.findViewById(R.id.id_describle);
			// getDimension returns pixels for the current screen density, hence the rounding
			// below.
			float height = context.getResources().getDimension(R.dimen.interval_dpsize_50);
			LinearLayout.LayoutParams mParam = new LinearLayout.LayoutParams(max, Math.round(height));
			mParam.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			describle.setLayoutParams(mParam);
			describle.requestLayout();
		}
	}
}
