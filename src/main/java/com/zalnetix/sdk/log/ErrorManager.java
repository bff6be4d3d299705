package com.zalnetix.sdk.log;

public class ErrorManager {

	// We report only one problem to the user and ignore subsequent problems.
	private boolean reported = false;

	/**
	 * Synchronized so two callers cannot both see reported as false and both print. Output looks
	 * like "ErrorManager: 5: msg".
	 */
	public synchronized void report(String msg, Exception ex, int code) {
		if (reported) {
			// We only report the first error, to avoid too much
			// noise. Subsequent errors are ignored.
			return;
		}
		reported = true;
		String text = "ErrorManager: " + code;
		if (msg != null) {
			text = text + ": " + msg;
		}
		System.err.println(text);
		if (ex != null) {
			ex.printStackTrace();
		}
	}

}
