package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The APK download's notifications; tapping one opens the app.
 */
public class ApkUpdateController extends UpdateNotifier {

	private final Context context;

	public ApkUpdateController(Context context, int notificationId) {
		super(context, notificationId);
		this.context = context;
	}

	@Override
	public PendingIntent createContentIntent() {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent == null) {
			return null;
		}
		return PendingIntent.getActivity(context, notificationId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
