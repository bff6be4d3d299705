/*
 * Base class for output targets. It holds the Formatter and the Filter, gates records in
 * isLoggable and sends failures to its own ErrorManager, which prints only the first one.
 */
package com.zalnetix.sdk.log;

public abstract class Handler {

	private Formatter formatter;
	private Filter filter;
	private ErrorManager errorManager = new ErrorManager();

	public abstract void publish(LogRecord record);

	public Filter getFilter() {
		return filter;
	}

	public void setFormatter(Formatter newFormatter) {
		formatter = newFormatter;
	}

	public Formatter getFormatter() {
		return formatter;
	}

	public boolean isLoggable(LogRecord record) {
		// java.util.logging's ALL is Integer.MIN_VALUE, so no record value is below it, and OFF
		// differs from it; the result then rests on the filter, where null means accept.
		final int levelValue = java.util.logging.Level.ALL.intValue();
		if (record.getLevel().getValue() < levelValue || levelValue == java.util.logging.Level.OFF.intValue()) {
			return false;
		}
		final Filter filter = getFilter();
		if (filter == null) {
			return true;
		}
		return filter.isLoggable(record);
	}

	protected void reportError(String msg, Exception ex, int code) {
		try {
			errorManager.report(msg, ex, code);
		} catch (Exception ex2) {
			System.err.println("Handler.reportError caught:");
			ex2.printStackTrace();
		}
	}
}
