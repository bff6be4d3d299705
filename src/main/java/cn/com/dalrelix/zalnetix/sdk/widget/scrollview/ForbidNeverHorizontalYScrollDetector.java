/*
 * Stricter vertical-scroll test for the intercept check. Any horizontal component rejects the
 * scroll. Otherwise a single scroll step must move more than 50 pixels vertically.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.scrollview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Y轴滚动的控制禁止水平移动手势处理
 * 
 *
 */
class ForbidNeverHorizontalYScrollDetector extends GestureDetector.SimpleOnGestureListener {
    final ForbidNeverHorizontalScrollView scrollView;

    ForbidNeverHorizontalYScrollDetector(ForbidNeverHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }
    

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        int i = distanceY > 0 ? 1 : (distanceY == 0 ? 0 : -1);
        // Any nonzero dX rejects at once. For example, dX 0.5 with dY 100 gives false.
        if (Math.abs(distanceX) != 0)
        	return false;
        // Here dX is zero, so the 50-pixel threshold decides: dY 60 gives true and dY 30 gives
        // false.
        if (Math.abs(distanceY) >= Math.abs(distanceX) && Math.abs(distanceY) > 50) {
            return true;
        } else {
            return false;
        }
    }
}
