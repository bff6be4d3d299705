/*
 * Wraps either a chat-SDK conversation or a system-message conversation in one entry type, so both
 * kinds can sit in one list. Each single factory sets exactly one field and leaves the other null.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.message.NotReadSystemMsgConversation;

import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationEntry {
	public EMConversation emConversation;

	public NotReadSystemMsgConversation systemConversation;

	public static ConversationEntry of(EMConversation conversation) {
		ConversationEntry item = new ConversationEntry();
		item.emConversation = conversation;
		return item;
	}

	/**
	 * Converts element by element and keeps the order; an empty input gives an empty list.
	 */
	public static List<ConversationEntry> ofConversations(List<EMConversation> emConversations) {
		List<ConversationEntry> re = new ArrayList<ConversationEntry>();
		for (int i = 0; i < emConversations.size(); i++) {
			ConversationEntry item = of(emConversations.get(i));
			re.add(item);
		}
		return re;
	}

	public static ConversationEntry ofSystemConversation(NotReadSystemMsgConversation conversation) {
		ConversationEntry item = new ConversationEntry();
		item.systemConversation = conversation;
		return item;
	}

	/**
	 * Same as ofConversations, but each resulting entry carries only systemConversation.
	 */
	public static List<ConversationEntry> ofSystemConversations(List<NotReadSystemMsgConversation> emConversations) {
		List<ConversationEntry> re = new ArrayList<ConversationEntry>();
		for (int i = 0; i < emConversations.size(); i++) {
			ConversationEntry item = ofSystemConversation(emConversations.get(i));
			re.add(item);
		}
		return re;
	}

}
