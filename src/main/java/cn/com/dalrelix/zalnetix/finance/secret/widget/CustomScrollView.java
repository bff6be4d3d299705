/*
 * A ScrollView that reports its vertical scroll position to a WealthExamDialog on every scroll
 * change unless thumbLead is set. setLeader(true) suppresses those reports until setLeader(false)
 * is called, and touch handling is left to ScrollView.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    private WealthExamDialog activity;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onScrollChanged(int l,
                                   int t,
                                   int oldl,
                                   int oldt) {
        // setActivity must be called before any scroll happens while thumbLead is false, since
        // activity is used without a check.
        if(!thumbLead) {
            System.out.println(" t=" + t + " oldt=" + oldt);

            activity.scrollViewUpdadeThumb(t);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setActivity(WealthExamDialog activity) {
        this.activity = activity;
    }

    public void setLeader(boolean thumbLead) {
        this.thumbLead = thumbLead;
    }

    private boolean thumbLead;

    protected void onSizeChanged(int w,
                                 int h,
                                 int oldw,
                                 int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean onTouchEvent(MotionEvent event){

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {

            }
            break;

            case MotionEvent.ACTION_MOVE: {

            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {

            }
            break;

        }

        // The switch does nothing, so ScrollView's own handling decides the result.
        return super.onTouchEvent(event);
    }

}
