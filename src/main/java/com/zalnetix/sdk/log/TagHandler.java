/*
 * Sends each record that passes the checks to Android's Log, with the record's logger name as the
 * tag and the Log method chosen by level. publish formats the record and puts the header, message
 * and footer into buffer, then logByLevel writes out the record's own message. A format failure is
 * reported as code 5 and any later failure as code 1.
 */
package com.zalnetix.sdk.log;

import android.util.Log;

public class TagHandler extends Handler {
	private boolean headerWritten;
	private StringBuffer buffer = new StringBuffer(); 

	@Override
	public synchronized void publish(LogRecord record) {
		if (!isLoggable(record)) {
			return;
		}
		String msg;
		try {
			msg = getFormatter().format(record);
		} catch (Exception ex) {
			// We don't want to throw an exception here, but we
			// report the exception to any registered ErrorManager.
			// 5: format failure
			reportError(null, ex, 5);
			return;
		}
		try {
			// Cleared first, so each record starts from an empty buffer.
			buffer.setLength(0);
			if(!headerWritten) {
				buffer.append(this.getFormatter().getHeader(this));
				headerWritten = true;
			} 
			buffer.append(msg);
			if(headerWritten) {
				buffer.append(this.getFormatter().getFooter(this));
				headerWritten = false;
			} 
			logByLevel(record);
		} catch (Exception ex) {
			// Report the write failure (1) to the ErrorManager
			reportError(null, ex, 1);
			return;
		}
	}

	/**
	 * Only DEBUG, ERROR, INFO and WARNING give output; a SEVERE record is skipped without a word.
	 */
	private void logByLevel(LogRecord record) {
		Level level = record.getLevel();
		if (level.getValue() == Level.DEBUG.getValue()) {
			// With a throwable, the stack trace is attached and the location is left out. Without
			// one, DEBUG and ERROR write the message and the location as two separate entries,
			// while INFO and WARNING join them into one.
			if (record.getThrown() != null) {
				Log.d(record.getLoggerName(), record.getMessage(), record.getThrown());
			} else {
				Log.d(record.getLoggerName(), record.getMessage());
				Log.d(record.getLoggerName(), " :::::: at "+record.getLocation()+"\n");
			}
		}

		if (level.getValue() == Level.ERROR.getValue()) {
			if (record.getThrown() != null) {
				Log.e(record.getLoggerName(), record.getMessage(), record.getThrown());
			} else {
				Log.e(record.getLoggerName(), record.getMessage());
				Log.e(record.getLoggerName(), " :::::: at "+record.getLocation()+"\n");
			}
		}

		if (level.getValue() == Level.INFO.getValue()) {
			if (record.getThrown() != null) {
				Log.i(record.getLoggerName(), record.getMessage(), record.getThrown());
			} else {
				Log.i(record.getLoggerName(), record.getMessage()+" :::::: at "+record.getLocation()+"\n" );
			}
		}

		if (level.getValue() == Level.WARNING.getValue()) {
			if (record.getThrown() != null) {
				Log.w(record.getLoggerName(), record.getMessage(), record.getThrown());
			} else {
				Log.w(record.getLoggerName(), record.getMessage()+" :::::: at "+record.getLocation()+"\n" );
			}
		}
	}
	
	@Override
	public boolean isLoggable(LogRecord record) {
		if (buffer == null || record == null) {
            return false;
        }
		return super.isLoggable(record);
	}
}
