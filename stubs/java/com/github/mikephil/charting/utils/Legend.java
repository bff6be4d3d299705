// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// the colours and labels of the data, filled by Chart.prepareLegend.
package com.github.mikephil.charting.utils;

public class Legend {
    public enum LegendPosition {
        RIGHT_OF_CHART, BELOW_CHART_LEFT, BELOW_CHART_RIGHT, BELOW_CHART_CENTER, NONE
    }

    private int[] colors = new int[0];
    private String[] labels = new String[0];
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;

    public Legend() {
    }

    public Legend(int[] colors, String[] labels) {
        this.colors = colors;
        this.labels = labels;
    }

    public int[] getColors() {
        return colors;
    }

    public String[] getLegendLabels() {
        return labels;
    }

    /** Takes the colours and labels of another legend, keeping this one's position. */
    public void apply(Legend other) {
        colors = other.colors;
        labels = other.labels;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }
}
