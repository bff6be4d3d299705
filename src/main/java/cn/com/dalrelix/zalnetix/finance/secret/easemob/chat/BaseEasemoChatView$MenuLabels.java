/*
 * Builds the menu labels for one chat message. Text messages get 复制 followed by 删除, while every
 * other type gets only 删除, so an item's index depends on the message type.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.Type;

import java.util.ArrayList;

import unnamed.BaseChatRow;

public class BaseEasemoChatView$MenuLabels extends ArrayList<String> {
		final EMMessage message;
		final BaseChatRow chatRow;
		
		public BaseEasemoChatView$MenuLabels(BaseChatRow chatRow, EMMessage message) {
			this.chatRow = chatRow;
			this.message = message;
			if (this.message.getType() == EMMessage.Type.TXT)
				add("复制");
			add("删除");
		}
	}
