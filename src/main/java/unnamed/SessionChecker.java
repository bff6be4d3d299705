package unnamed;

import android.content.Context;

/**
 * Whether the chat session can be used: the app is there and the chat SDK is set up in this (the
 * main) process.
 */
public class SessionChecker {

	public static boolean isSessionValid(Context application) {
		return application != null && EasemobManager.getInstance().setup(application.getApplicationContext());
	}
}
