package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 签到规则: 连续签到天数对应的金币
 */
public class CheckinRuleEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ruleDescription;
	public List<CheckinRuleListBean> checkinRuleList;

	public String getRuleDescription() {
		return ruleDescription;
	}

	public List<CheckinRuleListBean> getCheckinRuleList() {
		return checkinRuleList;
	}

	public static class CheckinRuleListBean implements Serializable {

		private static final long serialVersionUID = 1L;

		public String sequentDays;
		public String coins;

		public String getSequentDays() {
			return sequentDays;
		}

		public String getCoins() {
			return coins;
		}
	}
}
