/*
 * Y-axis label formatter that keeps a chart, its max and min, a unit and a precision flag, and
 * hands each value to ChartAxisUtils.formatAxisLabel.
 */
package unnamed;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ValueFormatter;

final class AxisValueFormatter implements ValueFormatter {
    final LineChart chart;
    final float max;
    final float min;
    final String unit;
    final boolean higherPrecision;

    AxisValueFormatter(LineChart chart, float max, float min, String unit, boolean higherPrecision) {
        this.chart = chart;
        this.max = max;
        this.min = min;
        this.unit = unit;
        this.higherPrecision = higherPrecision;
    }

    @Override
    public String getFormattedValue(float value) {
        // higherPrecision arrives as formatAxisLabel's isPercent flag, which forces two decimals
        // when the range is 100 or less.
        return ChartAxisUtils.formatAxisLabel(chart, max, min, value, unit, higherPrecision);
    }
}
