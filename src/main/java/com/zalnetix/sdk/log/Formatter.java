/*
 * Turns a record into text; the header and footer default to empty.
 */
package com.zalnetix.sdk.log;

public abstract class Formatter {

	public abstract String format(LogRecord record);

	public String getHeader(Handler h) {
		return "";
	}

	public String getFooter(Handler h) {
		return "";
	}
}
