/*
 * Compound view that shows a titled pie chart with a list legend beneath it, where each row gives
 * a slice's color, label, percentage and formatted amount. init inflates the layout once.
 * initPieView must run next, because it creates the PieInnerChart helper and stores the two
 * center-text lines. Each reFinaceBaseDataEntityFreshChart applies the title and center text, lets
 * the helper load data into the chart, then reads the legend and first data set back into beans
 * for a new legend adapter. The show flags are plain fields that the adapter reads while binding
 * rows.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;

public class PieChartCircleCharacterLayout extends FrameLayout {
    Context context;
    public TextView chartTitle;
    PieChart chart;
    PieInnerChart chartView;
    CustomListView content;
    public String centerText = null;
    boolean showAllTotal = true;
    boolean showChartTitle = true;
    boolean showDescrible = true;
    boolean showPrecentValue = false;
    boolean showValue = false;
    String chartCertenTopText = null;
    String chartCertenButtonText = null;

    /**
     * Selects the CommonUtils.formatMoney path for percentages instead of the chart's value
     * formatter.
     */
    boolean twoPoint = false;

    public PieChartCircleCharacterLayout(Context context) {
        super(context);
        init(context);
    }

    public PieChartCircleCharacterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PieChartCircleCharacterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Grouping pattern with no fraction digits, so 12345.6f formats as "12,346".
     */
    DecimalFormat allForamt;

    private void init(Context context) {
        this.context = context;
        allForamt = new DecimalFormat("#,###,###,###");
        // The layout is inflated with a null parent, then added with match-parent width and
        // wrap-content height.
        LinearLayout v = (LinearLayout) inflate(context, R.layout.layout_part_pie_view, null);
        chartTitle = (TextView) v.findViewById(R.id.chartTitle);
        chart = (PieChart) v.findViewById(R.id.chart);
        content = (CustomListView) v.findViewById(R.id.content);
        addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initPieView(String title, String chartTag, String chartCertenTopText, String chartCertenButtonText) {
        this.chartCertenTopText = chartCertenTopText;
        this.chartCertenButtonText = chartCertenButtonText;
        chartView = new PieInnerChart(chart, chartTag, context);
        if (title != null) chartTitle.setText(title);
    }

    /**
     * The order matters: header settings come first, then the helper fills the chart, and only
     * then can the legend be read from the chart's data.
     */
    public void reFinaceBaseDataEntityFreshChart(List<FinaceBaseDataEntity> datas, String chartTag) {
        refreshChartInfo();
        chartView.reFinaceBaseDataEntityFreshChart(datas, chartTag);
        reFreshLayoutLegendForm();
    }

    private void refreshChartInfo() {
        if (showChartTitle) {
            chartTitle.setVisibility(View.VISIBLE);
        } else {
            chartTitle.setVisibility(View.GONE);
        }
        // A null centerText leaves the chart's current center text. When showAllTotal is set, the
        // legend step overwrites it anyway.
        if (centerText != null) {
            chart.setCenterText(centerText);
        }
    }

    public void setTwoPoint(boolean showPoint) {
        this.twoPoint = showPoint;
    }

    private void reFreshLayoutLegendForm() {
        Legend l = chart.getLegend();
        chart.prepareLegend();

        // Colors passed through setColors take precedence; otherwise the legend's colors are used.
        // Either array is indexed per entry, so it needs at least as many items as the data set.
        int[] colors = chartView.colorsArray;
        if (colors == null) colors = l.getColors();
        String[] stackLabels = l.getLegendLabels();
        ValueFormatter vFomat = chart.getValueFormatter();

        PieData pdata = chart.getData();
        // Only the first data set feeds the legend, so the chart must already hold data here.
        PieDataSet set = pdata.getDataSets().get(0);
        ArrayList<Entry> yVals = set.getYVals();
        String strEnd = context.getResources().getString(R.string.app_unit_base_yuan);

        String currentString;
        float currentFloat;
        ArrayList<PieChartCircleCharacterLayout$LegendDatasBean> beans = new ArrayList<PieChartCircleCharacterLayout$LegendDatasBean>();
        // Each entry becomes one bean whose idLong is its index, e.g. "0" or "1"; the adapter uses
        // it as the row cache key.
        for (int i = 0; i < yVals.size(); i++) {
            PieChartCircleCharacterLayout$LegendDatasBean bean = new PieChartCircleCharacterLayout$LegendDatasBean();
            bean.idLong = "" + i;
            bean.color = colors[i];
            bean.describle = stackLabels[i];
            currentFloat = yVals.get(i).getVal();
            // With twoPoint, the raw percentage goes to CommonUtils.formatMoney; otherwise its
            // absolute value goes through the chart's formatter. Both paths append "%" without a
            // space.
            if (this.twoPoint) {
                currentString = CommonUtils.formatMoney(Double.valueOf(chart.getPercentOfTotal(currentFloat))) + "%";
            } else {
                currentString = vFomat.getFormattedValue(Math.abs(chart.getPercentOfTotal(currentFloat))) + "%";
            }
            // The amount drops the fraction and adds the unit string, e.g. 2500.4f gives "2,500"
            // followed by app_unit_base_yuan.
            bean.value = allForamt.format(currentFloat) + strEnd;
            bean.precentValue = currentString;
            beans.add(bean);
        }
        // Overrides any centerText with the two lines stored by initPieView, at a fixed size of
        // 16. A null part is printed as "null".
        if (showAllTotal) {
            chart.setCenterText(chartCertenTopText + "\n" + chartCertenButtonText);
            chart.setCenterTextSize(16f);
        }
        refreshAdapter(beans);
    }

    private void refreshAdapter(ArrayList<PieChartCircleCharacterLayout$LegendDatasBean> beans) {
        // A new adapter per refresh resets its row cache and its label width.
        PieChartCircleCharacterLayout$LegendDatasBeanListAdapt adpt = new PieChartCircleCharacterLayout$LegendDatasBeanListAdapt(this, context, beans);
        content.setAdapter(adpt);
    }

    /**
     * Needs initPieView first, since chartView is created there.
     */
    public void setColors(int[] colorsForm) {
        chartView.setColorsArray(colorsForm);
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

    public boolean isShowAllTotal() {
        return showAllTotal;
    }

    public void setShowAllTotal(boolean showAllTotal) {
        this.showAllTotal = showAllTotal;
    }

    public boolean isShowChartTitle() {
        return showChartTitle;
    }

    public void setShowChartTitle(boolean showChartTitle) {
        this.showChartTitle = showChartTitle;
    }

    public boolean isShowDescrible() {
        return showDescrible;
    }

    public void setShowDescrible(boolean showDescrible) {
        this.showDescrible = showDescrible;
    }

    public boolean isShowPrecentValue() {
        return showPrecentValue;
    }

    public void setShowPrecentValue(boolean showPrecentValue) {
        this.showPrecentValue = showPrecentValue;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }
}
