/*
 * Compound view that shows a titled pie chart with a list legend, and stays hidden until a refresh
 * brings data. init inflates the layout, and initPieView creates the PieInnerChart helper, applies
 * the title and hides the view. Each reFinaceBaseDataEntityFreshChart sets visibility from the
 * data size, applies the title and center text, and lets the helper load the chart. It then reads
 * the legend colors, labels and entry values into beans for a fresh legend adapter. With
 * showAllTotal set, the center shows a fixed label over the grouped sum of all values.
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

public class PieChartLayout extends FrameLayout {
    Context context;
    TextView chartTitle;
    PieChart chart;
    PieInnerChart chartView;
    CustomListView content;
    public String centerText = null;
    boolean showAllTotal = true;
    boolean showChartTitle = true;
    boolean showDescrible = true;
    boolean showPrecentValue = false;
    boolean showValue = false;

    public PieChartLayout(Context context) {
        super(context);
        init(context);
    }

    public PieChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PieChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Grouping pattern with no fraction digits that rounds half to even, so 1234.5f gives "1,234".
     */
    DecimalFormat allForamt;

    private void init(Context context) {
        this.context = context;
        allForamt = new DecimalFormat("#,###,###,###");
        LinearLayout v = (LinearLayout) inflate(context, R.layout.layout_part_pie_view, null);
        chartTitle = (TextView) v.findViewById(R.id.chartTitle);
        chart = (PieChart) v.findViewById(R.id.chart);
        content = (CustomListView) v.findViewById(R.id.content);
        addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initPieView(String title, String chartTag) {
        chartView = new PieInnerChart(chart, chartTag, context);
        if (title != null) chartTitle.setText(title);
        // The view stays hidden until a refresh with at least one item.
        this.setVisibility(GONE);
    }

    public void reFinaceBaseDataEntityFreshChart(List<FinaceBaseDataEntity> datas, String chartTag) {
        // Null or empty data hides the view, but the rest of the refresh still runs below.
        if (datas == null || datas.size() == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
        }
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
        // A null centerText keeps the chart's current text; showAllTotal overwrites it later in
        // the refresh.
        if (centerText != null) {
            chart.setCenterText(centerText);
        }
    }

    private void reFreshLayoutLegendForm() {
        Legend l = chart.getLegend();
        chart.prepareLegend();
        // Colors and labels come only from the legend and are indexed per entry, so each array
        // needs at least as many items as there are entries.
        int[] colors = l.getColors();
        String[] stackLabels = l.getLegendLabels();
        ValueFormatter vFomat = chart.getValueFormatter();
        PieData pdata = chart.getData();
        // Only the first data set feeds the legend, so the chart must already hold data.
        PieDataSet set = pdata.getDataSets().get(0);
        ArrayList<Entry> yVals = set.getYVals();
        String strEnd = this.context.getResources().getString(R.string.app_unit_base_yuan);
        ArrayList<PieChartLayout$LegendDatasBean> beans = new ArrayList<PieChartLayout$LegendDatasBean>();
        for (int i = 0; i < yVals.size(); i++) {
            PieChartLayout$LegendDatasBean bean = new PieChartLayout$LegendDatasBean();
            // Index strings as ids give each row its own cache entry in the adapter.
            bean.idLong = "" + i;
            bean.color = colors[i];
            bean.describle = stackLabels[i];
            float currentFloat = yVals.get(i).getVal();
            // The absolute percentage goes through the chart's value formatter, followed by a
            // space and "%", e.g. "25.0 %" when the formatter yields "25.0".
            String currentString = vFomat.getFormattedValue(Math.abs(chart.getPercentOfTotal(currentFloat))) + " %";
            // The amount drops the fraction and adds the app_unit_base_yuan string, so 2500.4f
            // gives "2,500" followed by that unit.
            bean.value = allForamt.format(currentFloat) + strEnd;
            bean.precentValue = currentString;
            beans.add(bean);
        }
        if (showAllTotal) {
            // Replaces any centerText with a fixed label line over the formatted sum of all y
            // values; for example, values 1000 and 2500 give "3,500".
            chart.setCenterText("总计\n" + allForamt.format(pdata.getYValueSum()));
            chart.setCenterTextSize(14f);
        }
        refreshAdapter(beans);
    }

    private void refreshAdapter(ArrayList<PieChartLayout$LegendDatasBean> beans) {
        // A new adapter per refresh resets its row cache and its label width.
        PieChartLayout$LegendDatasBeanListAdapt adpt = new PieChartLayout$LegendDatasBeanListAdapt(this, context, beans);
        content.setAdapter(adpt);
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
