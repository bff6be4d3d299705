/*
 * Public-field message holder with no accessors, constructors, Serializable or DAO link, repeating
 * the four push-id field names of PushCorgeEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

public class SecretPushMessageEntity {

	public String description;
	public String type;
	public String typeDescription;

	public String userId;
	public String userType;

	public String pushChannelId;
	public String pushUserId;
	public String pushAppId;
	public String pushRequestId;
	
}
