/*
 * Extends the platform number picker so that listeners receive this subclass type, each child
 * EditText added gets text size 20, and setValue first tries a method named setValueInternal found
 * by reflection. The local-interface listener setter installs a ValueChangeForwarder, which relays
 * framework callbacks to the stored mOnValueChangeListener.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.lang.reflect.Method;

public class NumberPicker extends android.widget.NumberPicker {
    /**
     * A formatter that formats the number with two digits.
     */
    public static final android.widget.NumberPicker.Formatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();
    /**
     * Listener of the local interface type. ValueChangeForwarder reads it on each callback, and it
     * stays null until the local-interface setter runs.
     */
    OnValueChangeListener mOnValueChangeListener;



    @Override
    public void setFormatter(android.widget.NumberPicker.Formatter formatter) {
        super.setFormatter(formatter);
    }

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each addView overload passes the child to updateView after the framework adds it, so an
     * EditText added through any overload gets the larger text.
     */
    @Override
    public void addView(View v) {
        super.addView(v);
        updateView(v);
    }

    @Override
    public void addView(View v, int index, ViewGroup.LayoutParams params) {
        super.addView(v, index, params);
        updateView(v);
    }

    @Override
    public void addView(View v, int width, int height) {
        super.addView(v, width, height);
        updateView(v);
    }

    @Override
    public void addView(View v, ViewGroup.LayoutParams params) {
        super.addView(v, params);
        updateView(v);
    }

    /**
     * 更新View
     */
    public void updateView(View view) {
        // Only EditText children are resized. setTextSize(float) uses scaled pixels, so 20 means
        // 20sp.
        if (view instanceof EditText) {
            ((EditText) view).setTextSize(20);
        }
    }

    /**
     * This framework-typed listener goes straight to the platform and replaces any forwarder set
     * by the other overload, so mOnValueChangeListener is then no longer called.
     */
    @Override
    public void setOnValueChangedListener(
            final android.widget.NumberPicker.OnValueChangeListener onValueChangedListener) {
        super.setOnValueChangedListener(onValueChangedListener);
    }

    /**
     * Set listener to be notified for value changed.
     */
    public void setOnValueChangedListener(
            NumberPicker.OnValueChangeListener onValueChangedListener) {
        this.mOnValueChangeListener = onValueChangedListener;
        // The forwarder reads the field when each callback arrives, so the most recently set
        // listener is the one notified.
        super.setOnValueChangedListener(new ValueChangeForwarder(this));
    }


    public void setNotAllowedWrapSelector() {
        setWrapSelectorWheel(false);
    }

    @Override
    public void setValue(int num) {
        try {
            boolean invoked = false;
            // Only methods declared by the runtime class itself are scanned, not inherited ones.
            // Each match named setValueInternal is invoked with (num, true), and every method name
            // is printed.
            Method[] methods = getClass().getDeclaredMethods();
            for (Method method : methods) {
                method.setAccessible(true);
                System.out.println(method.getName());
                if (method.getName().equals("setValueInternal")) {
                    method.invoke(this, num, true);
                    invoked = true;
                }
            }
            // With no match, or on any reflection failure below, the framework setValue sets the
            // number instead.
            if (!invoked) {
                super.setValue(num);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.setValue(num);
        }
    }

    /**
     * Interface to listen for value changes of this picker.
     */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
