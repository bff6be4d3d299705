package unnamed;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * A chat message that reaches the planner while the app is open: no notification is posted then
 * (EasemobManager posts them only with no screen open), so the planner is alerted by sound and
 * vibration.
 */
public class PlannerMessageHandler {

	public static void handle(EMMessage message, Context context) {
		MessageNotifier notifier = EasemobManager.getInstance().getMessageHandler();
		if (notifier != null) {
			notifier.playSoundAndVibrate(message);
		}
	}
}
