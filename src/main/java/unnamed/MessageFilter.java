/*
 * Declares the per-message sound, vibration and notification checks plus an isEnabled flag.
 */
package unnamed;

import com.hyphenate.chat.EMMessage;

public interface MessageFilter {
	boolean shouldPlaySound(EMMessage message);

	boolean isEnabled();

	boolean shouldVibrate(EMMessage message);

	boolean shouldNotify(EMMessage message);
}
