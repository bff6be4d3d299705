package cn.com.dalrelix.zalnetix.finance.secret.widget;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.FillFormatter;

/**
 * Earnings are filled down (or up) to the zero line, or to the chart's edge when zero is off the
 * chart.
 */
public class LineChartFillerEaringFillFormatter implements FillFormatter {

	@Override
	public float getFillLinePosition(LineDataSet dataSet, LineData data, float chartMaxY, float chartMinY) {
		if (chartMinY > 0)
			return chartMinY;
		if (chartMaxY < 0)
			return chartMaxY;
		return 0f;
	}
}
