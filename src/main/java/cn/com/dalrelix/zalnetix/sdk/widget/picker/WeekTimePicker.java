/*
 * Offers a day within the seven days starting today, an hour and a minute, on three number pickers
 * that show labels over the positions 0 to size - 1. Each listener rebuilds the lists below its
 * spinner: a new day rebuilds hours and minutes, and a new hour rebuilds minutes. For today, only
 * hours and minutes not yet past are offered. mDate, mHour and mMinute hold the chosen values, and
 * each change reports them at once to the registered listener.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekTimePicker extends FrameLayout {

	private NumberPicker mDateSpinner;
	/**
	 * Moved by whole days as the date spinner moves, so it stays at today plus the selected
	 * position.
	 */
	Calendar mDate;
	/**
	 * Hour and minute values, not spinner positions.
	 */
	int mHour;
	int mMinute;
	NumberPicker mHourSpinner;
	NumberPicker mMinuteSpinner;
	private int showMaxDay = 7;

	private String[] mDateDisplayValues = new String[showMaxDay];

	/**
	 * Minute value for each position of mMinuteSpinner, rebuilt by anayMinuteSpinner.
	 */
	List<Integer> min = null;
	/**
	 * Hour value for each position of mHourSpinner. anayMinuteSpinner reads it, so the hour list
	 * must be built first.
	 */
	List<Integer> minHour = null;
	private OnDateTimeChangedListener mOnDateTimeChangedListener;

	/**
	 * The callback used to indicate the user changes the date.
	 */
	public interface OnDateTimeChangedListener {
		void onDateTimeChanged(WeekTimePicker view, int year, int month, int dayOfMonth, int hour, int minute);
	}

	public WeekTimePicker(Context context) {
		super(context);
		init(context);
	}

	public WeekTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Order matters: the hour list reads the date spinner's value, and the minute list reads both
	 * the date and hour spinners. The lists are therefore built date, hour, minute.
	 */
	private void init(Context context) {
		mDate = Calendar.getInstance();
		mHour = mDate.get(Calendar.HOUR_OF_DAY);
		mMinute = mDate.get(Calendar.MINUTE);

		inflate(context, R.layout.sdk_numberpicker_weekdialog, this);

		mDateSpinner = (NumberPicker) findViewById(R.id.np_date);
		mDateSpinner.setNotAllowedWrapSelector();
		updateDateControl();

		mHourSpinner = (NumberPicker) findViewById(R.id.np_hour);
		mHourSpinner.setNotAllowedWrapSelector();
		anayHourSpinner();

		mMinuteSpinner = (NumberPicker) findViewById(R.id.np_minute);
		mMinuteSpinner.setNotAllowedWrapSelector();

		anayMinuteSpinner();
	}

	final void anayMinuteSpinner() {

		Calendar c = Calendar.getInstance();
		int min = c.get(Calendar.MINUTE);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Any day other than today, which is position 0, starts at minute 0.
		min = mDateSpinner.getValue() != 0 ? 0 : min;
		int id_2 = mHourSpinner.getValue();
		int hourValue = minHour.get(id_2);
		// only today's current hour is limited to the minutes still ahead
		min = mDateSpinner.getValue() == 0 && hourValue > hour ? 0 : min;

		List<String> dinfoList = new ArrayList<String>();
		List<Integer> minInt = new ArrayList<Integer>();
		// Only multiples of 5 are offered, without zero padding. For example, current minute 37
		// yields 40分 to 55分. From 56 no multiple of 5 remains, so each minute left is offered.
		for (int i = min; i < 60; i++) {
			if (min < 56 && i % 5 != 0) {
				continue;
			}

			dinfoList.add(i + "分");

			minInt.add(i);
		}
		this.min = minInt;
		mMinuteSpinner.setMinValue(0);
		// Positions run from 0 to size - 1, and position 0 is selected, so callers read
		// min.get(getValue()).
		mMinuteSpinner.setMaxValue(dinfoList.size() - 1);
		mMinuteSpinner.setValue(0);
		mMinuteSpinner.setDisplayedValues(dinfoList.toArray(new String[dinfoList.size()]));
		mMinuteSpinner.setOnValueChangedListener(mOnMinuteChangedListener);
	}

	final void anayHourSpinner() {

		// For today hours start at the current hour, and for other days at 0. At 14:10, today
		// offers 14时 to 23时.
		int min = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		min = mDateSpinner.getValue() != 0 ? 0 : min;

		List<String> dinfoList = new ArrayList<String>();
		List<Integer> minInt = new ArrayList<Integer>();
		for (int i = min; i < 24; i++) {
			if (i % 1 != 0) {
				continue;
			}
			dinfoList.add(i + "时");
			minInt.add(i);
		}
		minHour = minInt;
		mHourSpinner.setMinValue(0);
		mHourSpinner.setMaxValue(dinfoList.size() - 1);
		mHourSpinner.setValue(0);
		mHourSpinner.setDisplayedValues(dinfoList.toArray(new String[dinfoList.size()]));

		mHourSpinner.setOnValueChangedListener(mOnHourChangedListener);
	}

	/**
	 * Replays each listener with equal old and new values, so mDate moves by zero days while the
	 * lists, mHour and mMinute are refreshed. The listener is called three times. The constructor
	 * never reports, so this gives the first report.
	 */
	public void initStartDefaultValues() {
		if (this.mOnDateChangedListener != null) {
			mOnDateChangedListener.onValueChange(this.mDateSpinner, mDateSpinner.getValue(), mDateSpinner.getValue());
		}

		if (this.mOnHourChangedListener != null) {
			mOnHourChangedListener.onValueChange(this.mHourSpinner, mHourSpinner.getValue(), mHourSpinner.getValue());
		}
		if (this.mOnMinuteChangedListener != null) {
			mOnMinuteChangedListener.onValueChange(this.mMinuteSpinner, mMinuteSpinner.getValue(), mMinuteSpinner.getValue());
		}

	}

	private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			// Shifts by the difference of positions. Moving from position 0 to 3 adds three days,
			// and moving back to 0 subtracts them again.
			mDate.add(Calendar.DAY_OF_MONTH, newVal - oldVal);
			// Rebuilding selects position 0 of each list, so the hour and minute fall back to the
			// earliest ones offered.
			anayHourSpinner();
			mHour = minHour.get(mHourSpinner.getValue());
			anayMinuteSpinner();
			mMinute = min.get(mMinuteSpinner.getValue());

			onDateTimeChanged();

		}
	};
	private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			if (minHour == null)
				return;
			int id_2 = mHourSpinner.getValue();

			mHour = minHour.get(id_2);
			// For today the minutes depend on the hour, so the list is rebuilt and its first entry
			// is taken.
			anayMinuteSpinner();
			mMinute = min.get(mMinuteSpinner.getValue());
			onDateTimeChanged();

		}
	};

	private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
		public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
			if (min == null)
				return;
			int id_2 = mMinuteSpinner.getValue();
			mMinute = min.get(id_2);
			onDateTimeChanged();
		}
	};

	/**
	 * Labels the seven days from today. The calendar starts one day back and is advanced before
	 * each label. Today, tomorrow and the day after get relative labels with the weekday.
	 */
	private void updateDateControl() {
		Calendar tempCalendar = Calendar.getInstance();

		mDateSpinner.setMinValue(0);
		mDateSpinner.setMaxValue(showMaxDay - 1);

		int maxDay2 = 2;
		int maxDay = 1;

		Calendar secondTwo = Calendar.getInstance();
		secondTwo.add(Calendar.DAY_OF_YEAR, maxDay2);

		Calendar secondOne = Calendar.getInstance();
		secondOne.add(Calendar.DAY_OF_YEAR, maxDay);

		Calendar currCalendar = Calendar.getInstance();
		currCalendar.add(Calendar.DAY_OF_YEAR, -1);
		// Position of the today entry. The list starts at today, so this ends up 0, which matches
		// the listeners' rule that position 0 is today.
		int dayOfYear = 0;
		for (int i = 0; i < showMaxDay; i++) {
			currCalendar.add(Calendar.DAY_OF_YEAR, 1);
			CharSequence date = DateFormat.format("MM月dd日 EEEE", currCalendar);
			date = date.toString().replaceFirst("星期", "周");
			mDateDisplayValues[i] = date.toString();
			if (currCalendar.get(Calendar.DAY_OF_YEAR) == tempCalendar.get(Calendar.DAY_OF_YEAR)) {
				mDateDisplayValues[i] = "今天（" + DateFormat.format("EEEE", currCalendar).toString() + "）";

				dayOfYear = i;
			} else if (currCalendar.get(Calendar.DAY_OF_YEAR) == secondTwo.get(Calendar.DAY_OF_YEAR)) {
				mDateDisplayValues[i] = "后天（" + DateFormat.format("EEEE", currCalendar).toString() + "）";
			} else if (currCalendar.get(Calendar.DAY_OF_YEAR) == secondOne.get(Calendar.DAY_OF_YEAR)) {
				mDateDisplayValues[i] = "明天（" + DateFormat.format("EEEE", currCalendar).toString() + "）";
			}
		}

		mDateSpinner.setValue(dayOfYear);
		mDateSpinner.setDisplayedValues(mDateDisplayValues);
		mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);
	}

	public void setOnDateTimeChangedListener(OnDateTimeChangedListener callBack) {
		mOnDateTimeChangedListener = callBack;
	}

	final void onDateTimeChanged() {
		if (mOnDateTimeChangedListener != null) {
			// Month is Calendar's zero-based value, so January is 0.
			mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH), mHour, mMinute);
		}
	}
}
