package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

public class AgePicker extends FrameLayout {
    private final NumberPicker ageSpinner;


    /**
     * Built in the field initializer, which runs before the constructor body, so it is non-null
     * when registered.
     */
    private NumberPicker.OnValueChangeListener mOnChangedListener = new AgeValueChangeListener(
            this);

    OnAgeChangedListener mOnAgeChangedListener;

    @SuppressWarnings("unused")
    public AgePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.sdk_numberpicker_agedialog, this);

        ageSpinner = (NumberPicker) findViewById(R.id.age);

        // The default range is 0 to 60 until initStartDefaultValues replaces it.
        ageSpinner.setMaxValue(60);
        ageSpinner.setMinValue(0);
        ageSpinner.setOnValueChangedListener(mOnChangedListener);
    }

    public AgePicker(Context context) {
        super(context);

        inflate(context, R.layout.sdk_numberpicker_agedialog, this);

        ageSpinner = (NumberPicker) findViewById(R.id.age);

        ageSpinner.setMaxValue(60);
        ageSpinner.setMinValue(0);
        ageSpinner.setOnValueChangedListener(mOnChangedListener);
    }

    public void initStartDefaultValues(int sValue, int maxValue,
                                       int defaultVlaue) {
        int initValue;

        // Fall back to the middle of the range when the default lies outside it
        if (defaultVlaue >= sValue && defaultVlaue <= maxValue) {
            initValue = defaultVlaue;
        } else {
            // Truncated midpoint: a range of 18 to 60 with default 70 gives 39.
            initValue = (maxValue + sValue) / 2;
        }

        // Bounds must be non-negative because the platform picker rejects negative ones.
        ageSpinner.setMinValue(sValue);
        ageSpinner.setMaxValue(maxValue);
        ageSpinner.setValue(initValue);
        // Reports the starting value, with old and new equal, once the range and default are set.
        if (mOnChangedListener != null) {
            mOnChangedListener.onValueChange(ageSpinner, ageSpinner.getValue(), ageSpinner.getValue());
        }
    }

    public void setOnAgeChangedListener(OnAgeChangedListener l) {
        mOnAgeChangedListener = l;
    }

    final void onDateTimeChanged(NumberPicker picker, int oldVal, int newVal) {
        // With no listener set, changes are dropped.
        if (mOnAgeChangedListener != null) {
            mOnAgeChangedListener.OnAgeChangeChanged(picker, oldVal, newVal);
        }
    }

    /**
     * The callback interface used to indicate the selected age has changed.
     */
    public interface OnAgeChangedListener {

        /**
         * @param picker   The picker whose value changed.
         * @param oldValue The previous value.
         * @param newValue The new value.
         */
        void OnAgeChangeChanged(NumberPicker picker, int oldValue, int newValue);
    }
}
