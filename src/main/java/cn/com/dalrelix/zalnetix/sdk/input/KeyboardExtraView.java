/*
 * A numeric keypad whose key views are bound to the annotated fields after inflation. Each click
 * reads the clicked view's tag as an integer key code and passes it to onKey of the single
 * registered listener. Keys without a tag, and clicks made before a listener is set, are ignored.
 */
package cn.com.dalrelix.zalnetix.sdk.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

/**
 * 数字小键盘
 *
 */
public class KeyboardExtraView extends LinearLayout implements
        View.OnClickListener {

    Context context;
    LayoutInflater layoutInflater;

    @InV(name = "id0", on = true)
    View id0;
    @InV(name = "id1", on = true)
    View id1;
    @InV(name = "id2", on = true)
    View id2;
    @InV(name = "id3", on = true)
    View id3;
    @InV(name = "id4", on = true)
    View id4;
    @InV(name = "id5", on = true)
    View id5;
    @InV(name = "id6", on = true)
    View id6;
    @InV(name = "id7", on = true)
    View id7;
    @InV(name = "id8", on = true)
    View id8;
    @InV(name = "id9", on = true)
    View id9;
    @InV(name = "del", on = true)
    View del;
    @InV(name = "ok", on = true)
    View ok;
    @InV(name = "point", on = true)
    View point;

    public KeyboardExtraView(Context context) {
        super(context);
        init(context);
    }

    public KeyboardExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    KeyboardActionSimpleListener keyboardListener;

    /**
     * Only one listener is held, so each new AdvantageKeyboard built on this view replaces the
     * previous one.
     */
    public void setOnKeyboardActionListener(KeyboardActionSimpleListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        layoutInflater.inflate(R.layout.sdk_keyboard_view, this, true);
        // binds the @InV fields to their views by name and sets this as click listener
        ViewInjector2.getInstance().inject(this, this, R.id.class);
    }

    @Override
    public void onClick(View v) {

        if (keyboardListener==null) return;

        Object tag = v.getTag();
        if (tag != null && !"".equals(tag)) {
            String string = "" + v.getTag();
            // A tag that is not an integer string throws NumberFormatException here. The tag must
            // hold the code itself: tag "7" sends code 7, not the character '7', which would need
            // tag 55.
            int value = Integer.parseInt(string);
            keyboardListener.onKey(value, null);
        } else {
            return;
        }
    }

    public View getPoint() {
        // Returns null until the fields have been injected in onFinishInflate.
        return point;
    }
}
