/*
 * Asks for the created state of an individual model portfolio. netDo wraps the CommonSender in a
 * BeanLoginedRequest rather than the BeanRequest the other senders here use, sets its code to
 * RootApplication.getFingerPrint(), and passes the encoded wrapper as the query of an HTTPS
 * address to the inherited netDialogDo under requestGetAdvisorInfo.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

public class GetIndividualModelPortfolioCreatedStateRecevier extends
AbstractUnLoginNetRecevier implements Serializable{

	public final static transient int requestGetAdvisorInfo = 603;

	/**
	 * The reply is typed as the AdvisorAndProductRecommandedEntity declared in
	 * FindAdvisorAndProductNetRecevier.
	 */
	public FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity datas;

	private static final transient long serialVersionUID = -3446480845934577798L;

	// /api/IndividualModelPortfolio/GetIndividualModelPortfolioCreatedState
	public void netDo(Context ctx,
                      CommonSender req, NetResopnseListener listener) {
		String sedol = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> bean = new BeanLoginedRequest<CommonSender>(req);
		// Assigned before toEncodeRequest runs below.
		bean.code = sedol;
		netDialogDo(requestGetAdvisorInfo, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1,
				"/api/IndividualModelPortfolio/GetIndividualModelPortfolioCreatedState", bean.toEncodeRequest(), null), listener, false);
	}

}
