/*
 * A Filter that accepts every record.
 */
package com.zalnetix.sdk.log;

public class LogFilter implements Filter {

	@Override
	public boolean isLoggable(LogRecord record) {
		return true;
	}

}
