// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// the data of a pie chart: one data set, one slice an entry.
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class PieData extends ChartData<PieDataSet> {
    public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
        super(xVals, toList(dataSet));
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }
}
