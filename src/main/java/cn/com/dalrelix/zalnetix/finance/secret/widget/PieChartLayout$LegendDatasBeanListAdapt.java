/*
 * List adapter that turns legend beans into rows with a color swatch, a label, a percentage and an
 * amount, and widens every label to the widest one. Rows are cached by bean id. getView binds
 * texts and visibility from the owning layout's flags and keeps the largest measured label width.
 * Once the last position is bound, that width goes to doRestAllMax. A new adapter is created on
 * every refresh, so the cache and the width start empty.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DensityUtil2;
import unnamed.ViewHelper;

public class PieChartLayout$LegendDatasBeanListAdapt extends BaseAdapter {
        /**
         * Owning layout; its show flags are read on every bind, so changes apply the next time
         * rows are bound.
         */
        final PieChartLayout pieLayout;
        // Cell views are cached per item id instead of using convertView
        private HashMap<String, View> cellViews = new HashMap<>();
        /**
         * Largest label width measured so far, in pixels; it never shrinks within one adapter.
         */
        private int idMaxWidth = 0;
        private Context context;
        private List<PieChartLayout$LegendDatasBean> lists;

        public PieChartLayout$LegendDatasBeanListAdapt(PieChartLayout layout, Context context,
                ArrayList<PieChartLayout$LegendDatasBean> beans) {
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
            // The cache is keyed by idLong instead of reusing convertView, so each bean keeps one
            // view with its applied layout params. Index ids keep the keys distinct.
            View rootView = cellViews.get(lists.get(position).idLong);
            if (rootView == null) {
                rootView = LayoutInflater.from(context).inflate(R.layout.layout_part_pie_view_cell, parent, false);
                cellViews.put(lists.get(position).idLong, rootView);
            }
            PieChartLayout$LegendDatasBean bean = lists.get(position);
            ImageView idColor = (ImageView) ViewHolder.findCachedView(rootView, R.id.id_color);
            TextView idDescrible = (TextView) ViewHolder.findCachedView(rootView, R.id.id_describle);
            TextView idPrecentValue = (TextView) ViewHolder.findCachedView(rootView, R.id.id_precentValue);
            // The swatch is a plain ColorDrawable in the bean's color, rebuilt on every bind.
            idColor.setImageDrawable(new ColorDrawable(bean.color));
            TextView idValue = (TextView) ViewHolder.findCachedView(rootView, R.id.id_value);
            // Description and percentage are joined by two spaces, e.g. "Rent  40.0 %".
            ViewHelper.setTextOrEmpty(idDescrible, bean.describle + "  " + bean.precentValue);
            ViewHelper.setTextOrEmpty(idPrecentValue, bean.precentValue);
            ViewHelper.setTextOrEmpty(idValue, bean.value);

            if (pieLayout.showDescrible) {
                // UNSPECIFIED specs measure the label's own width, without any limit from the
                // parent.
                idDescrible.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                int widthByView = idDescrible.getMeasuredWidth();
                idMaxWidth = idMaxWidth >= widthByView ? idMaxWidth : widthByView;
                // Only the last position triggers equalizing. For example, widths 80, 120 and 95
                // over three rows give 120, applied when position 2 binds. A zero maximum skips
                // it.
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
         * Sets every cached row label to the shared width, with a height derived from
         * interval_dpsize_50, which getDimension already returns in pixels. Text is left-aligned and vertically
         * centered.
         */
        public void doRestAllMax(int max, HashMap<String, View> views) {
            for (final View chartCellPartView : views.values()) {
                TextView describle = (TextView) chartCellPartView.findViewById(R.id.id_describle);
                float distanceFloat = context.getResources().getDimension(R.dimen.interval_dpsize_50);
                // The cast truncates, so a 52.9 px dimension gives a 52 px height.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(max, (int) distanceFloat);
                params1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                describle.setLayoutParams(params1);
                describle.requestLayout();
            }
        }
    }
