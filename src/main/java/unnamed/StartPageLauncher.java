package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Puts a home-screen shortcut to the start screen (once: the launcher drops a duplicate). It does
 * not start the screen.
 */
public class StartPageLauncher {

	public StartPageLauncher(Activity activity, String appName, Class<?> target) {
		Intent launch = new Intent(activity.getApplicationContext(), target);
		launch.setAction(Intent.ACTION_MAIN);
		launch.addCategory(Intent.CATEGORY_LAUNCHER);

		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, activity.getApplicationInfo().icon));
		activity.sendBroadcast(shortcut);
	}
}
