/*
 * Wraps a NumberPicker that chooses one entry from a string-array resource. Indices 0 to length-1
 * map to the array, and the strings are displayed in place of the numbers. Each change is
 * forwarded to an optional listener with the old and new index and the matching string.
 * initStartDefaultValues replays the current selection as a change whose old and new values are
 * equal, so a listener gets the starting value.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;

public class YearMakeTypePicker extends FrameLayout {

	private NumberPicker typeSpinner;
	YearMakeTypePicker.OnYearMakeTypeChangedListener mOnReservationTypeChangedListener;
	String[] values;
	private NumberPicker.OnValueChangeListener mOnChangedListener = new NumberPicker.OnValueChangeListener() {
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// newVal indexes values directly, which matches the picker's 0-based range set in
			// init.
			YearMakeTypePicker.this.onDateTimeChanged(picker, oldVal, newVal, values[newVal]);
		}
	};

	public YearMakeTypePicker(Context context) {
		super(context);
		init(context);
	}

	public YearMakeTypePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.widget_part_resertypedialog, this);
		values = context.getResources().getStringArray(R.array.yearMake_types_CH);
		typeSpinner = (NumberPicker) findViewById(R.id.type);
		// A maximum of length-1 keeps every reported index inside values.
		typeSpinner.setMaxValue(values.length - 1);
		typeSpinner.setMinValue(0);
		// Starts in the middle: with 5 entries 5/2 gives index 2, and with 4 entries it is also 2.
		typeSpinner.setValue(values.length/2);
		typeSpinner.setDisplayedValues(values);
		typeSpinner.setOnValueChangedListener(mOnChangedListener);

	}
	
	/**
	 * Call this after setOnYearMakeTypeChangedListener, because onDateTimeChanged drops the event
	 * when no listener is set.
	 */
	public void initStartDefaultValues() {
		if (mOnChangedListener != null)
			mOnChangedListener.onValueChange(typeSpinner,
					typeSpinner.getValue(), typeSpinner.getValue());
	}

	public void setOnYearMakeTypeChangedListener(YearMakeTypePicker.OnYearMakeTypeChangedListener listener) {
		mOnReservationTypeChangedListener = listener;
	}
	
	/**
	 * The listener is optional, and changes are ignored while it is null.
	 */
	final void onDateTimeChanged(NumberPicker picker, int oldVal, int newVal, String value) {
		if (mOnReservationTypeChangedListener != null)
			mOnReservationTypeChangedListener.OnYearMakeTypeChangeChanged(picker, oldVal, newVal, value);
	}

	/**
	 * The callback used to indicate the user changed the selected type.
	 */
	public interface OnYearMakeTypeChangedListener {

		void OnYearMakeTypeChangeChanged(NumberPicker view, int oldVal, int newVal, String value);
	}
}
