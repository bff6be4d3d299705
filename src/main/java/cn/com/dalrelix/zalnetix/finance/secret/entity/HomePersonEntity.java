package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * 首页的提醒
 */
public class HomePersonEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 规划(方案)提醒: the plan, its client and the alert date; value is the return in percent
	 */
	public static class ProposalAlert implements Serializable {

		private static final long serialVersionUID = 1L;

		public String proposalId;
		public String proposalName;
		public String alertDate;
		public String alertTypeName;
		public String clientId;
		public String clientName;
		public String userName;
		public String value;
		public boolean hasRead;

		public String getProposalId() {
			return proposalId;
		}

		public String getProposalName() {
			return proposalName;
		}

		public String getAlertDate() {
			return alertDate;
		}

		public String getAlertTypeName() {
			return alertTypeName;
		}

		public String getClientId() {
			return clientId;
		}

		public String getClientName() {
			return clientName;
		}

		public String getUserName() {
			return userName;
		}

		public String getValue() {
			return value;
		}

		public boolean isHasRead() {
			return hasRead;
		}
	}
}
