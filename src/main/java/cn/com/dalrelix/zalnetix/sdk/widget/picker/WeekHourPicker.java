/*
 * Offers a choice of date, hour and minute over the seven days starting today, on three scroller
 * pickers whose lists depend on each other. Picking a date rebuilds the hour and minute lists, and
 * picking an hour rebuilds the minute list, so today offers no time already past. Each selection
 * stores the chosen list position in a tempIndex field and posts a message to a handler. The
 * handler later maps the positions back to calendar, hour and minute values and reports them to
 * the registered listener. After inflation the pickers start on tomorrow at 08:00.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("HandlerLeak")
public class WeekHourPicker extends LinearLayout {

	private ScrollerNumberPicker provincePicker;
	private ScrollerNumberPicker cityPicker;
	private ScrollerNumberPicker counyPicker;
	private Context context;
	private OnDateTimeChangedListener mOnDateTimeChangedListener;

	/**
	 * Selected positions in dateCalendar, hourInteger and minuteInteger, in that order. -1 means
	 * not chosen yet, and onDateTimeChanged reports nothing until all three are set.
	 */
	int tempIndex1 = -1;
	int tempIndex2 = -1;
	int tempIndex3 = -1;

	private int showMaxDay = 7;

	/**
	 * Sized once from showMaxDay, so it holds one label per offered day; getDateindex searches it
	 * to turn a picker label back into a day position.
	 */
	private String[] mDateDisplayValues = new String[showMaxDay];

	private static final int REFRESH_VIEW = 0x001;

	/**
	 * The callback used to indicate the user changes the date.
	 */
	public interface OnDateTimeChangedListener {
		void onDateTimeChanged(WeekHourPicker view, int year, int month, int dayOfMonth, int hour, int minute);
	}

	public WeekHourPicker(Context context) {
		super(context);
		this.context = context;
	}

	public WeekHourPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private ScrollerNumberPicker.OnSelectListener mOnDateChangedListener = new ScrollerNumberPicker.OnSelectListener() {

		@Override
		public void selecting(int id, String text) {
		}

		@Override
		public void endSelect(int id, String text) {

			if (id == -1)
				return;
			tempIndex1 = id;

			// The label, not id, decides the day. Position 0 is today because anayDateSpinner
			// starts its list at today.
			int id_2 = getDateindex(text);

			if (id_2 == -1)
				return;
			Calendar currCalendar = Calendar.getInstance();
			int hour = currCalendar.get(Calendar.HOUR_OF_DAY);
			int minute = currCalendar.get(Calendar.MINUTE);
			// any day other than today starts at 00:00 with 08 pre-selected
			if (id_2 != 0) {
				hour = 0;
				minute = 0;
				// In a list that starts at hour 0, position 8 holds hour 8, so tempIndex2 = 8
				// later resolves to 8 o'clock through hourInteger.
				id_2 = 8;
			}

			anayHourSpinner(hour, id_2);
			anayMinuteSpinner(minute);
			

			// anayMinuteSpinner selects the first minute entry, so the stored minute position is
			// reset to 0 to match.
			tempIndex2 = id_2;
			tempIndex3 = 0;

			// The report goes through the handler, so the listener runs after endSelect returns
			// and uses whatever positions are stored by then.
			Message m = new Message();
			m.what = REFRESH_VIEW;
			handler.sendMessage(m);

		}
	};
	private ScrollerNumberPicker.OnSelectListener mOnHourChangedListener = new ScrollerNumberPicker.OnSelectListener() {

		@Override
		public void selecting(int id, String text) {

		}

		@Override
		public void endSelect(int id, String text) {
			// Maps the label back to a position in the current hour list. A label not in the list
			// ends handling before any state changes.
			int id_2 = getHourindex(text);

			if (id_2 == -1)
				return;

			tempIndex2 = id;
			Calendar currCalendar = Calendar.getInstance();
			int hour = currCalendar.get(Calendar.HOUR_OF_DAY);
			int minute = currCalendar.get(Calendar.MINUTE);
			// Minutes restart at 0 unless today is chosen and the chosen hour is not later than
			// now. At 14:37 today, choosing 15时 offers 00分 to 55分, while 14时 offers 40分 to 55分.
			if (hourInteger.get(id_2) > hour || tempIndex1 != 0) {
				minute = 0;
			}
			anayMinuteSpinner(minute);
			tempIndex3 = 0;
			Message m = new Message();
			m.what = REFRESH_VIEW;
			handler.sendMessage(m);
		}
	};

	private ScrollerNumberPicker.OnSelectListener mOnMinuteChangedListener = new ScrollerNumberPicker.OnSelectListener() {

		@Override
		public void selecting(int id, String text) {

		}

		@Override
		public void endSelect(int id, String text) {
			// Only the position is stored; the handler resolves it against minuteInteger.
			tempIndex3 = id;
			Message m = new Message();
			m.what = REFRESH_VIEW;
			handler.sendMessage(m);
		}
	};

	/**
	 * Bound to the looper of the thread that creates the view, so REFRESH_VIEW messages are
	 * handled there one after another.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == REFRESH_VIEW) {
				onDateTimeChanged();
			}

		}

	};
	/**
	 * Parallel lists: each label list and its value list share positions, so a picker position
	 * maps straight to a Calendar, an hour or a minute number.
	 */
	List<Calendar> dateCalendar = null;
	ArrayList<String> dateString = null;
	List<Integer> hourInteger = null;
	ArrayList<String> hourString = null;
	List<Integer> minuteInteger = null;
	ArrayList<String> minuteString = null;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The pickers exist only after inflation, and the date list must be built before
		// initStartDefaultValues looks up its labels.
		LayoutInflater.from(getContext()).inflate(R.layout.sdk_scrollernumberpicker_week_picker, this);
		provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		anayDateSpinner();
		provincePicker.setDefault(1);

		cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		Calendar currCalendar = Calendar.getInstance();
		int hour = currCalendar.get(Calendar.HOUR_OF_DAY);
		int minute = currCalendar.get(Calendar.MINUTE);
		// Here the hour and minute lists start full, 00时 to 23时 and 00分 to 55分 in steps of five;
		// initStartDefaultValues then rebuilds them for the chosen day.
		hour = 0;
		anayHourSpinner(hour, 0);

		counyPicker = (ScrollerNumberPicker) findViewById(R.id.couny);
		hour = currCalendar.get(Calendar.HOUR_OF_DAY);
		minute = currCalendar.get(Calendar.MINUTE);
		minute = 0;
		anayMinuteSpinner(minute);

		provincePicker.setOnSelectListener(mOnDateChangedListener);
		cityPicker.setOnSelectListener(mOnHourChangedListener);
		counyPicker.setOnSelectListener(mOnMinuteChangedListener);

		// Runs the three listeners directly, so the stored positions and a report exist before any
		// user action.
		initStartDefaultValues();
	}

	/**
	 * Selects tomorrow at 08:00 when the lists are long enough, otherwise the first entry. Each
	 * listener call posts a REFRESH_VIEW message. When this runs on the handler's thread, all
	 * three reports see the final positions.
	 */
	public void initStartDefaultValues() {
		if (this.mOnDateChangedListener != null) {
			if (dateString == null || dateString.size() < 2) {
				provincePicker.setDefault(0);
				mOnDateChangedListener.endSelect(0, dateString.get(0));
			} else {
				provincePicker.setDefault(1);
				mOnDateChangedListener.endSelect(1, dateString.get(1));
			}

		}

		if (this.mOnHourChangedListener != null) {
			if (hourString == null || hourString.size() < 9) {
				cityPicker.setDefault(0);
				mOnHourChangedListener.endSelect(0, hourString.get(0));
			} else {
				cityPicker.setDefault(8);
				mOnHourChangedListener.endSelect(8, hourString.get(8));
			}

		}

		if (this.mOnMinuteChangedListener != null) {
			mOnMinuteChangedListener.endSelect(0, minuteString.get(0));
		}

	}

	/**
	 * Linear search over the day labels. It returns -1 for any other text, and the date listener
	 * then ignores the selection.
	 */
	final int getDateindex(String text) {
		for (int i = 0; i < mDateDisplayValues.length; i++) {
			if (mDateDisplayValues[i].equals(text)) {
				return i;
			}
		}

		return -1;
	}

	final int getHourindex(String text) {
		if (hourString == null)
			return -1;
		for (int i = 0; i < hourString.size(); i++) {
			if (hourString.get(i).equals(text)) {
				return i;
			}
		}

		return -1;
	}

	private int getMinuteindex(String text) {
		for (int i = 0; i < minuteString.size(); i++) {
			if (minuteString.get(i).equals(text)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Builds seven consecutive days starting today: the calendar begins one day back and is
	 * advanced before each entry. Today, tomorrow and the day after get relative labels with the
	 * weekday. Other days get a month, day and weekday label.
	 */
	private synchronized void anayDateSpinner() {

		Calendar tempCalendar = Calendar.getInstance();

		int maxDay2 = 2;
		int maxDay = 1;

		Calendar secondTwo = Calendar.getInstance();
		secondTwo.add(Calendar.DAY_OF_YEAR, maxDay2);

		Calendar secondOne = Calendar.getInstance();
		secondOne.add(Calendar.DAY_OF_YEAR, maxDay);

		Calendar currCalendar = Calendar.getInstance();
		currCalendar.add(Calendar.DAY_OF_YEAR, -1);

		List<String> dinfoList = new ArrayList<String>();
		List<Calendar> calendarList = new ArrayList<Calendar>();

		for (int i = 0; i < showMaxDay; i++) {
			currCalendar.add(Calendar.DAY_OF_YEAR, 1);
			CharSequence date = DateFormat.format("MM月dd日 EEEE", currCalendar);
			date = date.toString().replaceFirst("星期", "周");
			CharSequence dayOfWeek = DateFormat.format("EEEE", currCalendar);
			dayOfWeek = dayOfWeek.toString().replaceFirst("星期", "周");
			mDateDisplayValues[i] = date.toString();
			if (currCalendar.get(Calendar.DAY_OF_YEAR) == tempCalendar.get(Calendar.DAY_OF_YEAR)) {
				mDateDisplayValues[i] = "今天（" + dayOfWeek.toString() + "）";
			} else if (currCalendar.get(Calendar.DAY_OF_YEAR) == secondTwo.get(Calendar.DAY_OF_YEAR)) {
				mDateDisplayValues[i] = "后天（" + dayOfWeek.toString() + "）";
			} else if (currCalendar.get(Calendar.DAY_OF_YEAR) == secondOne.get(Calendar.DAY_OF_YEAR)) {
				mDateDisplayValues[i] = "明天（" + dayOfWeek.toString() + "）";
			}

			// A separate copy for each day, since currCalendar keeps moving in later iterations.
			Calendar tempCal = Calendar.getInstance();
			tempCal.setTime(currCalendar.getTime());

			dinfoList.add(mDateDisplayValues[i]);
			calendarList.add(tempCal);
		}

		provincePicker.setData(dinfoList);
		provincePicker.setDefault(0);
		dateString = (ArrayList<String>) dinfoList;
		dateCalendar = calendarList;

	}

	/**
	 * Builds hour labels from hour to 23, zero-padded below 10, then selects tempDateIndex. For
	 * hour 14 the list is 14时 to 23时 and position 0 means 14.
	 */
	final synchronized void anayHourSpinner(int hour, int tempDateIndex) {

		ArrayList<String> dinfoList = new ArrayList<String>();
		List<Integer> minInt = new ArrayList<Integer>();

		int min = hour;
		for (int i = min; i < 24; i++) {
			if (i % 1 != 0) {
				continue;
			}
			if (i <= 9) {
				dinfoList.add("0" + i + "时");
			} else
				dinfoList.add(i + "时");
			minInt.add(i);
		}
		cityPicker.setData(dinfoList);
		cityPicker.setDefault(tempDateIndex);
		hourInteger = minInt;
		hourString = dinfoList;
	}

	/**
	 * Rebuilds the minute list from minute upward and selects its first entry. For 0 this gives
	 * 00分 to 55分, for 37 it gives 40分 to 55分, and for 57 it gives 57分 to 59分.
	 */
	final synchronized void anayMinuteSpinner(int minute) {

		ArrayList<String> dinfoList = new ArrayList<String>();
		List<Integer> minInt = new ArrayList<Integer>();
		int min = minute;
		// near the end of the hour every minute is offered, otherwise 5-minute steps
		for (int i = min; i < 60; i++) {
			if (min >= 56) {
				if (i % 1 != 0) {
					continue;
				}
			} else if (i % 5 != 0) {
				continue;
			}

			if (i <= 9) {
				dinfoList.add("0" + i + "分");
			} else
				dinfoList.add(i + "分");
			minInt.add(i);
		}
		counyPicker.setData(dinfoList);
		counyPicker.setDefault(0);
		minuteInteger = minInt;
		minuteString = dinfoList;
	}

	public void setOnDateTimeChangedListener(OnDateTimeChangedListener callBack) {
		mOnDateTimeChangedListener = callBack;
	}

	/**
	 * Resolves the three stored positions against the current value lists. The month passed on is
	 * Calendar's zero-based month, so January is 0.
	 */
	final void onDateTimeChanged() {
		if (mOnDateTimeChangedListener != null) {
			try {
				if (tempIndex1 == -1 || tempIndex2 == -1 || tempIndex3 == -1)
					return;

				Calendar mDate = dateCalendar.get(tempIndex1);
				Integer mHour = hourInteger.get(tempIndex2);
				Integer mMinute = minuteInteger.get(tempIndex3);

				mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH), mHour, mMinute);
			} catch (Throwable e) {

			}

		}
	}
}
