/*
 * Fixed notification policy: every message is enabled and notified, but with no sound and no
 * vibration.
 */
package unnamed;

import com.hyphenate.chat.EMMessage;

public class DefaultChatPolicy implements NotifyConfig {


	@Override
	public boolean shouldNotify(EMMessage message) {
		return true;
	}

	@Override
	public boolean shouldPlaySound(EMMessage message) {
		return false;
	}

	@Override
	public boolean shouldVibrate(EMMessage message) {
		return false;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
