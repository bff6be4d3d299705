/*
 * Holds one legend row's key, label, amount, percent text and color.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

public class PieRadioChartLayoutLegendDatasBean {

    String idLong;
    String describle;

    String value;
    String precentValue;

    int color;
}
