package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户entity, stored per advisor (userId) in CLIENT_CUSTOMER_ENTITY
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.ClientCustomerEntityDao")
public class ClientCustomerEntity implements GetNameAndHeadInterface, Serializable {


	/**
	 * id
	 */
	public Long id;
	/**
	 * userId 理财顾问id
	 */
	public Integer userId;
	/**
	 * fullName 全名
	 */
	public String fullName;
	/**
	 * gender 性别
	 */
	public String gender;
	/**
	 * citizenID 身份证号
	 */
	public String citizenID;
	/**
	 * birthplace 出生地
	 */
	public String birthplace;
	/**
	 * maritalStatus 婚姻状况
	 */
	public String maritalStatus;
	/**
	 * coClientID
	 */
	public String coClientID;
	/**
	 * title 等级
	 */
	public String title;
	/**
	 * birthday 生日
	 */
	public Date birthday;
	/**
	 * prospect
	 */
	public String prospect;
	/**
	 * convertDate 创建时间
	 */
	public Date convertDate;
	/**
	 * homePhone 住址电话
	 */
	public String homePhone;
	/**
	 * mobile 手机号
	 */
	public String mobile;
	/**
	 * correspondenceAddress 联系地
	 */
	public String correspondenceAddress;
	/**
	 * email 邮箱
	 */
	public String email;
	/**
	 * biography 简历
	 */
	public String biography;
	/**
	 * productInterest 产品偏好
	 */
	public String productInterest;
	/**
	 * workDetails
	 */
	public String workDetails;
	/**
	 * wealthSource
	 */
	public String wealthSource;
	/**
	 * clientPinyin 名字拼音
	 */
	public String clientPinyin;
	/**
	 * clientPicUrl 头像
	 */
	public String clientPicUrl;
	/**
	 * companyId 公司id
	 */
	public String companyId;
	/**
	 * yearIncome 年收入
	 */
	public String yearIncome;
	/**
	 * accessedDate
	 */
	public Date accessedDate;
	/**
	 * return1M 客户月收益率
	 */
	public Double return1M;
	/**
	 * return1W 客户周收益率
	 */
	public Double return1W;
	/**
	 * easemobId 环信id
	 */
	public String easemobId;
	/**
	 * isRegistered
	 */
	public String isRegistered;
	/**
	 * totalAssets 资产合计
	 */
	public String totalAssets;

	/**
	 * referenceAssets 参考资产
	 */
	public String referenceAssets;
	/**
	 * riskProfile 风险类型, riskProfileName 风险偏好
	 */
	public String riskProfile;
	public String riskProfileName;
	public String currentCity;
	public String age;
	/**
	 * clientId 客户id, as the home page's latest client carries it; not stored
	 */
	public Long clientId;

	public ClientCustomerEntity() {
	}

	public Long getId() {
		return id;
	}

	public String getFullName() {
		return fullName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getClientPinyin() {
		return clientPinyin;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public void setCorrespondenceAddress(String correspondenceAddress) {
		this.correspondenceAddress = correspondenceAddress;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setBiography(String biography) {
		this.biography = biography;
	}

	public void setProductInterest(String productInterest) {
		this.productInterest = productInterest;
	}

	public void setWorkDetails(String workDetails) {
		this.workDetails = workDetails;
	}

	public void setWealthSource(String wealthSource) {
		this.wealthSource = wealthSource;
	}

	@Override
	public String getName() {
		return fullName;
	}

	@Override
	public String getHeadUrl() {
		return clientPicUrl;
	}

	@Override
	public Long getMainId() {
		return id;
	}
}
