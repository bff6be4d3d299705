package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期（今天起 7 天）、小时和分钟三列选择，任一列变化都以完整的日期时间通知 OnDateTimeChangedListener
 */
public class DateTimePicker extends LinearLayout implements android.widget.NumberPicker.OnValueChangeListener {

	public interface OnDateTimeChangedListener {
		/**
		 * month 取自 Calendar.MONTH，一月为 0
		 */
		void onDateTimeChanged(DateTimePicker view, int year, int month, int dayOfMonth, int hourOfDay, int minute);
	}

	private static final int SHOW_DAYS = 7;

	private final NumberPicker datePicker;
	private final NumberPicker hourPicker;
	private final NumberPicker minutePicker;
	private OnDateTimeChangedListener onDateTimeChangedListener;

	public DateTimePicker(Context context) {
		this(context, null);
	}

	public DateTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		String[] days = new String[SHOW_DAYS];
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日 EEE", Locale.CHINA);
		Calendar calendar = Calendar.getInstance();
		for (int i = 0; i < SHOW_DAYS; i++) {
			days[i] = format.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		datePicker = addPicker(context, 0, SHOW_DAYS - 1, 2);
		datePicker.setDisplayedValues(days);
		hourPicker = addPicker(context, 0, 23, 1);
		minutePicker = addPicker(context, 0, 59, 1);
		hourPicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
		minutePicker.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
	}

	private NumberPicker addPicker(Context context, int min, int max, float weight) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setOnValueChangedListener((android.widget.NumberPicker.OnValueChangeListener) this);
		addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
		return picker;
	}

	public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
		this.onDateTimeChangedListener = listener;
	}

	/**
	 * 选中当前时间并通知一次
	 */
	public void initStartDefaultValues() {
		Calendar now = Calendar.getInstance();
		datePicker.setValue(0);
		hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
		minutePicker.setValue(now.get(Calendar.MINUTE));
		notifyChanged();
	}

	@Override
	public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
		notifyChanged();
	}

	private void notifyChanged() {
		if (onDateTimeChangedListener == null) return;
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, datePicker.getValue());
		onDateTimeChangedListener.onDateTimeChanged(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), hourPicker.getValue(), minutePicker.getValue());
	}
}
