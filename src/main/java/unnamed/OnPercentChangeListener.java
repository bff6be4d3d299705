package unnamed;

/**
 * Hears that a weight of an investment template changed, with the new total in percent.
 */
public interface OnPercentChangeListener {
	void onPercentChange(int total);
}
