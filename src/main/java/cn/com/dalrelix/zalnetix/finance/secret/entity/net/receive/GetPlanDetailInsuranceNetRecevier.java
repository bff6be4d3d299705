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
 * 保险规划详情: the family data, the cover amounts, the recommendation and the share texts.
 */
public class GetPlanDetailInsuranceNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2121;

	public InsurancePlanDetailEntity datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.server.example/app/webapi", -1, "/api/Insurance/GetPlanDetailInsurance", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class InsurancePlanDetailEntity implements Serializable {
		public String id;
		public String userId;
		public String userType;
		public String clientId;
		public String clientName;
		public String name;
		public String gender;
		public String age;
		public String maritalStatus;
		public String hasKids;
		public String hasSocialSecurity;
		public String familyStage;
		public String familyIncome;
		public String annualExpenditure;
		public String totalLiabilities;
		public String lifeInsuranceAmount;
		public String accidentInsuranceAmount;
		public String criticalIllnessInsuranceAmount;
		public String lifeCoverRate;
		public String accidentCoverRate;
		public String criticalIllnessCoverRate;
		public String conclusion;
		public List<InsuranceRecommendBean> insuranceRecommend;
		public String shareUrl;
		public String shareTitle;
		public String shareDescription;

		public String getId() {
			return id;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserType() {
			return userType;
		}

		public String getClientId() {
			return clientId;
		}

		public void setClientId(String clientId) {
			this.clientId = clientId;
		}

		public String getClientName() {
			return clientName;
		}

		public String getName() {
			return name;
		}

		public String getGender() {
			return gender;
		}

		public String getAge() {
			return age;
		}

		public String getMaritalStatus() {
			return maritalStatus;
		}

		public String getHasKids() {
			return hasKids;
		}

		public String getHasSocialSecurity() {
			return hasSocialSecurity;
		}

		public String getFamilyStage() {
			return familyStage;
		}

		public String getFamilyIncome() {
			return familyIncome;
		}

		public String getAnnualExpenditure() {
			return annualExpenditure;
		}

		public String getTotalLiabilities() {
			return totalLiabilities;
		}

		public String getLifeInsuranceAmount() {
			return lifeInsuranceAmount;
		}

		public String getAccidentInsuranceAmount() {
			return accidentInsuranceAmount;
		}

		public String getCriticalIllnessInsuranceAmount() {
			return criticalIllnessInsuranceAmount;
		}

		public String getLifeCoverRate() {
			return lifeCoverRate;
		}

		public String getAccidentCoverRate() {
			return accidentCoverRate;
		}

		public String getCriticalIllnessCoverRate() {
			return criticalIllnessCoverRate;
		}

		public String getConclusion() {
			return conclusion;
		}

		public List<InsuranceRecommendBean> getInsuranceRecommend() {
			return insuranceRecommend;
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

		public static class InsuranceRecommendBean implements Serializable {
			public String insuranceType;
			public String importance;
			public String suitable;

			public String getInsuranceType() {
				return insuranceType;
			}

			public String getImportance() {
				return importance;
			}

			public String getSuitable() {
				return suitable;
			}
		}
	}
}
