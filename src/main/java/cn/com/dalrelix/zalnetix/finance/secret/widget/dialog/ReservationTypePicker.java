package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;

/**
 * Wraps one NumberPicker that shows the Chinese type names and reports both the Chinese and the
 * English name of the picked index.
 */
public class ReservationTypePicker extends FrameLayout {

    private NumberPicker typeSpinner;

    public ReservationTypePicker(Context context) {
        super(context);
        init(context);
    }

    public ReservationTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    String[] values;
    String[] valuesEn;

    private void init(Context context) {

        inflate(context, R.layout.widget_part_resertypedialog, this);
        // Both arrays are read with the same picker index, so the English array must be at least
        // as long as the Chinese one or valuesEn[newVal] throws.
        values = context.getResources().getStringArray(R.array.reservations_types_CH);
        valuesEn = context.getResources().getStringArray(R.array.reservations_types_EN);

        typeSpinner = (NumberPicker) this.findViewById(R.id.type);

        typeSpinner.setMaxValue(values.length - 1);
        typeSpinner.setMinValue(0);
        // Starts on index 6, which falls inside the range set above only if the Chinese array has
        // at least seven entries.
        typeSpinner.setValue(6);;
        typeSpinner.setDisplayedValues(values);

        typeSpinner.setOnValueChangedListener(mOnChangedListener);
    }


    private NumberPicker.OnValueChangeListener mOnChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker view, int oldVal, int newVal) {
            onDateTimeChanged(view, oldVal, newVal, values[newVal], valuesEn[newVal]);
        }
    };


    /**
     * The callback used to indicate the user changes the reservation type.
     */
    public interface OnReservationTypeChangedListener {

        /**
         * Called upon a reservation type change.
         *
         * @param view           The view associated with this listener.
         * @param oldVal         The previously selected index.
         * @param newVal         The newly selected index.
         * @param selectedText   The selected type text.
         * @param selectedTextEn The selected type text in English.
         */
        void OnReservationTypeChangeChanged(NumberPicker view, int oldVal, int newVal, String selectedText, String selectedTextEn);
    }

    OnReservationTypeChangedListener mOnReservationTypeChangedListener;

    /**
     * Set the callback that indicates the reservation type is changed.
     */
    public void setOnReservationTypeChangedListener(OnReservationTypeChangedListener onDateTimeChanged) {
        mOnReservationTypeChangedListener = onDateTimeChanged;
    }


    /**
     * Sends the current value to the callback as both old and new, so a caller gets the starting
     * selection without any user scroll. Call it after setting the listener, or the event is lost.
     */
    public void initStartDefaultValues() {
        if (mOnChangedListener != null)
            mOnChangedListener.onValueChange(typeSpinner, typeSpinner.getValue(), typeSpinner.getValue());
    }


    /**
     * The fourth argument carries the Chinese text and the fifth the English text, whatever the
     * parameter names say.
     */
    final void onDateTimeChanged(NumberPicker view, int oldVal, int newVal, String oldDesc, String newDesc) {
        if (mOnReservationTypeChangedListener != null) {
            mOnReservationTypeChangedListener.OnReservationTypeChangeChanged(view, oldVal, newVal, oldDesc, newDesc);
        }
    }
}
