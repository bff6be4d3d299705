// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// told when a touch selects a value.
package com.github.mikephil.charting.interfaces;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
