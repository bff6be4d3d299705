/*
 * Formats Y-axis labels and adjusts axis ranges for LineChart. setupAxes sets label counts and the
 * X interval by device type, installs an AxisValueFormatter holding the chart's current max and
 * min, then widens the Y range with computeAxisRange. Each label then passes through
 * formatAxisLabel, which gives wide ranges whole numbers with zeroed low digits and narrow ones
 * two decimals.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 图表坐标数值格式化
 */
public class ChartAxisUtils {

    /**
     * The band is picked by |max - min| and the scale by the value's size. With max 250000 and min
     * 0, 123456 uses scale 10000 and prints "120000", 56789 uses 1000 and prints "56000", and 75
     * prints "75".
     */
    public static String formatAxisLabel(LineChart chart, float max, float min, float value, String unit, boolean isPercent) {
        float range = max - min;
        if (Math.abs(range) > 100000) {
            //大范围振幅，生成刻度则不应包含小数
            if (value > 100000 || value <= -100000) {
                return formatScaled(value, 10000, unit);
            } else if (value > 10000 || value <= -10000) {
                return formatScaled(value, 1000, unit);
            } else if (value > 1000 || value <= -1000) {
                return formatScaled(value, 100, unit);
            } else if (value > 100 || value <= -100) {
                return formatScaled(value, 10, unit);
            } else {
                return formatPlain(value, unit);
            }
        } else if (Math.abs(range) > 10000) {
            //大范围振幅，生成刻度则不应包含小数
            if (value > 10000 || value <= -10000) {
                return formatScaled(value, 1000, unit);
            } else if (value > 1000 || value <= -1000) {
                return formatScaled(value, 100, unit);
            } else if (value > 100 || value <= -100) {
                return formatScaled(value, 10, unit);
            } else {
                return formatPlain(value, unit);
            }
        } else if (Math.abs(range) > 1000) {
            //大范围振幅，生成刻度则不应包含小数
            if (value > 1000 || value <= -1000) {
                return formatScaled(value, 100, unit);
            } else if (value > 100 || value <= -100) {
                return formatScaled(value, 10, unit);
            } else {
                return formatPlain(value, unit);
            }
        } else if (Math.abs(range) > 100) {
            if (value > 100 || value <= -100) {
                return formatScaled(value, 10, unit);
            } else {
                return formatPlain(value, unit);
            }
        } else{
            if(isPercent) {
                return formatTwoDecimals(value, unit);
            } else {
                // labelCount is 6 when setupAxes set 5 labels. With no unit, a range of 50 prints
                // whole numbers, while a range of 4, or any non-empty unit, prints two decimals.
                int labelCount = chart.getYLabels().getLabelCount() + 1;

                if (Math.abs(range) > labelCount && "".equals(unit))
                    return formatPlain(value, unit);
                else
                    return formatTwoDecimals(value, unit);

            }
        }
    }
    
		private static String formatPlain(float value, String unit) {
			// "##0" rounds half-even, so 2.5 prints "2" and 3.5 prints "4".
			return new DecimalFormat("##0").format(value) + unit;
		}
    
		private static String formatTwoDecimals(float value, String unit) {
			String valueStr = new DecimalFormat("##0.00").format(value);
			// A value such as -0.001 formats as "-0.00" and is shown as "0.00", so zero carries no
			// sign.
			return ("-0.00".equals(valueStr) ? "0.00" : valueStr) + unit;
		}
		
		// Drops the digits below the scale and writes them back as zeros
		private static String formatScaled(float value, int scale, String unit) {
			// "#" rounds to a whole number, then integer division cuts toward zero, so -1234 with
			// scale 100 gives -12.
			Long scaled = Long.valueOf(new DecimalFormat("#").format(value)) / scale;
			if (scale < 10)
				throw new Error();
			
			// Appends the scale's digits after its first one, so 1000 adds "000"; this assumes
			// scale is a power of ten.
			String zeros = ("" + scale).substring(1);
			
			return scaled + zeros + unit;
		}

    /**
     * When each label step exceeds 10, max moves to min plus a whole step times labelCnt + 1. For
     * example, max 1000, min 0 and labelCnt 5 give step 200 and {0, 1200}, while max 30 keeps {0,
     * 30}.
     */
    public static float[] computeAxisRange(float max, float min, int labelCnt) {
        if (max < min)
            throw new IllegalAccessError();
        float lowOperator = 0.0f;
        float highOperator = 0.0f;
        if ((max - min) / labelCnt > 10) {
            highOperator = Double.valueOf(Math.ceil((max - min) / labelCnt)).intValue() * (labelCnt + 1);
            max = (min + highOperator);
        } else if ((max - min) / labelCnt < -10) {
            lowOperator = Double.valueOf(Math.floor((max - min) / labelCnt)).intValue() * (labelCnt + 1);
            max = (min + lowOperator);
        }
        return new float[] {min, max};
    }

    public static void setupAxes(LineChart chart, List arrayList, boolean isPercent, String unit, boolean higherPrecision) {
        YLabels yLabels = chart.getYLabels();
        if (FinanceSecretApplication.isTablet()) {
            yLabels.setLabelCount(7);
        } else {
            yLabels.setLabelCount(5);
        }

        XLabels xLabels = chart.getXLabels();
        if (FinanceSecretApplication.isTablet()) {
            xLabels.setxNumberInterval(4);
        } else {
            xLabels.setxNumberInterval(2);
        }

        // On a phone (interval 2), 3 points keep 2 and 2 points get 1. A single point keeps the
        // default, and an empty list gives -1.
        if(arrayList.size() <= xLabels.getxNumberInterval() + 1 && arrayList.size() != 1) {
            xLabels.setxNumberInterval(arrayList.size() - 1);
        }

        float max = chart.getYChartMax();
        float min = chart.getYChartMin();

        // max and min are read before setYRange, so labels are banded by the chart's own range,
        // not the widened one.
        yLabels.setFormatter(new AxisValueFormatter(chart, max, min, unit, higherPrecision));

        float[] newRange = computeAxisRange(max, min, yLabels.getLabelCount());
        if(isPercent){
            if(newRange[0] < 0){
                newRange[0] = 0;
            }
            chart.setYRange(newRange[0], newRange[1], false);
        } else {
            chart.setYRange(newRange[0], newRange[1], false);
        }
    }

}
