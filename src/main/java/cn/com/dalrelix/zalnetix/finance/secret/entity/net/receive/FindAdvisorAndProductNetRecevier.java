package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

/**
 * 理财师及其推荐组合: the advisor card and the model portfolios by risk profile.
 */
public class FindAdvisorAndProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public AdvisorAndProductRecommandedEntity datas;



	public static class AdvisorAndProductRecommandedEntity implements Serializable {
		public AdvisorInfoBean advisorInfo;
		public List<RevenueListBean> prsRevenueList;
		public List<RevenueListBean> csvRevenueList;
		public List<RevenueListBean> blcRevenueList;
		public List<RevenueListBean> grwRevenueList;
		public List<RevenueListBean> agsRevenueList;

		public AdvisorInfoBean getAdvisorInfo() {
			return advisorInfo;
		}

		public List<RevenueListBean> getPrsRevenueList() {
			return prsRevenueList;
		}

		public List<RevenueListBean> getCsvRevenueList() {
			return csvRevenueList;
		}

		public List<RevenueListBean> getBlcRevenueList() {
			return blcRevenueList;
		}

		public List<RevenueListBean> getGrwRevenueList() {
			return grwRevenueList;
		}

		public List<RevenueListBean> getAgsRevenueList() {
			return agsRevenueList;
		}

		public static class AdvisorInfoBean implements Serializable {
			public String userId;
			public String advisorName;
			public String userPic;
			public String mobile;
			public String position;
			public String goodAt;

			public String getUserId() {
				return userId;
			}

			public String getAdvisorName() {
				return advisorName;
			}

			public String getUserPic() {
				return userPic;
			}

			public String getMobile() {
				return mobile;
			}

			public String getPosition() {
				return position;
			}

			public String getGoodAt() {
				return goodAt;
			}
		}

		public static class RevenueListBean implements Serializable {
			public String id;
			public String advisorId;
			public String createdDate;
			public String createdState;
			public String riskProfile;
			public String riskProfileName;
			public String return_Inception;
			public String return_1m;
			public String return_3m;
			public String runDays;
			public Double sumWeight;
			public String shareUrl;
			public String url;
			public GetCommonReplyInfoNetRecevier.CommonReplyInfo commonReplyInfo;

			public String getId() {
				return id;
			}

			public String getAdvisorId() {
				return advisorId;
			}

			public String getCreatedDate() {
				return createdDate;
			}

			public String getCreatedState() {
				return createdState;
			}

			public String getRiskProfile() {
				return riskProfile;
			}

			public String getRiskProfileName() {
				return riskProfileName;
			}

			public String getReturn_Inception() {
				return return_Inception;
			}

			public String getReturn_1m() {
				return return_1m;
			}

			public String getReturn_3m() {
				return return_3m;
			}

			public String getRunDays() {
				return runDays;
			}

			public Double getSumWeight() {
				return sumWeight;
			}

			public String getShareUrl() {
				return shareUrl;
			}

			public String getUrl() {
				return url;
			}
		}
	}
}
