/*
 * Formats a record as its message text alone.
 */
package com.zalnetix.sdk.log;

public class StringFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		return record.getMessage();
	}

}
