/*
 * Reads, for a logged-in user, the created state of individual model portfolios.
 * netGetIndividualModelPortfolioCreatedState encodes the request into the URI query on the
 * IndividualModelPortfolio path and calls the inherited netDo with code 223; datas is typed as a
 * list of AdvisorInvestStateEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AdvisorInvestStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class AdvisorInvestStateNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public List<AdvisorInvestStateEntity> datas;

	public static final transient int requestGetIndividualModelPortfolioCreatedState = 223;
	private static final transient long serialVersionUID = -3446480845934577798L;

	/**
	 * Throws NullPointerException if request is null, since toEncodeRequest runs before netDo is
	 * reached.
	 */
	public void netGetIndividualModelPortfolioCreatedState(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetIndividualModelPortfolioCreatedState, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/IndividualModelPortfolio/GetIndividualModelPortfolioCreatedState", request.toEncodeRequest(), null),
				listener, false);
	}
}
