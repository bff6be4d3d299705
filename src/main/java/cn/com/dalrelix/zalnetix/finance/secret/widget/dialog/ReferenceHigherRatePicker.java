/*
 * Offers a scrolling choice of percentages from 1% to 50%, using the SDK NumberPicker inside a
 * FrameLayout. Each pick is reported as an index and a label to the OnLowerRateListener given by
 * setOnLowerRateListener. init builds the labels and configures the picker. initStartDefaultValues
 * pushes the starting label to the listener without any scroll.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker.OnValueChangeListener;

import java.util.LinkedList;
import java.util.List;

public class ReferenceHigherRatePicker extends FrameLayout {

	private NumberPicker typeSpinner;
	private List<String> mDatas = new LinkedList<String>();
	String values[];
	OnLowerRateListener mOnReservationTypeChangedListener;

	public ReferenceHigherRatePicker(Context context) {
		super(context);
		init(context);
	}

	public ReferenceHigherRatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.widget_part_resertypedialog, this);
		// Builds 50 labels, so index i shows (i + 1)%: index 0 is 1% and index 49 is 50%.
		for (int i = 1; i <= 50; i++) {
			mDatas.add(i + "%");
		}
		values = mDatas.toArray(new String[mDatas.size()]);
		typeSpinner = (NumberPicker) findViewById(R.id.type);

		typeSpinner.setMaxValue(values.length - 1);

		typeSpinner.setMinValue(0);
		// Starts on index 9, which shows 10%.
		typeSpinner.setValue(9);
		typeSpinner.setDisplayedValues(values);
		// mOnChangedListener is non-null here because field initializers, including the one for
		// mDatas, run before the constructor body calls init.
		typeSpinner.setOnValueChangedListener(mOnChangedListener);
	}

	/**
	 * Reports the current label with oldVal equal to newVal. It only reaches a listener if
	 * setOnLowerRateListener was called first.
	 */
	public void initStartDefaultValues() {
		// notify
		if (mOnChangedListener != null)
			mOnChangedListener.onValueChange(typeSpinner, typeSpinner.getValue(), typeSpinner.getValue());
	}

	private OnValueChangeListener mOnChangedListener = new OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// Turns the picked index into its label, for example index 24 into 25%.
			onDateTimeChanged(picker, oldVal, newVal, values[newVal]);
		}
	};

	public void setOnLowerRateListener(OnLowerRateListener mOnReservationTypeChangedListener) {
		this.mOnReservationTypeChangedListener = mOnReservationTypeChangedListener;
	}

	final void onDateTimeChanged(NumberPicker picker, int oldVal, int newVal, String refferenceType) {

		if (mOnReservationTypeChangedListener != null)
			mOnReservationTypeChangedListener.OnYearMakeTypeChangeChanged(picker, oldVal, newVal, refferenceType);
	}

	public interface OnLowerRateListener {

		void OnYearMakeTypeChangeChanged(NumberPicker picker, int oldVal, int newDayOfIndex, String rate);

	}
}
