package unnamed;

import android.util.Log;

/**
 * Writes {@link ChimoLogger}'s messages to the Android log as its {@link LogConfig} says.
 */
public class ChimoLogPrinter {

	private final LogConfig config;

	public ChimoLogPrinter(LogConfig config) {
		this.config = config;
	}

	public void print(int priority, String tag, String message) {
		StringBuilder text = new StringBuilder();
		if (config.showThreadInfo) {
			text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
		}
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		int printed = 0;
		for (StackTraceElement element : trace) {
			if (printed >= config.methodCount) {
				break;
			}
			String className = element.getClassName();
			if (className.startsWith("java.") || className.startsWith("dalvik.") || className.equals(Thread.class.getName())
					|| className.startsWith(ChimoLogger.class.getName()) || className.equals(getClass().getName())) {
				continue;
			}
			text.append(element.toString()).append('\n');
			printed++;
		}
		text.append(message);
		String fullTag = tag == null ? config.tag : config.tag + config.tagSeparator + tag;
		Log.println(priority, fullTag, text.toString());
	}
}
