// Small working replacement for MPAndroidChart 1.x (com.github.mikephil.charting), only the members the app calls:
// the labels along the x axis.
package com.github.mikephil.charting.utils;

public class XLabels extends LabelBase {
    public enum XLabelPosition {
        TOP, BOTTOM, BOTH_SIDED
    }

    private XLabelPosition position = XLabelPosition.TOP;
    private int xNumberInterval = 1;
    private boolean avoidFirstLastClipping;
    private boolean adjustXLabels = true;

    public void setPosition(XLabelPosition position) {
        this.position = position;
    }

    public XLabelPosition getPosition() {
        return position;
    }

    /** Every n-th x value gets a label. */
    public void setxNumberInterval(int interval) {
        xNumberInterval = Math.max(1, interval);
    }

    public int getxNumberInterval() {
        return xNumberInterval;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    public void setAdjustXLabels(boolean enabled) {
        adjustXLabels = enabled;
    }
}
