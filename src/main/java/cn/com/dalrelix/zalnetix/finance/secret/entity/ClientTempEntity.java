/*
 * Stores one staged client record for an advisor as a DAO-backed row, covering identity, contact,
 * background and return figures. Every field is public and also has a plain getter and setter,
 * with no validation, trimming or copying, so both paths see the same state. Several values that
 * look numeric or boolean, such as yearIncome, totalAssets and isRegistered, are kept as Strings.
 * The two return rates are nullable Doubles, and dates are java.util.Date objects held by
 * reference.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * 暂存区客户entity
 * 
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.ClientTempEntityDao")
public class ClientTempEntity implements Serializable {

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
	 * Leaves all fields null, since none has an initializer; values are filled afterwards through
	 * the fields or setters.
	 */
	public ClientTempEntity() {
	}

	/**
	 * Sets only id; super() here calls Object's constructor and adds nothing beyond the implicit
	 * call.
	 */
	public ClientTempEntity(Long id) {
		super();
		this.id = id;
	}

	/**
	 * Takes all 30 fields in declaration order and assigns them as given. Runs of same-typed
	 * String parameters, such as homePhone, mobile, correspondenceAddress and email, let a
	 * misplaced argument compile silently. Dates are stored by reference, so later changes to a
	 * caller's Date object show up here.
	 */
	public ClientTempEntity(Long id, Integer userId, String fullName,
			String gender, String citizenID, String birthplace,
			String maritalStatus, String coClientID, String title,
			Date birthday, String prospect, Date convertDate, String homePhone,
			String mobile, String correspondenceAddress, String email,
			String biography, String productInterest, String workDetails,
			String wealthSource, String clientPinyin, String clientPicUrl,
			String companyId, String yearIncome, Date accessedDate,
			Double return1M, Double return1W, String easemobId,
			String isRegistered, String totalAssets) {
		super();
		this.id = id;
		this.userId = userId;
		this.fullName = fullName;
		this.gender = gender;
		this.citizenID = citizenID;
		this.birthplace = birthplace;
		this.maritalStatus = maritalStatus;
		this.coClientID = coClientID;
		this.title = title;
		this.birthday = birthday;
		this.prospect = prospect;
		this.convertDate = convertDate;
		this.homePhone = homePhone;
		this.mobile = mobile;
		this.correspondenceAddress = correspondenceAddress;
		this.email = email;
		this.biography = biography;
		this.productInterest = productInterest;
		this.workDetails = workDetails;
		this.wealthSource = wealthSource;
		this.clientPinyin = clientPinyin;
		this.clientPicUrl = clientPicUrl;
		this.companyId = companyId;
		this.yearIncome = yearIncome;
		this.accessedDate = accessedDate;
		this.return1M = return1M;
		this.return1W = return1W;
		this.easemobId = easemobId;
		this.isRegistered = isRegistered;
		this.totalAssets = totalAssets;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * userId is an Integer while id is a Long; both accept null.
	 */
	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Returned as stored; no format check is made on the ID number anywhere in this class.
	 */
	public String getCitizenID() {
		return citizenID;
	}

	public void setCitizenID(String citizenID) {
		this.citizenID = citizenID;
	}

	public String getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public String getCoClientID() {
		return coClientID;
	}

	public void setCoClientID(String coClientID) {
		this.coClientID = coClientID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns the stored Date object itself, so a caller that mutates it changes this entity.
	 */
	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public String getProspect() {
		return prospect;
	}

	public void setProspect(String prospect) {
		this.prospect = prospect;
	}

	public Date getConvertDate() {
		return convertDate;
	}

	public void setConvertDate(Date convertDate) {
		this.convertDate = convertDate;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCorrespondenceAddress() {
		return correspondenceAddress;
	}

	public void setCorrespondenceAddress(String correspondenceAddress) {
		this.correspondenceAddress = correspondenceAddress;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBiography() {
		return biography;
	}

	public void setBiography(String biography) {
		this.biography = biography;
	}

	public String getProductInterest() {
		return productInterest;
	}

	public void setProductInterest(String productInterest) {
		this.productInterest = productInterest;
	}

	public String getWorkDetails() {
		return workDetails;
	}

	public void setWorkDetails(String workDetails) {
		this.workDetails = workDetails;
	}

	public String getWealthSource() {
		return wealthSource;
	}

	public void setWealthSource(String wealthSource) {
		this.wealthSource = wealthSource;
	}

	public String getClientPinyin() {
		return clientPinyin;
	}

	public void setClientPinyin(String clientPinyin) {
		this.clientPinyin = clientPinyin;
	}

	public String getClientPicUrl() {
		return clientPicUrl;
	}

	public void setClientPicUrl(String clientPicUrl) {
		this.clientPicUrl = clientPicUrl;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getYearIncome() {
		return yearIncome;
	}

	public void setYearIncome(String yearIncome) {
		this.yearIncome = yearIncome;
	}

	/**
	 * No code here updates accessedDate on its own; it changes only through this setter, the field
	 * or the full constructor.
	 */
	public Date getAccessedDate() {
		return accessedDate;
	}

	public void setAccessedDate(Date accessedDate) {
		this.accessedDate = accessedDate;
	}

	/**
	 * Nullable; unboxing it into a double while unset throws NullPointerException.
	 */
	public Double getReturn1M() {
		return return1M;
	}

	/**
	 * The parameter is return1m with a lower-case m, so the unqualified assignment targets the
	 * field return1M. Renaming the parameter to match the field would turn this into a
	 * self-assignment that leaves the field unchanged.
	 */
	public void setReturn1M(Double return1m) {
		return1M = return1m;
	}

	public Double getReturn1W() {
		return return1W;
	}

	/**
	 * Relies on the same case difference as setReturn1M: return1w is the parameter and return1W is
	 * the field.
	 */
	public void setReturn1W(Double return1w) {
		return1W = return1w;
	}

	public String getEasemobId() {
		return easemobId;
	}

	public void setEasemobId(String easemobId) {
		this.easemobId = easemobId;
	}

	/**
	 * Registration state is a String, not a Boolean, so it has to be compared as text rather than
	 * tested as a flag.
	 */
	public String getIsRegistered() {
		return isRegistered;
	}

	public void setIsRegistered(String isRegistered) {
		this.isRegistered = isRegistered;
	}

	/**
	 * totalAssets is text as well; any arithmetic on it needs parsing first.
	 */
	public String getTotalAssets() {
		return totalAssets;
	}

	public void setTotalAssets(String totalAssets) {
		this.totalAssets = totalAssets;
	}
}
