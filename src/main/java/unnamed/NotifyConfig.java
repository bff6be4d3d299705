package unnamed;

/**
 * The chat's notification policy, with its loudspeaker setting for voice messages (on unless a
 * policy turns it off).
 */
public interface NotifyConfig extends MessageFilter {

	default boolean isSpeakerOpened() {
		return true;
	}

	default boolean isSpeakerMode() {
		return isSpeakerOpened();
	}
}
