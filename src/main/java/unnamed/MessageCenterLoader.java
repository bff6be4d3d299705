/*
 * Builds the one summary entry shown for the message center. It merges unread system messages
 * stored locally with unread chat conversations and delivers the result to a NetResultListener.
 * start() posts to a main-looper Handler, so loadCount runs on the main thread. loadCount reads
 * SystemMsgManager into a NotReadSystemCountEntity, wraps it in a
 * GetNotReadSystemCountNetRecevier, and calls onResponse with 603 directly instead of over the
 * network. onResponse picks the sender, text and count by comparing the latest system message with
 * the latest chat message. onErrorResponse uses chat data only. Both start from a placeholder
 * entity with a count of 0.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MessageCenterEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemCountEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetNotReadSystemCountNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;

import com.android.volley.VolleyError;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MessageCenterLoader  extends NetResopnseImplListener {
	
	String sessionId;
	Long userId;
	Context context;
	NetResultListener listener;
	
    /**
     * Because the handler is bound to the main Looper, loadCount always runs on the main thread,
     * whatever thread calls start.
     */
    Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadCount();
        }
    };
	
	public MessageCenterLoader(Context context,Long userId,String sessionId){
		this.context=context;
		this.userId=userId;
		this.sessionId=sessionId;
	}
	
	/**
	 * The listener field is read only when the result is delivered, so a later start call replaces
	 * the target of any result still pending.
	 */
	public void start(NetResultListener listener) {
		this.listener=listener;
		handler.sendEmptyMessage(0);
	}
	
	final void loadCount(){
		//当前没有登录用户时不统计
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no logged-in user nothing is delivered, and the listener is never called.
		if(user==null) return;
		
		NotReadSystemCountEntity notReadCount=new NotReadSystemCountEntity();
		notReadCount.systemMsgCount=SystemMsgManager.getInstance().getNotReadCount();

		NotReadSystemMsgEntity latestNotRead=SystemMsgManager.getInstance().getLatestNotRead();
		if(latestNotRead!=null){
			// createTime is formatted here and parsed back with the same pattern in onResponse, so
			// the two patterns must match. Precision drops to seconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			notReadCount.messageId=latestNotRead.messageId;
			notReadCount.createTime=sdf.format(latestNotRead.createTime);
			notReadCount.messageType=latestNotRead.messageType;
			notReadCount.messageTypeName=latestNotRead.messageTypeName;
			
			// The four customer-added push types get a fixed phrase after sendUserName. Every
			// other type uses SystemMsgManager's text for the message.
			if(PushType.CustomerAddByConsult.getType().equals(latestNotRead.messageType)
					|| PushType.CustomerAddByZhuDong.getType().equals(latestNotRead.messageType)
					|| PushType.CustomerAddByReversion.getType().equals(latestNotRead.messageType)
					|| PushType.CustomerAgree.getType().equals(latestNotRead.messageType)){
				notReadCount.messageContent = latestNotRead.sendUserName+"已成为你的新客户";
			}else{
				notReadCount.messageContent = SystemMsgManager.getInstance().getMessageText(latestNotRead);
			}
		}else{
			NotReadSystemMsgEntity nullRead = new NotReadSystemMsgEntity();
			nullRead.messageId = null;
			// A null messageId is the marker for "no system message"; onResponse turns it into
			// datas == null.
			notReadCount.messageId=nullRead.messageId;
		}

		GetNotReadSystemCountNetRecevier recevier = new GetNotReadSystemCountNetRecevier();
		recevier.datas=notReadCount;
		// 603 is the only case onResponse handles, and the call is synchronous, so the listener is
		// called before loadCount returns.
		onResponse(603, "", recevier);
	}
	
	@Override
	public <T> void onResponse(int what,String responseMsg,T t) {
		super.onResponse(what, responseMsg, t);
		switch (what) {
		case 603:
			if(t instanceof GetNotReadSystemCountNetRecevier){
				GetNotReadSystemCountNetRecevier mNetReceive = (GetNotReadSystemCountNetRecevier)t;
				if(mNetReceive.datas!=null){
					NotReadSystemCountEntity datas = mNetReceive.datas;
					// With no latest unread system message, systemMsgCount is ignored from here on
					// and only chat data is used.
					if(datas.messageId==null) datas=null;
					List<EMConversation> conversations = ConversationLoader.loadConversations();
					
					MessageCenterEntity center=new MessageCenterEntity("消息中心", "当前没有新消息",0);
					if(datas==null){
						if(conversations==null || conversations.size()==0){
							//没有最新系统消息，也没有聊天消息
						}else{
							//没有最新系统消息，有聊天消息
							EMConversation conversation = conversations.get(0);
				        	// The first conversation supplies the sender and the digest text. The
				        	// count, though, sums unread messages over all conversations.
				        	EMMessage latestMessage = conversation.getLastMessage();
				        	
							String content = MessageTextFormatter.getDigest(latestMessage,context);
							String sender = getSenderName(conversation.conversationId(),latestMessage);
							int unreadCount = getUnreadTotal(conversations);
							
							// Chats with 0 unread keep the placeholder, even when conversations
							// exist.
							if (unreadCount > 0) {
								center=new MessageCenterEntity(sender, content,unreadCount);
							}
						}
					}else{
						if(conversations==null || conversations.size()<=0){
							//有最新系统消息，没有聊天消息
							if(datas.systemMsgCount > 0){
								center=new MessageCenterEntity("消息中心", datas.messageContent,datas.systemMsgCount);
							}
						}else{
							//比较最新消息时间
							EMConversation conversation = conversations.get(0);
					    	EMMessage latestMessage = conversation.getLastMessage();
					    	
							String content = MessageTextFormatter.getDigest(latestMessage,context);
							String sender = getSenderName(conversation.conversationId(),latestMessage);
							int unreadCount = getUnreadTotal(conversations);
							
							// Example: a chat at 12:00:05 and a system message at 12:00:03 give
							// the chat sender and text, with count = systemMsgCount + chat unread.
							// Because of `>=`, equal times also go to the chat.
							long chatTime = latestMessage.getMsgTime();
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							long sysTime=0;
							try {
								// A null createTime gives sysTime 0, so any chat message time at
								// or above 0 wins the comparison.
								sysTime=datas.createTime==null?0:sdf.parse(datas.createTime).getTime();
								//如果会话的最新消息晚，还得加上系统消息条数
								if(chatTime >= sysTime){
									if(datas.systemMsgCount + unreadCount > 0){
										center=new MessageCenterEntity(sender, content,datas.systemMsgCount + unreadCount);
									}
								}else{
									// If the system message is newer, the header and system text
									// are shown, but the count is still the sum of both sources.
									if(datas.systemMsgCount + unreadCount > 0){
										center=new MessageCenterEntity("消息中心", datas.messageContent,datas.systemMsgCount + unreadCount);
									}
								}
								
							} catch (ParseException e) {
								// If createTime cannot be parsed, the result falls back to chat
								// data only and drops the system count.
								if (unreadCount > 0) {
									center=new MessageCenterEntity(sender, content,unreadCount);
								}
							}
						}
					}
					// The listener is reached only when datas is non-null. A 603 call without
					// data, or any other what value, produces no result.
					if(listener!=null) listener.onNetResult(center);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onErrorResponse(int what,String responseMsg, VolleyError error) {
		super.onErrorResponse(what,responseMsg, error);
		// On the error path, system messages are left out completely; only chat conversations
		// decide the entry.
		List<EMConversation> conversations = ConversationLoader.loadConversations();
		MessageCenterEntity center=new MessageCenterEntity("消息中心", "当前没有新消息",0);
		if(conversations==null || conversations.size()<=0){
			//没有最新系统消息，没有聊天消息
		}else{
			//没有最新系统消息，有聊天消息
			EMConversation conversation = conversations.get(0);
        	EMMessage latestMessage = conversation.getLastMessage();
        	
			String content = MessageTextFormatter.getDigest(latestMessage,context);
			String sender = getSenderName(conversation.conversationId(),latestMessage);
			int unreadCount = getUnreadTotal(conversations);
			
			latestMessage.getMsgTime();
			
			if (unreadCount > 0) {
				center=new MessageCenterEntity(sender, content,unreadCount);
			}
		}
		if(listener!=null) listener.onNetResult(center);
	}
	
	/**
	 * Sums getUnreadMsgCount over every conversation; an empty list gives 0.
	 */
	public int getUnreadTotal(List<EMConversation> conversations){
		int total = 0;
		for(EMConversation c:conversations){
			total += c.getUnreadMsgCount();
		}
		return total;
	}
	
	public String getSenderName(String sessionId,EMMessage msg){
		EaseUser user = EasemobManager.getInstance().getChatHelper().getUser(sessionId);
		// A contact built from the message is stored on the cached EaseUser, so later calls reuse
		// it. If it is still null, a fixed default name is returned.
		if(user.getContact()==null){
			user.setContact(user.buildContact(msg));
		}
		if(user.getContact() ==null) return "投资者";
		return user.getContact().userName;
	}
	
}
