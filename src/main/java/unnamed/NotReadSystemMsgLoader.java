/*
 * Reads the current user's system messages from the local greenDAO database and groups them into
 * NotReadSystemMsgConversation objects by MessageConversionGroupType. getConversations opens a
 * connection, walks every enum value in declaration order, then closes the connection. Null adds
 * nothing, BecomeOwner yields one conversation per message, and every other type collapses into
 * one conversation with the first row and an unread count. The user is captured once, in the
 * constructor.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.dao.NotReadSystemMsgEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.message.MessageConversionGroupType;
import cn.com.dalrelix.zalnetix.finance.secret.message.NotReadSystemMsgConversation;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class NotReadSystemMsgLoader {

	/**
	 * Captured at construction. Its id is the first selection argument of every query, so a later
	 * change of user is not seen by this instance.
	 */
	private UserModel currentUser;

	public NotReadSystemMsgLoader() {
		this.currentUser = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
	}

	public List<NotReadSystemMsgConversation> getConversations() {
		List<NotReadSystemMsgConversation> conversations = new ArrayList<NotReadSystemMsgConversation>();
		NotReadSystemMsgEntityDao dao = (NotReadSystemMsgEntityDao) RootApplication
				.getMainSqlService().openConnect()
				.getDao(NotReadSystemMsgEntity.class);
		collectConversations(dao, conversations);
		RootApplication.getMainSqlService().closeConnect();
		return conversations;
	}

	private void collectConversations(NotReadSystemMsgEntityDao dao,
			List<NotReadSystemMsgConversation> out) {
		MessageConversionGroupType[] types = MessageConversionGroupType
				.values();
		for (MessageConversionGroupType t : types) {
			collectByType(dao, out, t);
		}

	}

	private void collectByType(NotReadSystemMsgEntityDao dao,
			List<NotReadSystemMsgConversation> out,
			MessageConversionGroupType type) {
		// CustomerAdd, CustomerReversion and SystemNotices take the same path as default; only
		// Null and BecomeOwner are handled differently.
		switch (type) {
		case Null:
			return;
		case CustomerAdd:
			collectLatestType(dao, out, type);
			return;
		case CustomerReversion:
			collectLatestType(dao, out, type);
			return;
		case BecomeOwner:
			collectEachMessage(dao, out, type);
			return;
		case SystemNotices:
			collectLatestType(dao, out, type);
			return;
		default:
			collectLatestType(dao, out, type);
			return;
		}

	}

	private void collectLatestType(NotReadSystemMsgEntityDao dao,
			List<NotReadSystemMsgConversation> out,
			MessageConversionGroupType type) {
		// 某一类消息合并为一个会话
		NativeQueryBuilder<NotReadSystemMsgEntity> qb = dao.queryBuilderNative();
		// The SQL comes from the enum. Its placeholders must take the user id first and then the
		// type's own arguments, in the order built below.
		qb.setRealSql(MessageConversionGroupType
				.queyGroupTypeSqlNoSendIdOrderByCreateTime(type));

		List<String> arrayStr = new ArrayList<String>();
		arrayStr.add("" + currentUser.id);
		List<String> conversionTypePid = MessageConversionGroupType
				.queyGroupTypeArgs(type);
		arrayStr.addAll(conversionTypePid);
		// toArray with a shorter array allocates a new one of the list's full size, so the user id
		// and all type arguments are passed.
		qb.setSelectionArgs(arrayStr
				.toArray(new String[conversionTypePid.size()]));
		List<NotReadSystemMsgEntity> sysMessages = qb.nativeBuild()
				.forCurrentThread().list();
		// A type with no rows adds no conversation.
		if (sysMessages.size() >= 1) {
			NotReadSystemMsgConversation conversation = new NotReadSystemMsgConversation();
			// For a single row, the unread state comes from its isMarked flag (count 1 or 0), with
			// no second query.
			if (sysMessages.size() == 1) {
				NotReadSystemMsgEntity latestMessage = sysMessages.get(0);
				conversation.type = type.getType();
				conversation.typeName = type.getDescrible();
				if (latestMessage.isMarked) {
					conversation.notReadCount = 0;
					conversation.unReadSysMessages = null;
				} else {
					conversation.notReadCount = 1;
					conversation.unReadSysMessages = sysMessages;
				}
				conversation.lastSysMessage = latestMessage;
				conversation.sysMessages = sysMessages;
			} else {
				// For two or more rows, a second query finds the unread ones.
				fillUnreadCount(dao, conversation, sysMessages, type);
			}
			out.add(conversation);
		}
	}

	private void fillUnreadCount(NotReadSystemMsgEntityDao dao,
			NotReadSystemMsgConversation conversation,
			List<NotReadSystemMsgEntity> sysMessages,
			MessageConversionGroupType type) {
		conversation.type = type.getType();
		conversation.typeName = type.getDescrible();
		conversation.notReadCount = 0;
		// The first row of the query result serves as the conversation's last message.
		conversation.lastSysMessage = sysMessages.get(0);
		conversation.sysMessages = sysMessages;

		NativeQueryBuilder<NotReadSystemMsgEntity> qb = dao.queryBuilderNative();
		qb.setRealSql(MessageConversionGroupType
				.queyGroupTypeUnReadSqlOrderByIsMarked(type));

		List<String> arrayStr = new ArrayList<String>();
		arrayStr.add("" + currentUser.id);
		List<String> conversionTypePid = MessageConversionGroupType
				.queyGroupTypeArgs(type);
		arrayStr.addAll(conversionTypePid);
		// "0" is appended after the user and type arguments, so the unread SQL needs one extra
		// placeholder. Example: with type arguments a and b, the arguments are [userId, a, b,
		// "0"].
		arrayStr.add("0");
		qb.setSelectionArgs(arrayStr
				.toArray(new String[conversionTypePid.size()]));

		List<NotReadSystemMsgEntity> unReadSysMessages = qb.nativeBuild()
				.forCurrentThread().list();

		// With no unread rows, notReadCount stays 0 and unReadSysMessages is not set here.
		if (unReadSysMessages != null && unReadSysMessages.size() >= 1) {
			conversation.notReadCount = unReadSysMessages.size();
			conversation.unReadSysMessages = unReadSysMessages;
		}
	}

	private void collectEachMessage(NotReadSystemMsgEntityDao dao,
			List<NotReadSystemMsgConversation> out,
			MessageConversionGroupType type) {

		NativeQueryBuilder<NotReadSystemMsgEntity> qb = dao.queryBuilderNative();
		qb.setRealSql(MessageConversionGroupType
				.queyGroupTypeSqlNoSendIdOrderByCreateTime(type));

		List<String> arrayStr = new ArrayList<String>();
		arrayStr.add("" + currentUser.id);
		List<String> conversionTypePid = MessageConversionGroupType
				.queyGroupTypeArgs(type);
		arrayStr.addAll(conversionTypePid);
		qb.setSelectionArgs(arrayStr
				.toArray(new String[conversionTypePid.size()]));
		List<NotReadSystemMsgEntity> sysMessages = qb.nativeBuild()
				.forCurrentThread().list();
		if (sysMessages.size() >= 1) {

			// Each message becomes its own conversation with one-element lists. Its unread count
			// is 1, or 0 when the message is marked.
			for(int index=0;index<sysMessages.size();index++){
				NotReadSystemMsgConversation conversation = new NotReadSystemMsgConversation();
				NotReadSystemMsgEntity latestMessage = sysMessages.get(index);
				conversation.type = type.getType();
				conversation.typeName = type.getDescrible();
				if (latestMessage.isMarked) {
					conversation.notReadCount = 0;
					conversation.unReadSysMessages = null;
				} else {
					conversation.notReadCount = 1;
					List<NotReadSystemMsgEntity> unReads = new ArrayList<NotReadSystemMsgEntity>();
					unReads.add(latestMessage);
					conversation.unReadSysMessages = unReads;
				}
				conversation.lastSysMessage = latestMessage;
				List<NotReadSystemMsgEntity> messages = new ArrayList<NotReadSystemMsgEntity>();
				messages.add(latestMessage);
				conversation.sysMessages = messages;
				
				out.add(conversation);
			}
			
		}
	
	}

}
