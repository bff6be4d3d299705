package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's log: a message, formatted with its arguments when it has any, goes to every printer
 * added by {@link #addPrinter}.
 */
public class ChimoLogger {

	private static final List<ChimoLogPrinter> PRINTERS = new CopyOnWriteArrayList<ChimoLogPrinter>();

	public static void addPrinter(ChimoLogPrinter printer) {
		PRINTERS.add(printer);
	}

	public static void log(String message, Object... args) {
		print(Log.DEBUG, null, message, args);
	}

	/** Logs any value, such as a set or a URI, as its text. */
	public static void log(Object message) {
		print(Log.DEBUG, null, String.valueOf(message));
	}

	public static void debug(String message, Object... args) {
		print(Log.DEBUG, null, message, args);
	}

	public static void d(String message, Object... args) {
		print(Log.DEBUG, null, message, args);
	}

	public static void info(String message, Object... args) {
		print(Log.INFO, null, message, args);
	}

	public static void error(String message, Object... args) {
		print(Log.ERROR, null, message, args);
	}

	public static Tagged tag(String tag) {
		return new Tagged(tag);
	}

	/** Logs under its own tag. */
	public static class Tagged {
		private final String tag;

		Tagged(String tag) {
			this.tag = tag;
		}

		public void log(String message, Object... args) {
			print(Log.DEBUG, tag, message, args);
		}
	}

	static void print(int priority, String tag, String message, Object... args) {
		String text = String.valueOf(message);
		if (args != null && args.length > 0) {
			try {
				text = text.contains("%") ? String.format(text, args) : text + " " + Arrays.toString(args);
			} catch (IllegalFormatException e) {
				text = text + " " + Arrays.toString(args);
			}
		}
		for (ChimoLogPrinter printer : PRINTERS) {
			printer.print(priority, tag, text);
		}
	}
}
