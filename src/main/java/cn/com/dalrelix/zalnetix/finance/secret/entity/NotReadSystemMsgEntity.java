package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统消息(推送), kept per receiving user until it is read or deleted
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.NotReadSystemMsgEntityDao")
public class NotReadSystemMsgEntity implements GetNameAndHeadInterface, Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public String messageId;
	/**
	 * PushType 的 type
	 */
	public String messageType;
	public String messageTypeName;
	public String messageContent;
	/**
	 * 相关的业务id(预约id, 客户id...)
	 */
	public String relatedId;
	public Long sendUserId;
	public String sendUserName;
	public String sendUserPic;
	public String sendEasemobId;
	public Long receiveUserId;
	public Date createTime;
	public Date deviceReceivesTime;
	/**
	 * 0 未处理, 1 同意, 2 拒绝
	 */
	public Integer isAgree;
	/**
	 * 是否已读
	 */
	public Boolean isMarked;
	public Integer starLevel;
	public String cityName;
	public String agencyName;

	public NotReadSystemMsgEntity() {
	}

	public String getMessageTypeName() {
		return messageTypeName;
	}

	public String getMessageContent() {
		return messageContent;
	}

	@Override
	public String getName() {
		return sendUserName;
	}

	@Override
	public String getHeadUrl() {
		return sendUserPic;
	}

	@Override
	public Long getMainId() {
		return sendUserId;
	}
}
