/*
 * Summary of one system-message group for display: its id and name, unread count, full and unread
 * message lists, and the latest message. The latest message's sender id, name and picture answer
 * the name-and-head interface, so lastSysMessage must be set before those three getters run, and
 * getMainId also needs its sendUserId to be non-null.
 */
package cn.com.dalrelix.zalnetix.finance.secret.message;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetNameAndHeadInterface;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;

import java.io.Serializable;
import java.util.List;

public class NotReadSystemMsgConversation implements GetNameAndHeadInterface,Serializable {
	private static final long serialVersionUID = 1L;
	public int notReadCount;
	public NotReadSystemMsgEntity lastSysMessage;
	public int type;//分组类型
	public String typeName;//分组的名字
	
	// 所有消息
	public List<NotReadSystemMsgEntity> sysMessages;
	//所有未读消息
	public List<NotReadSystemMsgEntity> unReadSysMessages;
	
	@Override
	public Long getMainId() {
		return lastSysMessage.sendUserId.longValue();
	}
	@Override
	public String getName() {
		return lastSysMessage.sendUserName;
	}
	@Override
	public String getHeadUrl() {
		return lastSysMessage.sendUserPic;
	}
}
