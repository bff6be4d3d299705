package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

/**
 * The filled earnings-trend chart of a portfolio: LineChartFillerView under the name its callers
 * use.
 */
public class LineChartFillerEaringView extends LineChartFillerView {

	public LineChartFillerEaringView(LineChart chart, String label, Context context) {
		super(chart, label, context);
	}
}
