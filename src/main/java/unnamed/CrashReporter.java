package unnamed;

import android.content.Context;

/**
 * Told by {@link CrashHandler} of every uncaught exception.
 */
public interface CrashReporter {
	void report(Throwable ex, Context context);
}
