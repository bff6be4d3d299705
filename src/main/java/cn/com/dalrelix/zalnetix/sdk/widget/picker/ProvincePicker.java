/*
 * A FrameLayout that inflates a layout holding a NumberPicker and fills it with the names from
 * ProvinceNames, sorted by NameSpellingComparator. Each wheel change is passed to an optional
 * OnProvinceChangedListener, together with the name at the new index. The picker index is used
 * directly as an index into the sorted values array, so the shown list and values must keep the
 * same order. initStartDefaultValues lets a caller receive the starting selection without a
 * scroll.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.ProvinceNames;
import unnamed.NameSpellingComparator;

public class ProvincePicker extends FrameLayout {
	
	private final NumberPicker provinceSpinner;
	/**
	 * Replaced in each constructor by a copy sorted with NameSpellingComparator, so the order seen
	 * here is never the order shown.
	 */
	String[] values = ProvinceNames.list();
	OnProvinceChangedListener mOnProvinceChangedListener;
	
	
	/**
	 * Turns the new index into a name through values; this works because the picker range is 0 to
	 * values.length - 1 and it shows this same array.
	 */
	private NumberPicker.OnValueChangeListener mOnChangedListener = new NumberPicker.OnValueChangeListener() {

		@Override
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			onnProvinceChangedChanged(picker, oldVal, newVal, values[newVal]);
		}
	};
	
	public ProvincePicker(Context context) {
		super(context);
		
		// Arrays.asList is backed by the array, so the sort reorders that array in place, and
		// toArray then copies the sorted order into a new array.
		List<String> caseInsensitives = Arrays.asList(values);
		Collections.sort(caseInsensitives, new NameSpellingComparator());
		values=caseInsensitives.toArray(new String[caseInsensitives.size()]);
		
		inflate(context, R.layout.sdk_numberpicker_provincedialog, this);

		provinceSpinner=((NumberPicker) findViewById(R.id.province));
		provinceSpinner.setMaxValue(values.length - 1);
		provinceSpinner.setMinValue(0);
		// Preselects index 18 of the sorted names, while the AttributeSet constructor starts at
		// index 0.
		provinceSpinner.setValue(18);
		provinceSpinner.setDisplayedValues(values);
		provinceSpinner.setOnValueChangedListener(mOnChangedListener);
		
	}

	public ProvincePicker(Context context, AttributeSet attrs) {
		super(context, attrs);

		List<String> caseInsensitives = Arrays.asList(values);
		Collections.sort(caseInsensitives, new NameSpellingComparator());
		values=caseInsensitives.toArray(new String[caseInsensitives.size()]);
		
		inflate(context, R.layout.sdk_numberpicker_provincedialog, this);

		provinceSpinner = (NumberPicker) findViewById(R.id.province);
		provinceSpinner.setMaxValue(values.length - 1);
		provinceSpinner.setMinValue(0);
		provinceSpinner.setValue(0);
		provinceSpinner.setDisplayedValues(values);
		provinceSpinner.setOnValueChangedListener(mOnChangedListener);
	}
	
	/**
	 * Sends the listener the current index as both old and new value, so a caller learns the
	 * initial province; call it after setOnProvinceChangedListener, or nothing reaches the caller.
	 */
	public void initStartDefaultValues(){
		if (mOnChangedListener != null){
			mOnChangedListener.onValueChange(provinceSpinner, provinceSpinner.getValue(), provinceSpinner.getValue());
		}
	}
	
	public void setOnProvinceChangedListener(OnProvinceChangedListener l) {
		mOnProvinceChangedListener = l;
	}
	
	/**
	 * The null check lets the wheel turn when no listener has been set.
	 */
	final void onnProvinceChangedChanged(NumberPicker numberPicker, int oldVal, int newVal, String province){
		if(mOnProvinceChangedListener != null){
			mOnProvinceChangedListener.onnProvinceChangedChanged(numberPicker, oldVal, newVal, province);
		}
	}
	
	/**
	 * Receives the picker, the old and new indices into the sorted list, and the name at the new
	 * index.
	 */
	public interface OnProvinceChangedListener {
		
		public void onnProvinceChangedChanged(NumberPicker numberPicker, int oldVal, int newVal, String newProvince);

	}

}
