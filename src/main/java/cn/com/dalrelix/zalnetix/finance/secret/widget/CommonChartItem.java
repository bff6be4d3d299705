package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * Base data object class, holds the chart data.
 * Can be used for line-chart, bar-chart and pie-chart.
 */
public abstract class CommonChartItem {

    protected static final int TYPE_BARCHART = 0;
    protected static final int TYPE_LINECHART = 1;
    protected static final int TYPE_PIECHART = 2;

    protected ChartData mChartData;

    public CommonChartItem(ChartData cd) {
        this.mChartData = cd;
    }

    /**
     * Subclasses return one of the TYPE_ constants above, one per chart kind. getView builds the
     * chart from mChartData.
     */
    public abstract int getItemType();

    public abstract View getView(Context context);
}
