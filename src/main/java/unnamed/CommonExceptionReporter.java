package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Writes an uncaught exception to the log.
 */
public class CommonExceptionReporter implements CrashReporter {

	@Override
	public void report(Throwable ex, Context context) {
		Log.e("CrashHandler", "uncaught exception", ex);
	}
}
