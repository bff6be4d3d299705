/*
 * Fetches a list of education planning reports from /api/Education/GetEducationPlanList over http,
 * with the result typed as a list of EduPlanningEntity. netDo builds a BeanLoginedRequest from the
 * CommonSender and sets its code to the fingerprint. It then encodes the request into the URI
 * query and calls the inherited netDo with request code 2009.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**
 * 用户的教育规划报告列表
 */
public class GetEduPlanningListNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2009;

	/**
	 * Not assigned in this class, so it is null rather than an empty list until code outside sets
	 * it; callers must tell those two states apart.
	 */
	public List<EduPlanningEntity> datas;

	public void netDo(Context context, CommonSender comm, NetResopnseListener netListener) {
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest xco = new BeanLoginedRequest(comm);
		// Set before toEncodeRequest() runs in the argument list below, so the encoded request is
		// built from a request that already holds the fingerprint.
		xco.code = code;
		netDo(
				requestCode,
				context,
				NetUtil.createUri("http", "www.finance.example/webapi", -1,
						"/api/Education/GetEducationPlanList", xco.toEncodeRequest(), null), netListener,
                false);
	}

    /**
     * Adds education fields on top of PlanningCommonEntity; being an inner class, it can only be
     * created through an enclosing GetEduPlanningListNetRecevier instance.
     */
    public class EduPlanningEntity extends PlanningCommonEntity {

        private String educationPlanId;
        /**
         * riskProfile and riskProfileName are stored independently; nothing here keeps the two
         * consistent.
         */
        private String riskProfile;
        private String riskProfileName;
        /**
         * An int, so it reads 0 when never set; schoolerAgeDesc is a separate string and neither
         * value is derived from the other here.
         */
        private int schoolerAge;
        private String schoolerAgeDesc;
        private String educationStartStage;

        public String getEducationPlanId() {
            return educationPlanId;
        }

        public void setEducationPlanId(String educationPlanId) {
            this.educationPlanId = educationPlanId;
        }

        public String getRiskProfile() {
            return riskProfile;
        }

        public void setRiskProfile(String riskProfile) {
            this.riskProfile = riskProfile;
        }

        public String getRiskProfileName() {
            return riskProfileName;
        }

        public void setRiskProfileName(String riskProfileName) {
            this.riskProfileName = riskProfileName;
        }

        public int getSchoolerAge() {
            return schoolerAge;
        }

        public void setSchoolerAge(int schoolerAge) {
            this.schoolerAge = schoolerAge;
        }

        public String getSchoolerAgeDesc() {
            return schoolerAgeDesc;
        }

        public void setSchoolerAgeDesc(String schoolerAgeDesc) {
            this.schoolerAgeDesc = schoolerAgeDesc;
        }

        public String getEducationStartStage() {
            return educationStartStage;
        }

        public void setEducationStartStage(String educationStartStage) {
            this.educationStartStage = educationStartStage;
        }
    }

}
