/*
 * A container that holds a single thumb child and lets the user drag it vertically. onLayout
 * places the child at the left edge, sized thumbWidth by thumbHeight, at offset mTop clamped
 * inside the container, and copies those bounds into rect for hit testing. Because
 * onInterceptTouchEvent always returns true, touches go to onTouchEvent. There a press inside rect
 * starts a drag, each move shifts mTop by the finger's delta, relays out and reports the delta to
 * the WealthExamDialog, and release ends the drag. setScrollOffset lets that dialog place the
 * thumb from outside.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.sdk.R;

public class CustomFrameLayout extends ViewGroup {
    /**
     * Thumb bounds from the last layout; a press starts a drag only inside it.
     */
    Rect rect = new Rect();
    private int lastY;
    private int currentY;

    private int mTop;

    public CustomFrameLayout(Context context) {
        super(context);
        init();
    }



    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        MINXSPACE = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        System.out.println(" MINXSPACE=" + MINXSPACE);


        // The thumb size comes from dimension resources and is used in place of the child's
        // measured size.
        thumbWidth = (int)(getContext().getResources().getDimension(R.dimen.interval_dpsize_17));
        thumbHeight = (int)(getContext().getResources().getDimension(R.dimen.interval_dpsize_37));
    }

    private int thumbWidth;
    private int thumbHeight;

    private ImageView imageView;

    protected void onFinishInflate() {
        super.onFinishInflate();

        imageView = (ImageView)findViewById(R.id.imageview);
    }

    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * 最小滑动距离
     */
    private int MINXSPACE;

    protected void onLayout(boolean changed,
                            int l,
                            int t,
                            int r,
                            int b) {

        int height = b - t;

        // With zero or several children, nothing is positioned.
        if(getChildCount() == 1) {

            View child = getChildAt(0);

            // Clamps mTop to the range 0 through height - thumbHeight; for example, height 500 and
            // thumbHeight 100 turn mTop 450 into 400. The bottom clamp runs last, so a container
            // shorter than the thumb leaves mTop negative.
            if (mTop < 0) {
                mTop = 0;
            }

            if ((mTop + thumbHeight) > height) {
                mTop = height - thumbHeight;
            }

            System.out.println(" onLayout==>mTop=" + mTop);

            rect.set(0, mTop, 0 + thumbWidth, mTop + thumbHeight);

            child.layout(0, mTop, 0 + thumbWidth, mTop + thumbHeight);
        }


    }

    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

    }

    public void setActivity(WealthExamDialog activity) {
        this.activity = activity;
    }

    private WealthExamDialog activity;

    public boolean onInterceptTouchEvent (MotionEvent event){

        System.out.println();

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {

            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            {

            }
            break;

            default:

            break;

        }


        // Intercepting every event means child views never receive touches directly.
        return true;

    }

    public boolean onTouchEvent(MotionEvent event){

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            {
                int x = Math.round(event.getX());
                int y = Math.round(event.getY());
                if(rect.contains(x,y)) {
                    currentY = y;
                    lastY = y;

                    // setActivity must be called before touches arrive, since every handled event
                    // calls into activity without a check.
                    activity.setScrollLeader(true);

                }else{
                    // Returning false for a press outside the thumb declines the gesture, so its
                    // later moves do not arrive here.
                    return false;
                }
            }
            break;

            case MotionEvent.ACTION_MOVE:
            {

                currentY = Math.round(event.getY());

                // The delta is measured from the previous event, not from the press; lastY
                // advances each time, so the deltas add up to the total drag.
                int dy = currentY - lastY;

                lastY = currentY;

                mTop += dy;

                // mTop is clamped only in onLayout, so it can pass the limits until the next
                // layout runs.
                requestLayout();

                activity.thumbUpdateScrollView(dy);

            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                activity.setScrollLeader(false);
            }
            break;

        }

        return true;

    }

    public void setScrollOffset(int position) {

        System.out.println(" position=" + position);

        // Not clamped here; the next layout brings it back within range.
        mTop = position;

        requestLayout();

    }
}
