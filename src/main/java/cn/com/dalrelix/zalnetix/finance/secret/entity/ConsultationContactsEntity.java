package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 聊天联系人: the profile of a chat id (easemobId), kept locally and sent with each message
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.ConsultationContactsEntityDao")
public class ConsultationContactsEntity implements GetNameAndHeadInterface, Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public Long userId;
	/**
	 * RegisterType 的描述
	 */
	public String userType;
	public String easemobId;
	public String userName;
	public String userPic;
	public String mobile;
	public String isRegistered;
	public Date createTime;

	public ConsultationContactsEntity() {
	}

	public ConsultationContactsEntity(Long id, Long userId, String userType, String easemobId, String userName,
			String userPic, String mobile, String isRegistered, Date createTime) {
		this.id = id;
		this.userId = userId;
		this.userType = userType;
		this.easemobId = easemobId;
		this.userName = userName;
		this.userPic = userPic;
		this.mobile = mobile;
		this.isRegistered = isRegistered;
		this.createTime = createTime;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	@Override
	public String getName() {
		return userName;
	}

	@Override
	public String getHeadUrl() {
		return userPic;
	}

	@Override
	public Long getMainId() {
		return userId;
	}
}
