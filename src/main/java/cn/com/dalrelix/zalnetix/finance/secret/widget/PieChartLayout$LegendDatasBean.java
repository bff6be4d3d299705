/*
 * Holds one PieChartLayout legend row: id, color, label, percent, amount.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

public class PieChartLayout$LegendDatasBean {
        String idLong;
        int color;
        String describle;
        String precentValue;
        String value;
    }
