/*
 * Binds legend rows to cells of R.layout.layout_part_pie_radius_view_cell. Each cell shows a color
 * swatch, the describle label, and the percent text drawn in the row color. getView keeps one view
 * per row idLong in cacheViews instead of recycling convertView, and it records the widest
 * describle label it has measured. When the last position is bound, doRestAllMax gives every
 * cached label that width, so the label columns line up.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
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
import java.util.HashMap;
import java.util.List;

import unnamed.DensityUtil2;
import unnamed.ViewHelper;

public class PieRadioChartLayoutLegendDatasBeanListAdapt extends BaseAdapter {
    private List<PieRadioChartLayoutLegendDatasBean> mList;
    private Context mContext;
    /**
     * Keyed by idLong; because a row's view is reused for the same key, per-cell state such as the
     * hidden divider stays with that row.
     */
    private HashMap<String, View> cacheViews = new HashMap<>();
    /**
     * Largest unconstrained label width seen so far, in pixels; it only grows during the life of
     * this adapter.
     */
    private int idMaxWidth = 0;

    final PieRadioChartLayout chartLayout;

    public PieRadioChartLayoutLegendDatasBeanListAdapt(PieRadioChartLayout chartLayout, Context mContext, ArrayList mList) {
        this.chartLayout = chartLayout;
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View hMView = cacheViews.get(mList.get(position).idLong);
        if (hMView == null) {
            View groupView = LayoutInflater.from(mContext).
                    inflate(R.layout.layout_part_pie_radius_view_cell, parent, false);
            hMView = groupView;
            cacheViews.put(mList.get(position).idLong, hMView);
        }
        PieRadioChartLayoutLegendDatasBean datas = mList.get(position);
        TextView id_precentValueType = (TextView) ViewHolder.findCachedView(hMView, R.id.id_precentValueType);
        // A 36 by 80 pixel bitmap filled with the row color becomes the swatch background; a new
        // bitmap is created on every bind.
        Bitmap bitmap = Bitmap.createBitmap(36, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));//设置抗锯齿
        canvas.drawColor(datas.color);
        canvas.save();
        // Any exception from building or setting the drawable is swallowed, leaving the previous
        // background in place.
        try {
        	id_precentValueType.setBackgroundDrawable(new RoundImageDrawable(bitmap, 0, 0));
		} catch (Exception e) {
		}
        TextView id_describle = (TextView) ViewHolder.findCachedView(hMView, R.id.id_describle);
        ViewHelper.setTextOrEmpty(id_describle, datas.describle);
        // Measuring with UNSPECIFIED specs gives the label's natural width, whatever the parent
        // allows.
        id_describle.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = id_describle.getMeasuredWidth();
        idMaxWidth = idMaxWidth >= width ? idMaxWidth : width;
        // For labels measuring 80, 120 and 100 pixels, binding the last row sets idMaxWidth to 120
        // and resizes every cached label to 120. Only views already in cacheViews at that moment
        // are resized.
        if (idMaxWidth != 0 && position == getCount() - 1) {
            doRestAllMax(idMaxWidth, cacheViews);
        }
        id_describle.setVisibility(View.VISIBLE);
        TextView id_precentValue_desc = (TextView) ViewHolder.findCachedView(hMView, R.id.id_precentValue_desc);
        id_precentValue_desc.setTextColor(datas.color);
        ViewHelper.setPercentText(id_precentValue_desc, datas.precentValue);
        View line = ViewHolder.findCachedView(hMView, R.id.line);
        // The divider is hidden only under the last row.
        if (mList.size() - 1 == position) {
            line.setVisibility(View.INVISIBLE);
        }
        return hMView;
    }

    public void doRestAllMax(int maxWidth, HashMap<String, View> cacheViews) {
        for (View cachedView : cacheViews.values()) {
            ViewGroup gView = (ViewGroup) cachedView;
            TextView id_describle = (TextView) gView.findViewById(R.id.id_describle);
            // The height comes from R.dimen.interval_dpsize_70, and the layout params assume the
            // label's parent is a LinearLayout.
            float dimen = mContext.getResources().getDimension(R.dimen.interval_dpsize_70);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(maxWidth, (int) dimen);
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            id_describle.setLayoutParams(layoutParams);
            id_describle.requestLayout();
        }
    }
}
