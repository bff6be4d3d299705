/*
 * A vertical ScrollView that intercepts a touch only when the base ScrollView would intercept it
 * and ForbidNeverHorizontalYScrollDetector also accepts the scroll. That detector refuses any
 * horizontal movement and requires a large vertical step. There is no logging. Each constructor
 * also removes the fading edge.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ForbidNeverHorizontalScrollView extends ScrollView {
	
	private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;

    public ForbidNeverHorizontalScrollView(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new ForbidNeverHorizontalYScrollDetector(this));
        setFadingEdgeLength(0);
    }

    public ForbidNeverHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, new ForbidNeverHorizontalYScrollDetector(this));
        setFadingEdgeLength(0);
    }

    public ForbidNeverHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new ForbidNeverHorizontalYScrollDetector(this));
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ev1 = super.onInterceptTouchEvent(ev);
        boolean mGestureDetector1 = mGestureDetector.onTouchEvent(ev);
        // Both results are computed first, so the detector sees every event even when super
        // declines.
        return ev1 && mGestureDetector1;
    }

}
