package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 规划列表项的共同部分 (教育, 养老, 保险规划)
 */
public class PlanningCommonEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String planName;
	public String updatedDate;
	public String clientId;
	public String shareUrl;
	public String shareTitle;
	public boolean isSelected;

	public String getShareUrl() {
		return shareUrl;
	}

	public String getPlanName() {
		return planName;
	}

	public String getUpdatedDate() {
		return updatedDate;
	}

	public String getClientId() {
		return clientId;
	}
}
