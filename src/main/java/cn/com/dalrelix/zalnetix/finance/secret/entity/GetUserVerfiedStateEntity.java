package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 理财师认证状态; isVerfied "0" 未认证, "1" 已认证, "2" 认证失败, the descriptions say why a field failed
 */
public class GetUserVerfiedStateEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String fullName;
	public String isVerfied;
	public boolean isVip;
	public Boolean hasSubBranch;
	public String goodAt;
	public String businessCardUrl;
	public String businessCardDescription;
	public String verfiedDescription;
	public String fullNameDescription;
	public String officeAddressDescription;
	public String agencyDescription;
	public String subBranchDescription;
	public String userPicDescription;
	public String credentialsDescription;

	public String getFullName() {
		return fullName;
	}

	public boolean isIsVip() {
		return isVip;
	}

	public String getBusinessCardUrl() {
		return businessCardUrl;
	}

	public void setBusinessCardUrl(String businessCardUrl) {
		this.businessCardUrl = businessCardUrl;
	}

	public String getBusinessCardDescription() {
		return businessCardDescription;
	}
}
