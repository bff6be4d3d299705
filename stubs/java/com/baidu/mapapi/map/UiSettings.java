// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): gesture switches; the stand-in map takes no gestures.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean compass;
    boolean overlooking;
    boolean rotate;
    boolean scroll;
    boolean zoom;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scroll = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoom = enabled;
    }
}
