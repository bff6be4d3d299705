package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text through the apps the system offers.
 */
public class MoreShareHelper {

	public static void share(Activity activity, String text, String subject, String title, String iconUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
