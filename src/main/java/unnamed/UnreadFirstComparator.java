package unnamed;

import java.util.Comparator;

/**
 * Puts conversations with unread messages before those without.
 */
public class UnreadFirstComparator implements Comparator<ConversationEntry> {

	@Override
	public int compare(ConversationEntry lhs, ConversationEntry rhs) {
		boolean lhsUnread = unreadCount(lhs) > 0;
		boolean rhsUnread = unreadCount(rhs) > 0;
		return lhsUnread == rhsUnread ? 0 : (lhsUnread ? -1 : 1);
	}

	private static int unreadCount(ConversationEntry entry) {
		if (entry.emConversation != null) {
			return entry.emConversation.getUnreadMsgCount();
		}
		return entry.systemConversation == null ? 0 : entry.systemConversation.notReadCount;
	}
}
