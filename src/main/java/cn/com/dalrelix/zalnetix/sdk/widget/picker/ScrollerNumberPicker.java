package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字列表滚动选择的选择器，选定后通知 OnSelectListener（行号和文字）
 */
public class ScrollerNumberPicker extends android.widget.NumberPicker {

	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}

	private List<String> data = new ArrayList<String>();
	private OnSelectListener onSelectListener;

	public ScrollerNumberPicker(Context context) {
		super(context);
	}

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(List<String> data) {
		this.data = data == null ? new ArrayList<String>() : data;
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(Math.max(0, this.data.size() - 1));
		if (!this.data.isEmpty()) {
			setDisplayedValues(this.data.toArray(new String[this.data.size()]));
		}
		setWrapSelectorWheel(false);
	}

	/**
	 * 选中第 index 行，不通知监听
	 */
	public void setDefault(int index) {
		if (index >= 0 && index < data.size()) {
			setValue(index);
		}
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.onSelectListener = listener;
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
				if (onSelectListener != null && newVal < data.size()) {
					onSelectListener.selecting(newVal, data.get(newVal));
					onSelectListener.endSelect(newVal, data.get(newVal));
				}
			}
		});
	}
}
