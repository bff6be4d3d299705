/*
 * Gesture listener that lets the owning scroll view decide whether a drag is vertical. Only
 * onScroll can return true, and only when the vertical distance is at least the horizontal one.
 * Every other callback just logs through the scroll view's log and returns false or nothing.
 * Because onDown returns false, the detector reports the down event as unhandled, so the view does
 * not intercept on the touch-down itself.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.scrollview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Y轴滚动的控制禁止水平移动手势处理
 * 
 *
 */
class ForbidHorizontalYScrollDetector extends GestureDetector.SimpleOnGestureListener {
    /**
     * Held only to reach the owning view's log.
     */
    final ForbidHorizontalScrollView scrollView;

    ForbidHorizontalYScrollDetector(ForbidHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        scrollView.log.warning("YScrollDetector onSingleTapUp has exe ");
        return false;
    }



    @Override
    public void onLongPress(MotionEvent e) {
        scrollView.log.warning("YScrollDetector onLongPress has exe ");
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        scrollView.log.warning("YScrollDetector onFling has exe ");
    	return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        scrollView.log.warning("YScrollDetector onShowPress has exe ");
    }

	@Override
	public boolean onDown(MotionEvent e) {
        scrollView.log.warning("YScrollDetector onDown has exe ");
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
        scrollView.log.warning("YScrollDetector onDoubleTap has exe ");
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
        scrollView.log.warning("YScrollDetector onDoubleTapEvent has exe ");
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
        scrollView.log.warning("YScrollDetector onSingleTapConfirmed has exe ");
		return false;
	}

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        int i = distanceY > 0 ? 1 : (distanceY == 0 ? 0 : -1);
        // Ties count as vertical. For example, dX 3 and dY 3 gives true, dX 5 and dY 2 gives
        // false, and a zero movement on both axes also gives true.
        if (Math.abs(distanceY) >= Math.abs(distanceX)) {
            scrollView.log.warning("YScrollDetector Math.abs(distanceY) >= Math.abs(distanceX) == true has exe ");
            return true;
        } else {
            scrollView.log.warning("YScrollDetector onScroll == false has exe ");
            return false;
        }
    }
}
