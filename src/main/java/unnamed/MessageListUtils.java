/*
 * Static helpers that join chat conversations and stored system-message conversations into one
 * list, and that pull the messages of one system type. getAllConversations wraps both sources as
 * ConversationEntry objects, chats first, and sorts them with UnreadFirstComparator.
 * getSysMessagesByType returns the messages of the first system conversation whose type matches.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.message.NotReadSystemMsgConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageListUtils {

	public static List<ConversationEntry> getAllConversations() {
		List<ConversationEntry> allConversations = new ArrayList<ConversationEntry>();
		List<ConversationEntry> emConversations = ConversationEntry
				.ofConversations(ConversationLoader.loadConversations());
		allConversations.addAll(emConversations);

		List<ConversationEntry> systemConversation = ConversationEntry
				.ofSystemConversations(SystemMsgManager.getInstance()
						.getConversations());
		allConversations.addAll(systemConversation);
		// Collections.sort is stable, so entries the comparator treats as equal keep their
		// chat-before-system order.
		Collections.sort(allConversations, new UnreadFirstComparator());
		return allConversations;
	}

	public static List<NotReadSystemMsgEntity> getSysMessagesByType(int type) {
		List<NotReadSystemMsgEntity> sysMessages = new ArrayList<NotReadSystemMsgEntity>();
		List<NotReadSystemMsgConversation> conversations = SystemMsgManager
				.getInstance().getConversations();
		if (conversations != null) {
			for (int index = 0; index < conversations.size(); index++) {
				NotReadSystemMsgConversation conversation = conversations
						.get(index);
				// The break takes only the first matching conversation. A null list or no match
				// returns an empty list, never null.
				if (conversation.type == type) {
					sysMessages.addAll(conversation.sysMessages);
					break;
				}
			}
		}
		return sysMessages;
	}
}
