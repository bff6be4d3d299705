/*
 * Hosts an inflated layout holding a PieChart above a CustomListView, and renders the chart's
 * legend as list rows instead of as the chart's own legend. reFinaceBaseDataEntityFreshChart
 * drives the whole update: it reconfigures the chart through initPieView and lets a fresh
 * PieInnerChart load the entries. It then reads the chart's first data set and legend back and
 * builds one PieRadioChartLayoutLegendDatasBean per entry for a new list adapter. setTwoPoint must
 * be called before a refresh, because its flag is read only while the rows are built.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FuctionsFinanceSecretContranst;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;

public class PieRadioChartLayout extends FrameLayout {

    Context context;

    PieChart chart;

    CustomListView content;

    /**
     * Replaced by a new PieInnerChart on every initPieView call, so it is null until the first
     * such call.
     */
    PieInnerChart chartView;

    public String centerText = null;

    public PieRadioChartLayout(Context context) {
        super(context);
        init(context);
        allForamt = new DecimalFormat("#,###,###,###");
    }

    public PieRadioChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        allForamt = new DecimalFormat("#,###,###,###");
    }

    public PieRadioChartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        allForamt = new DecimalFormat("#,###,###,###");
    }

    private void init(Context context) {
        this.context = context;
        // The inflated layout must contain R.id.chart as a PieChart and R.id.content as a
        // CustomListView, or the casts below fail.
        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.layout_part_pie_radiusview, null);
        chart = (PieChart) layout.findViewById(R.id.chart);
        content = (CustomListView) layout.findViewById(R.id.content);
        addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void initPieView(String centerText) {
        chartView = new PieInnerChart(chart, centerText, context);
        //add colors  to dataset
        chartView.setColorsArray(FuctionsFinanceSecretContranst.alternateChartColors);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(Utils.convertDpToPixel(12f));
        paint.setTextAlign(Paint.Align.CENTER);
        chart.setPaint(paint, 14);
        chart.setCenterText(centerText);
        chart.setTouchEnabled(false);
        // The hole and the transparent circle share the same 45 radius, so no translucent ring
        // shows around the hole.
        chart.setHoleRadius(45);

        chart.setTransparentCircleRadius(45);
        chart.setDrawHoleEnabled(true);
        chart.setCenterTextSize(16);
        // The center text is still stored on the chart but is not drawn.
        chart.setDrawCenterText(false);
    }

    public void reFinaceBaseDataEntityFreshChart(List<FinaceBaseDataEntity> datas, String centerText) {
        // Reapplies the previously stored centerText before the new one replaces it; on the first
        // call centerText is null and nothing is set.
        refreshChartInfo();
        this.centerText = centerText;
        initPieView(centerText);
        chartView.reFinaceBaseDataEntityFreshChart(datas, centerText);
        // Must run after the PieInnerChart refresh, because the rows are read back from the
        // chart's data and legend rather than from datas.
        reFreshLayoutLegendForm(centerText);
    }

    private void refreshChartInfo() {
        if (centerText != null) {
            chart.setCenterText(centerText);
        }

    }

    /**
     * Groups whole amounts by thousands with no fraction digits; for example, 1234567.6 formats as
     * "1,234,568".
     */
    DecimalFormat allForamt;

    private void reFreshLayoutLegendForm(String centerText) {
        Legend l = chart.getLegend();
        // Builds the legend colors and labels from the current data, so the arrays read next match
        // the entries.
        chart.prepareLegend();
        int[] colores = l.getColors();
        String[] labels = l.getLegendLabels();
        ValueFormatter formatter = chart.getValueFormatter();
        //get the value item and set it to list
        PieDataSet ps = chart.getData().getDataSets().get(0);
        ArrayList<Entry> yVals = ps.getYVals();
        String unitBase = context.getResources().getString(R.string.app_unit_base_yuan);
        ArrayList<PieRadioChartLayoutLegendDatasBean> datas = new ArrayList<PieRadioChartLayoutLegendDatasBean>();
        for (int i = 0; i < yVals.size(); i++) {
            PieRadioChartLayoutLegendDatasBean rbeanInf = new PieRadioChartLayoutLegendDatasBean();
            // The row index becomes the adapter's view-cache key, so keys run "0", "1" and so on
            // and are unique within one refresh.
            rbeanInf.idLong = "" + i;
            rbeanInf.color = colores[i];
            rbeanInf.describle = labels[i];
            float value = yVals.get(i).getVal();
            String sellsv = null;
            // getPercentOfTotal gives an entry's share of the total times 100, so values 300 and
            // 700 become 30 and 70. In twoPoint mode the share goes to CommonUtils.formatMoney
            // unchanged; otherwise its absolute value goes through the chart's value formatter.
            // Both forms get a trailing "%".
            if (twoPoint) {
                sellsv = CommonUtils.formatMoney(Double.valueOf(chart.getPercentOfTotal(value))) + "%";
            } else {
                sellsv = formatter.getFormattedValue(Math.abs(chart.getPercentOfTotal(value))) + "%";
            }
            // The amount is shown as a grouped whole number followed by the unit string from
            // R.string.app_unit_base_yuan.
            rbeanInf.value = allForamt.format(value) + unitBase;
            rbeanInf.precentValue = sellsv;
            datas.add(rbeanInf);
        }
        refreshAdapter(datas);
    }

    private void refreshAdapter(ArrayList<PieRadioChartLayoutLegendDatasBean> datas) {
        // A new adapter is created on each refresh, so its row-view cache and its widest-label
        // width start empty every time.
        PieRadioChartLayoutLegendDatasBeanListAdapt adapt = new PieRadioChartLayoutLegendDatasBeanListAdapt(PieRadioChartLayout.this, context, datas);
        content.setAdapter(adapt);
    }

    public void setUsePercentValues(boolean usePercentValues) {
        chart.setUsePercentValues(usePercentValues);
    }

    public String getCenterText() {
        return centerText;
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
    }

    /**
     * Read only while legend rows are built, so a change shows on the next refresh.
     */
    boolean twoPoint = false;

    public void setTwoPoint(boolean twoPoint) {
        this.twoPoint = twoPoint;
    }

}
