/*
 * Wraps the SDK NumberPicker in a FrameLayout so the user scrolls through the strings of a
 * resource array. Each chosen entry is reported as both its index and its text. init wires the
 * picker to mOnChangedListener, which forwards each change to the OnRefferenceTypeChangedListener
 * set by the caller. initStartDefaultValues lets the caller receive the starting entry without any
 * scroll.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker.OnValueChangeListener;

public class ReferenceAssetsPicker extends FrameLayout {

	private NumberPicker typeSpinner;
	String values[];
	OnRefferenceTypeChangedListener mOnReservationTypeChangedListener;

	public ReferenceAssetsPicker(Context context) {
		super(context);
		init(context);
	}

	public ReferenceAssetsPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.widget_part_resertypedialog, this);
		values = context.getResources().getStringArray(R.array.ReferenceAssets_types_CH);
		typeSpinner = (NumberPicker) findViewById(R.id.type);

		// The range 0 to length-1 lets each picker value index values directly. The picker starts
		// on the middle index, for example 2 for a five-entry array.
		typeSpinner.setMaxValue(values.length - 1);
		typeSpinner.setMinValue(0);
		typeSpinner.setValue(values.length / 2);
		typeSpinner.setDisplayedValues(values);
		// mOnChangedListener is already set here, even though it is declared below, because field
		// initializers run before the constructor body calls init.
		typeSpinner.setOnValueChangedListener(mOnChangedListener);
	}

	/**
	 * Call this after setting the listener. It reports the current entry with oldVal equal to
	 * newVal, as if the picker had just moved there.
	 */
	public void initStartDefaultValues() {
		// notify
		if (mOnChangedListener != null)
			mOnChangedListener.onValueChange(typeSpinner, typeSpinner.getValue(), typeSpinner.getValue());
	}

	private OnValueChangeListener mOnChangedListener = new OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			onDateTimeChanged(picker, oldVal, newVal, values[newVal]);
		}
	};

	public void setOnRefferenceTypeChangedListener(OnRefferenceTypeChangedListener mOnReservationTypeChangedListener) {
		this.mOnReservationTypeChangedListener = mOnReservationTypeChangedListener;
	}

	final void onDateTimeChanged(NumberPicker picker, int oldVal, int newVal, String refferenceType) {

		if (mOnReservationTypeChangedListener != null)
			mOnReservationTypeChangedListener.OnYearMakeTypeChangeChanged(picker, oldVal, newVal, refferenceType);
	}

	public interface OnRefferenceTypeChangedListener {

		void OnYearMakeTypeChangeChanged(NumberPicker picker, int oldVal, int newDayOfIndex, String refferenceType);

	}
}
