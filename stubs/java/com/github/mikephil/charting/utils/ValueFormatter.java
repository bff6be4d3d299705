// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// turns a value into its label.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
    String getFormattedValue(float value);
}
