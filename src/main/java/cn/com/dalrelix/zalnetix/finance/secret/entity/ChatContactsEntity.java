package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 聊天联系人对 (两个 easemobId), saved on the server before a chat starts
 */
public class ChatContactsEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String fromUserId;
	public String toUserId;
}
