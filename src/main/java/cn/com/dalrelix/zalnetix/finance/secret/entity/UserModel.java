package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

/**
 * 当前登录用户; the first 34 fields are the USER_MODEL columns, the rest come only from the server.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.UserModelDao")
public class UserModel implements Serializable {

	private static final long serialVersionUID = 1L;

	public Long id;
	public String loginName;
	public String loginPassword;
	public String token;
	public String headImageUrl;
	public String fullName;
	public String gender;
	public String mobile;
	public Integer cityId;
	public String cityName;
	public Long agencyId;
	public String agencyName;
	public String officeAddress;
	public String detailAddress;
	public String officeLongitude;
	public String officeLatitude;
	public String currentLongitude;
	public String currentLatitude;
	public String title;
	public String yearIncome;
	public String easemobId;
	public String easemobPassword;
	public String introduction;
	/**
	 * 0 未认证, 1 已认证, 2 认证失败
	 */
	public Integer isVerfied;
	public String fullNameDescription;
	public String officeAddressDescription;
	public String agencyDescription;
	public String introductionDescription;
	public Boolean hasSubBranch;
	public Long subBranchID;
	public String subBranchName;
	public String subBranchDescription;
	public String userPicDescription;
	public String businessCardUrl;

	public Boolean isRealName;
	public String actualName;
	public String verfiedDescription;
	public String position;
	public String goodAt;
	public String investPreference;
	public String investExperience;
	public String investPeriod;
	public String riskProfile;

	public UserModel() {
	}

	public Long getId() {
		return id;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getLoginPassword() {
		return loginPassword;
	}
}
