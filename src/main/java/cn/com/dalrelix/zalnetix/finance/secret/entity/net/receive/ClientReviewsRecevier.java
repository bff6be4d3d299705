/*
 * Sends risk-questionnaire requests through the non-login base, taking a plain BeanRequest instead
 * of the logged-in request type. Fetching the questions puts sendBean into the URL query and calls
 * netDo. Fetching the report leaves the query null and passes sendBean.toEncodeParams() to
 * postDialogDo.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.NetUtil;

public class ClientReviewsRecevier extends AbstractUnLoginNetRecevier {
	private static final long serialVersionUID = 4374225013489115710L;

	/**
	 * One ClientReviewsEntity field is declared for both calls in this class; no method here
	 * assigns it.
	 */
	public ClientReviewsEntity datas;

	public static final transient int requestGetRiskQuestions = 101;

	public void netGetRiskQuestions(Context context, BeanRequest<CommonSender> sendBean, NetResopnseListener resopnseListener) {
		netDo(requestGetRiskQuestions, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/RiskQuestions/GetRiskQuestions", sendBean.toEncodeRequest(), null), resopnseListener, false);
	}

	public static final transient int requestGetRiskQuestionReport = 102;

	public void netGetRiskQuestionReport(Context context, BeanRequest<CommonSender> sendBean, NetResopnseListener resopnseListener) {
		// Unlike netGetRiskQuestions, the parameters are not in the URL; they go to postDialogDo
		// as the last argument.
		postDialogDo(requestGetRiskQuestionReport, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/RiskQuestions/GetRiskQuestionReport", null, null), resopnseListener, sendBean.toEncodeParams());
	}
	
}
