/*
 * Wraps a single NumberPicker that scrolls through a string array resource and reports each chosen
 * index and its text to one registered listener. init() inflates the layout, bounds the picker to
 * the array's indices and starts it in the middle. Picker changes flow through mOnChangedListener
 * into onDateTimeChanged and then to the listener, if one is set. initStartDefaultValues() pushes
 * the current selection through the same path, so a caller can fill its display before any scroll.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;

public class RiskPreferencePicker extends FrameLayout {

    private NumberPicker typeSpinner;


    public RiskPreferencePicker(Context context) {
        super(context);
        init(context);
    }

    public RiskPreferencePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    String[] values;

    private void init(Context context) {

        inflate(context, R.layout.widget_part_resertypedialog, this);
        values = context.getResources().getStringArray(R.array.RiskPreference_types_CH);

        typeSpinner = (NumberPicker) this.findViewById(R.id.type);
        typeSpinner.setMaxValue(values.length - 1);
        typeSpinner.setMinValue(0);
        // Starts in the middle: with 5 entries the value is 5 / 2 = 2, the third item; with 4
        // entries it is also 2, the upper of the two middle items.
        typeSpinner.setValue(values.length / 2);
        typeSpinner.setDisplayedValues(values);
        typeSpinner.setOnValueChangedListener(mOnChangedListener);
    }


    /**
     * Replays the current value as both old and new, so the listener sees oldVal equal to newVal;
     * a listener must be set before this call or the value reaches nobody.
     */
    public void initStartDefaultValues() {
        if (mOnChangedListener != null)
            mOnChangedListener.onValueChange(typeSpinner, typeSpinner.getValue(), typeSpinner.getValue());
    }

    private NumberPicker.OnValueChangeListener mOnChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker view, int oldVal, int newVal) {
            onDateTimeChanged(view, oldVal, newVal, values[newVal]);
        }
    };

    final void onDateTimeChanged(NumberPicker view, int previousNum, int selectedNum, String numDesc) {
        if (mOnReservationTypeChangedListener != null) {
            mOnReservationTypeChangedListener.OnYearMakeTypeChangeChanged(view, previousNum, selectedNum, numDesc);
        }
    }


    /**
     * The callback used to indicate the user changes the risk preference type.
     */
    public interface OnRiskPreferenceTypeChangedListener {

        void OnYearMakeTypeChangeChanged(NumberPicker view, int previousNum, int selectedNum, String numDesc);
    }

    OnRiskPreferenceTypeChangedListener mOnReservationTypeChangedListener;

    /**
     * Set the callback that indicates the risk preference type is changed.
     */
    public void setOnRiskPreferenceTypeChangedListener(OnRiskPreferenceTypeChangedListener onDateTimeChanged) {
        mOnReservationTypeChangedListener = onDateTimeChanged;
    }
}
