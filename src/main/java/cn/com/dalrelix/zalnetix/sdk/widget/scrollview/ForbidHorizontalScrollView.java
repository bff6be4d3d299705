/*
 * A vertical ScrollView that intercepts a touch event only when the base ScrollView would
 * intercept it and its gesture detector also reports a scroll that is at least as vertical as it
 * is horizontal. In every other case the event is left to the child, so horizontally dragged
 * children keep their gestures. Each constructor builds the detector around a listener that holds
 * this view, and the listener uses it for logging.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.zalnetix.sdk.log.Log;
import com.zalnetix.sdk.log.logging.LogFactory;

/**
 * 禁止水平ScrollView拦截水平事件
 * 
 *
 */
public class ForbidHorizontalScrollView extends ScrollView {
	
	/**
	 * Package-visible so that ForbidHorizontalYScrollDetector can write its log lines through this
	 * view.
	 */
	Log log = LogFactory.getLog(ForbidHorizontalScrollView.class);
	private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public ForbidHorizontalScrollView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new ForbidHorizontalYScrollDetector(this));
        setFadingEdgeLength(0);
    }

    public ForbidHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new ForbidHorizontalYScrollDetector(this));
        setFadingEdgeLength(0);
    }

    public ForbidHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new ForbidHorizontalYScrollDetector(this));
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ev1 = super.onInterceptTouchEvent(ev);
        boolean mGestureDetector1 = mGestureDetector.onTouchEvent(ev);

        boolean flag = ev1 && mGestureDetector1;
        log.warning("YScrollDetector onInterceptTouchEvent == "+flag+" has exe ; onInterceptTouchEvent == "+ev1+"; mGestureDetector == "+mGestureDetector1);

        return flag;
    }

}
