package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 教育规划详情: the plan data, its portfolio and the share texts.
 */
public class GetPlanDetailEduNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2119;

	public EduPlanDetailEntity datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.finance.example/webapi", -1, "/api/Education/GetPlanDetailEdu", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class EduPlanDetailEntity implements Serializable {
		public String educationPlanId;
		public String clientId;
		public String name;
		public EducationPlanDataBean educationPlanData;
		public List<GetPlanDetailLiveNetRecevier.LivePlanDetailEntity.ProductBean> educationPortfolioList;
		public String shareUrl;
		public String shareTitle;
		public String shareDescription;

		public String getEducationPlanId() {
			return educationPlanId;
		}

		public String getClientId() {
			return clientId;
		}

		public void setClientId(String clientId) {
			this.clientId = clientId;
		}

		public String getName() {
			return name;
		}

		public EducationPlanDataBean getEducationPlanData() {
			return educationPlanData;
		}

		public List<GetPlanDetailLiveNetRecevier.LivePlanDetailEntity.ProductBean> getEducationPortfolioList() {
			return educationPortfolioList;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getShareTitle() {
			return shareTitle;
		}

		public String getShareDescription() {
			return shareDescription;
		}

		public static class EducationPlanDataBean implements Serializable {
			public int schoolerAge;
			public double existEducationStore;
			public double averageInvestIncreaseRate;
			public double educationStoreOfYear;
			public List<EducationStageListBean> educationStageList;
			public List<String> stageCostList;

			public int getSchoolerAge() {
				return schoolerAge;
			}

			public double getExistEducationStore() {
				return existEducationStore;
			}

			public double getAverageInvestIncreaseRate() {
				return averageInvestIncreaseRate;
			}

			public double getEducationStoreOfYear() {
				return educationStoreOfYear;
			}

			public List<EducationStageListBean> getEducationStageList() {
				return educationStageList;
			}

			public void setStageCostList(List<String> stageCostList) {
				this.stageCostList = stageCostList;
			}

			public static class EducationStageListBean implements Serializable {
				public String learnPhase;
				public int learnYear;
				public double learnYearExpend;

				public String getLearnPhase() {
					return learnPhase;
				}

				public int getLearnYear() {
					return learnYear;
				}

				public double getLearnYearExpend() {
					return learnYearExpend;
				}
			}
		}
	}
}
