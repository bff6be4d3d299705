package unnamed;

import com.haibin.calendarview.Calendar;

/**
 * Told the day picked on a CalendarView: by a tap (isClick true) or by a move to another month or a date.
 */
public interface OnCalendarSelectListener {
	void onCalendarOutOfRange(Calendar calendar);

	void onDateSelected(Calendar calendar, boolean isClick);
}
