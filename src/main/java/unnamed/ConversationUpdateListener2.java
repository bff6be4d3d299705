package unnamed;

/**
 * Told by ConversationAdapter after each change of its list, so the screen can show or hide its
 * "no conversations" hint.
 */
public interface ConversationUpdateListener2 {
	void updateNullInfoVisibility();
}
