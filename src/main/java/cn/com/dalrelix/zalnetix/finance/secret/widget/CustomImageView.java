/*
 * An ImageView whose touch handling is unchanged: onTouchEvent defers to the superclass, prints
 * whether the event was consumed, and returns that same result.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CustomImageView extends ImageView {
    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // This result decides whether later events of the same gesture reach this view.
        boolean flag = super.onTouchEvent(event);

        System.out.println(" CustomImageView==>onTouchEvent==>flag=" + flag);

        return  flag;
    }
}
