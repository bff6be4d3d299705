/*
 * Wraps one NumberPicker that scrolls through a Chinese string array from resources. Each
 * selection goes to an optional OnAfterHourChangedListener, together with the English entry at the
 * same index. The inner NumberPicker listener forwards to onDateTimeChanged, which drops the event
 * when no listener is set. initStartDefaultValues lets a caller push the current selection without
 * any scroll.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;

public class AfterHourPicker extends FrameLayout {

    private NumberPicker typeSpinner;
    String[] values;
    String[] valuesEn;

    //滚动的监听事件
    private NumberPicker.OnValueChangeListener mOnChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // newVal indexes both arrays, so Reservation_types_EN must have at least as many
            // entries as Reservation_types_CH.
            onDateTimeChanged(picker, oldVal, newVal, values[newVal], valuesEn[newVal]);
        }
    };

    public AfterHourPicker(Context context) {
        super(context);
        init(context);
    }

    public AfterHourPicker(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.widget_part_resertypedialog, this);
        values = context.getResources().getStringArray(R.array.Reservation_types_CH);
        valuesEn = context.getResources().getStringArray(R.array.Reservation_types_EN);
        typeSpinner = (NumberPicker) findViewById(R.id.type);
        // Indexes run from 0 to values.length - 1, and the picker starts on the second entry,
        // index 1.
        typeSpinner.setMaxValue(values.length - 1);
        typeSpinner.setMinValue(0);
        typeSpinner.setValue(1);
        typeSpinner.setDisplayedValues(values);
        typeSpinner.setOnValueChangedListener(mOnChangedListener);
    }

    public void initStartDefaultValues() {
        if (mOnChangedListener != null) {
            // Old and new value are both the current index, for example 1 right after init, so the
            // listener sees the default choice.
            mOnChangedListener.onValueChange(typeSpinner, typeSpinner.getValue(), typeSpinner.getValue());
        }
    }

    OnAfterHourChangedListener mOnAfterHourChangedListener;

    public void setOnAfterHourChangedListener(OnAfterHourChangedListener onAfterHourChangedListener) {
        this.mOnAfterHourChangedListener = onAfterHourChangedListener;
    }

    public static interface OnAfterHourChangedListener {
        void OnAfterHourChangeChanged(NumberPicker picker, int oldVal, int newVal, String ch_types, String en_types);
    }

    final void onDateTimeChanged(NumberPicker picker, int oldVal, int newVal, String ch_types, String en_types) {
        if (mOnAfterHourChangedListener != null) {
            mOnAfterHourChangedListener.OnAfterHourChangeChanged(picker, oldVal, newVal, ch_types, en_types);
        }
    }
}
