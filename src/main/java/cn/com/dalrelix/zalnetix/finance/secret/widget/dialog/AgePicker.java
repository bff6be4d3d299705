/*
 * Uses the same single-picker layout as the hour picker, filled with 100 generated age labels
 * instead of resource strings. Each change is forwarded with its label to an optional
 * OnPickChangedListener, which is registered through setOnLowerRateListener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;

import java.util.LinkedList;
import java.util.List;

public class AgePicker extends FrameLayout {

    private NumberPicker typeSpinner;
    String[] values;

    /**
     * Holds the generated labels; init appends them once for each constructed view.
     */
    private List<String> mDatas = new LinkedList<String>();

    private NumberPicker.OnValueChangeListener mOnChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            onDateTimeChanged(picker, oldVal, newVal, values[newVal]);
        }
    };

    public AgePicker(Context context) {
        super(context);
        init(context);
    }

    public AgePicker(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.widget_part_resertypedialog, this);
        // Builds labels from 1岁 to 100岁, so picker index n shows age n + 1 and the maximum index
        // is 99.
        for (int i = 1; i <= 100; i++) {
            mDatas.add(i + "岁");
        }
        values = mDatas.toArray(new String[mDatas.size()]);


        typeSpinner = (NumberPicker) findViewById(R.id.type);
        typeSpinner.setMaxValue(values.length - 1);
        typeSpinner.setMinValue(0);
        // Index 9 selects 10岁 as the default.
        typeSpinner.setValue(9);
        typeSpinner.setDisplayedValues(values);

        typeSpinner.setOnValueChangedListener(mOnChangedListener);
    }

    public void initStartDefaultValues() {
        if (mOnChangedListener != null) {
            // Passes the current index as both the old and new value, so the listener gets the
            // default 10岁 before any scroll. If no listener is registered, nothing happens.
            mOnChangedListener.onValueChange(typeSpinner, typeSpinner.getValue(), typeSpinner.getValue());
        }
    }

    OnPickChangedListener mOnPickChangedListener;

    public void setOnLowerRateListener(OnPickChangedListener onPickChangedListener) {
        this.mOnPickChangedListener = onPickChangedListener;
    }

    public static interface OnPickChangedListener {
        void OnYearMakeTypeChangeChanged(NumberPicker picker, int oldVal, int newVal, String types);
    }

    /**
     * Reached both for user scrolls and for initStartDefaultValues; with a null listener the event
     * is dropped.
     */
    final void onDateTimeChanged(NumberPicker picker, int oldVal, int newVal, String types) {
        if (mOnPickChangedListener != null) {
            mOnPickChangedListener.OnYearMakeTypeChangeChanged(picker, oldVal, newVal, types);
        }
    }
}
