/*
 * Holds one legend row: id, swatch color, label, amount and percent.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

public class PieChartRightLabelLayout$LegendDatasBean{
	String idLong;
	int color;
	String describle;
	String value;
	String precentValue;
}
