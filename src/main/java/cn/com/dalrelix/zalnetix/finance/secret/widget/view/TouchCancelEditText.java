/*
 * EditText that handles no touches: onTouchEvent returns false without calling the EditText
 * handling. Touches therefore neither focus it nor move its cursor, and the gesture falls through
 * to the parent.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class TouchCancelEditText extends EditText {
    public TouchCancelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchCancelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCancelEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
