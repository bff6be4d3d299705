package unnamed;

import java.text.DecimalFormat;

/**
 * Formats a number (or its text) with a DecimalFormat pattern, and reads one back.
 */
public class DecimalFormatter {

	public static String format(double value, String pattern) {
		return new DecimalFormat(pattern).format(value);
	}

	/** Text that is not a number is returned as it is. */
	public static String format(String value, String pattern) {
		Double number = parse(value);
		return number == null ? value : format(number.doubleValue(), pattern);
	}

	/** The number in a value such as 1,234.5 or 12.5; null when there is none. */
	public static Double parse(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return Double.valueOf(String.valueOf(value).replace(",", "").trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
