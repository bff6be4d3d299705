package unnamed;

/**
 * Told the new year when a CalendarView moves to a month of another year.
 */
public interface OnYearChangeListener {
	void onYearChange(int year);
}
