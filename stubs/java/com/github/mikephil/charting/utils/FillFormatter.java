// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// where the filled area under a line ends (a y value).
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public interface FillFormatter {
    float getFillLinePosition(LineDataSet dataSet, LineData data, float chartMaxY, float chartMinY);
}
