package cn.com.dalrelix.JinKuAgency.entity;

import java.io.Serializable;

import de.greenrobot.dao.table.SQLiteLinkTable;

/**
 * 理财师详细资料（/api/Users/GetUserDetailsInfo），保存在本地数据库
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.JinKuAgency.dao.FinancialPlannerEntityDao")
public class FinancialPlannerEntity implements Serializable {

	public Long id;
	public String loginName;
	public String loginPassword;
	public String fullName;
	public String gender;
	public String userPic;
	public String headImageUrl;
	public Integer cityId;
	public String cityName;
	public Long agencyId;
	public String agencyName;
	public String officeAddress;
	public String detailAddress;
	public String officeLongitude;
	public String officeLatitude;
	public String businessCard;
	public Integer isVerfied;
	public Boolean isRealName;
	public String actualName;
	public Boolean hasSubBranch;
	public Long subBranchID;
	public String subBranchName;
	public String fullNameDescription;
	public String officeAddressDescription;
	public String agencyDescription;
	public String subBranchDescription;
	public String userPicDescription;
	public String verfiedDescription;
	public String goodAt;
	public String credentials;
	public String credentialsPic;
	public String personalSignature;

	public String getLoginName() {
		return loginName;
	}

	public String getLoginPassword() {
		return loginPassword;
	}
}
