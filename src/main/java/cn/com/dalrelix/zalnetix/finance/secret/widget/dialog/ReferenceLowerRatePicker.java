/*
 * Offers a scrolling choice of negative percentages from -50% to -1%, using the SDK NumberPicker
 * inside a FrameLayout. Each pick is reported as an index and a label to the OnHigherRateListener
 * given by setOnHigherRateListener. init builds the labels and configures the picker.
 * initStartDefaultValues pushes the starting label to the listener without any scroll.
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

public class ReferenceLowerRatePicker extends FrameLayout {

	private NumberPicker typeSpinner;
	private List<String> mDatas = new LinkedList<String>();
	String values[];
	OnHigherRateListener mOnReservationTypeChangedListener;

	public ReferenceLowerRatePicker(Context context) {
		super(context);
		init(context);
	}

	public ReferenceLowerRatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.widget_part_resertypedialog, this);
		// Builds 50 labels in ascending order, so index i shows (i - 50)%: index 0 is -50% and
		// index 49 is -1%.
		for (int i = -50; i <= -1; i++) {
			mDatas.add(i + "%");
		}
		values = mDatas.toArray(new String[mDatas.size()]);
		typeSpinner = (NumberPicker) findViewById(R.id.type);

		typeSpinner.setMaxValue(values.length - 1);
		typeSpinner.setMinValue(0);
		// Starts on index 40, which shows -10%.
		typeSpinner.setValue(40);
		typeSpinner.setDisplayedValues(values);
		// mOnChangedListener is non-null here because field initializers, including the one for
		// mDatas, run before the constructor body calls init.
		typeSpinner.setOnValueChangedListener(mOnChangedListener);
	}

	/**
	 * Reports the current label with oldVal equal to newVal. It only reaches a listener if
	 * setOnHigherRateListener was called first.
	 */
	public void initStartDefaultValues() {
		// notify
		if (mOnChangedListener != null)
			mOnChangedListener.onValueChange(typeSpinner, typeSpinner.getValue(), typeSpinner.getValue());
	}

	private OnValueChangeListener mOnChangedListener = new OnValueChangeListener() {
		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// Turns the picked index into its label, for example index 45 into -5%.
			onDateTimeChanged(picker, oldVal, newVal, values[newVal]);
		}
	};

	public void setOnHigherRateListener(OnHigherRateListener mOnReservationTypeChangedListener) {
		this.mOnReservationTypeChangedListener = mOnReservationTypeChangedListener;
	}

	final void onDateTimeChanged(NumberPicker picker, int oldVal, int newVal, String refferenceType) {

		if (mOnReservationTypeChangedListener != null)
			mOnReservationTypeChangedListener.OnYearMakeTypeChangeChanged(picker, oldVal, newVal, refferenceType);
	}

	public interface OnHigherRateListener {

		void OnYearMakeTypeChangeChanged(NumberPicker picker, int oldVal, int newDayOfIndex, String rate);

	}
}
