/*
 * List adapter that turns legend beans into rows with a color swatch, a label, a percentage and an
 * amount, and widens every label to the widest one. Each bean's idLong keys a cache of inflated
 * rows, so a position keeps reusing its own view. getView binds texts and visibility from the
 * owning layout's flags and tracks the largest measured label width. Once the last position is
 * bound, it passes that width to doRestAllMax. The layout builds a new adapter on each refresh, so
 * the cache and the running width start empty every time.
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
import android.widget.ImageView;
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

public class PieChartCircleCharacterLayout$LegendDatasBeanListAdapt extends BaseAdapter {
        /**
         * Owning layout; getView reads its show flags each time it binds, so a flag change applies
         * at the next bind.
         */
        final PieChartCircleCharacterLayout pieLayout;
        // Cell views are cached per item id instead of using convertView
        private HashMap<String, View> cellViews = new HashMap<>();
        /**
         * Running maximum of measured label widths in pixels; it only grows while this adapter
         * lives.
         */
        private int idMaxWidth = 0;
        private Context context;
        private List<PieChartCircleCharacterLayout$LegendDatasBean> lists;

        public PieChartCircleCharacterLayout$LegendDatasBeanListAdapt(PieChartCircleCharacterLayout layout, Context context,
                ArrayList<PieChartCircleCharacterLayout$LegendDatasBean> beans) {
            this.pieLayout = layout;
            this.context = context;
            this.lists = beans;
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
            // Rows are looked up by bean id rather than recycled from convertView, so a row keeps
            // its earlier layout params. Ids are index strings, so each row has its own entry.
            View rootView = cellViews.get(lists.get(position).idLong);
            if (rootView == null) {
                rootView = LayoutInflater.from(context).inflate(R.layout.layout_part_pie_view_cell, parent, false);
                cellViews.put(lists.get(position).idLong, rootView);
            }
            PieChartCircleCharacterLayout$LegendDatasBean bean = lists.get(position);
            ImageView idColor = (ImageView) ViewHolder.findCachedView(rootView, R.id.id_color);
            TextView idDescrible = (TextView) ViewHolder.findCachedView(rootView, R.id.id_describle);
            TextView idPrecentValue = (TextView) ViewHolder.findCachedView(rootView, R.id.id_precentValue);
            // Legend color swatch drawn as a small rounded bitmap
            Bitmap bitmap = Bitmap.createBitmap(36, 36, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            // A fresh 36 by 36 pixel bitmap is filled with the bean's color on every bind, even
            // when the row view comes from the cache.
            canvas.drawColor(bean.color);
            canvas.save();
            // An exception from building the rounded drawable is swallowed, so the swatch keeps
            // whatever image it had before.
            try {
                idColor.setImageDrawable(new RoundImageDrawable(bitmap, 2, 0));
            } catch (Exception ex) {
            }
            TextView idValue = (TextView) ViewHolder.findCachedView(rootView, R.id.id_value);
            // The label line joins the description and the percentage with two spaces, e.g. "Food
            // 25%".
            ViewHelper.setPercentText(idDescrible, bean.describle + "  " + bean.precentValue);
            ViewHelper.setPercentText(idPrecentValue, bean.precentValue);
            ViewHelper.setTextOrEmpty(idValue, bean.value);

            if (pieLayout.showDescrible) {
                // UNSPECIFIED specs measure the label's own width, without any limit from the
                // parent.
                idDescrible.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                int widthByView = idDescrible.getMeasuredWidth();
                idMaxWidth = idMaxWidth >= widthByView ? idMaxWidth : widthByView;
                // Equalizing waits for the last position. For example, four rows measuring 80,
                // 120, 95 and 110 give idMaxWidth 120, which is applied when position 3 binds. A
                // zero maximum skips it.
                if (idMaxWidth != 0 && position == this.getCount() - 1) {
                    doRestAllMax(idMaxWidth, cellViews);
                }
                idDescrible.setVisibility(View.VISIBLE);
            } else idDescrible.setVisibility(View.GONE);

            if (pieLayout.showPrecentValue) idPrecentValue.setVisibility(View.VISIBLE);
            else idPrecentValue.setVisibility(View.GONE);
            if (pieLayout.showValue) idValue.setVisibility(View.VISIBLE);
            else idValue.setVisibility(View.GONE);
            return rootView;
        }

        /**
         * Gives every cached row label the shared width, with a height taken from the
         * interval_dpsize_50 dimension in pixels. Text is left-aligned and
         * vertically centered.
         */
        public void doRestAllMax(int max, HashMap<String, View> views) {
            for (final View chartCellPartView : views.values()) {
                TextView describle = (TextView) chartCellPartView.findViewById(R.id.id_describle);
                float distanceFloat = context.getResources().getDimension(R.dimen.interval_dpsize_50);
                // Math.round rounds the pixel height to the nearest integer, so 52.5 px becomes
                // 53.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(max, Math.round(distanceFloat));
                params1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                describle.setLayoutParams(params1);
                describle.requestLayout();
            }
        }
    }
