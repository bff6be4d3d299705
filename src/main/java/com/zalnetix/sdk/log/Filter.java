/*
 * Decides, record by record, whether a Logger or Handler passes it on.
 */
package com.zalnetix.sdk.log;

public interface Filter {
	
	public boolean isLoggable(LogRecord record);
  
}
