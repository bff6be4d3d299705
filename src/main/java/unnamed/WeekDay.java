package unnamed;

import java.util.Calendar;

/**
 * One day of the home page's week strip.
 */
public class WeekDay {
	/** 今天 / 明天 / 后天, or the weekday name. */
	public String label;
	public Calendar calendar;
	public boolean hasAppointment;
	/** Preference key that is set to "trop" once the day's appointments were looked at. */
	public String key;
}
