/*
 * Fetches, for a logged-in user, counts and ids for four kinds of plans from
 * /api/Proposal/GetFinancialPlanCount over https. netDo wraps the CommonSender in a
 * BeanLoginedRequest and sets its code to the app fingerprint. It then encodes the request into
 * the URI query and calls the inherited netDo with request code 2012. FinancialPlanCountEntity
 * holds four counts and four ids named for the same four kinds, plus a user number and a health
 * description, all as strings.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 获得四类规划的个数
 */
public class GetFinancialPlanCountNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2012;

	/**
	 * Not assigned in this class; it stays null until code outside sets it.
	 */
	public FinancialPlanCountEntity datas;

	public void netDo(Context context, CommonSender comm, NetResopnseListener netListener) {
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest xco = new BeanLoginedRequest(comm);
		// The code is set before toEncodeRequest() runs in the argument list, so the encoded
		// request is built from a request that already carries it.
		xco.code = code;
		netDo(
				requestCode,
				context,
				NetUtil.createUri("https", "www.finance.example/webapi", -1,
                        "/api/Proposal/GetFinancialPlanCount", xco.toEncodeRequest(), null), netListener,
                false);
	}

    /**
     * Inner class: creating an instance needs an enclosing GetFinancialPlanCountNetRecevier.
     */
    public class FinancialPlanCountEntity implements Serializable {

        /**
         * Stored exactly as given; no validation or formatting happens here.
         */
        private String userNumber;
        private String healthDescription;
        /**
         * The counts are strings, not numbers, so callers doing arithmetic or ordering must parse
         * them and handle null or non-numeric text; compared as text, "10" sorts before "9".
         */
        private String proposalCount;
        private String insuranceCount;
        private String educationCount;
        private String retirementCount;
        /**
         * The ids are plain strings; nothing in this class ties an id to its count, so a count of
         * "0" alongside a non-null id is not prevented here.
         */
        private String proposalId;
        private String insurancePlanId;
        private String educationPlanId;
        private String retirementPlanId;

        public String getUserNumber() {
            return userNumber;
        }

        public void setUserNumber(String userNumber) {
            this.userNumber = userNumber;
        }

        public String getHealthDescription() {
            return healthDescription;
        }

        public void setHealthDescription(String healthDescription) {
            this.healthDescription = healthDescription;
        }

        /**
         * Returns the raw string, which is null when the field was never set.
         */
        public String getProposalCount() {
            return proposalCount;
        }

        public void setProposalCount(String proposalCount) {
            this.proposalCount = proposalCount;
        }

        public String getInsuranceCount() {
            return insuranceCount;
        }

        public void setInsuranceCount(String insuranceCount) {
            this.insuranceCount = insuranceCount;
        }

        public String getEducationCount() {
            return educationCount;
        }

        public void setEducationCount(String educationCount) {
            this.educationCount = educationCount;
        }

        public String getRetirementCount() {
            return retirementCount;
        }

        public void setRetirementCount(String retirementCount) {
            this.retirementCount = retirementCount;
        }

        public String getProposalId() {
            return proposalId;
        }

        public void setProposalId(String proposalId) {
            this.proposalId = proposalId;
        }

        public String getInsurancePlanId() {
            return insurancePlanId;
        }

        public void setInsurancePlanId(String insurancePlanId) {
            this.insurancePlanId = insurancePlanId;
        }

        public String getEducationPlanId() {
            return educationPlanId;
        }

        public void setEducationPlanId(String educationPlanId) {
            this.educationPlanId = educationPlanId;
        }

        public String getRetirementPlanId() {
            return retirementPlanId;
        }

        public void setRetirementPlanId(String retirementPlanId) {
            this.retirementPlanId = retirementPlanId;
        }
    }

}
