// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// the labels along the y axis.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class YLabels extends LabelBase {
    private int labelCount = 6;
    private ValueFormatter formatter;

    public void setLabelCount(int count) {
        labelCount = Math.max(1, count);
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return formatter != null ? formatter.getFormattedValue(value) : new DecimalFormat("###,###,##0.##").format(value);
    }
}
