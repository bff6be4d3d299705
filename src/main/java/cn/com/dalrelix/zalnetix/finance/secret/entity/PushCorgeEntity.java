/*
 * Stores one set of push identifiers, the channel, user, app and request ids, under a nullable
 * Long key, with a DAO named by the annotation; the ids are plain strings that no code here
 * validates.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.PushCorgeEntityDao")
public class PushCorgeEntity implements Serializable  {

	/**
	 * Null after the no-argument constructor; only the other two constructors or setId give it a
	 * value.
	 */
	public Long id;
	public String pushChannelId;
	public String pushUserId;
	public String pushAppId;
	public String pushRequestId;

	public PushCorgeEntity() {
	}

	public PushCorgeEntity(Long id) {
		this.id = id;
	}

	/**
	 * The four ids are same-typed strings taken in declaration order, so a swapped pair compiles
	 * silently.
	 */
	public PushCorgeEntity(Long id, String pushChannelId, String pushUserId, String pushAppId, String pushRequestId) {
		this.id = id;
		this.pushChannelId = pushChannelId;
		this.pushUserId = pushUserId;
		this.pushAppId = pushAppId;
		this.pushRequestId = pushRequestId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getPushChannelId() {
		return pushChannelId;
	}

	public void setPushChannelId(String pushChannelId) {
		this.pushChannelId = pushChannelId;
	}

	public String getPushUserId() {
		return pushUserId;
	}

	public void setPushUserId(String pushUserId) {
		this.pushUserId = pushUserId;
	}

	public String getPushAppId() {
		return pushAppId;
	}

	public void setPushAppId(String pushAppId) {
		this.pushAppId = pushAppId;
	}

	public String getPushRequestId() {
		return pushRequestId;
	}

	public void setPushRequestId(String pushRequestId) {
		this.pushRequestId = pushRequestId;
	}

}
