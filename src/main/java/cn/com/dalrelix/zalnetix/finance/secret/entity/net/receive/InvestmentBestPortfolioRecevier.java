/*
 * Fetches the best individual model portfolios without login, either live or from a stored
 * response. netGetBestIndividualModel sends the encoded params in the query with netDo.
 * netGetDifClientInfoInCache looks up a response under the bare endpoint URI and hands it to the
 * listener at once. Both use request code 906.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestmentPortfolioEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获取投资组合数据实体
 * 
 */

public class InvestmentBestPortfolioRecevier extends AbstractUnLoginNetRecevier implements Serializable {
	public static final transient int requestGetBestIndividualModel = 906;
	private static final transient long serialVersionUID = -3446480845934577798L;
	/**
	 * List of portfolios, one InvestmentPortfolioEntity each.
	 */
	public List<InvestmentPortfolioEntity> datas;

	/**
	 * 信息请求
	 */
	public void netGetBestIndividualModel(Context context, EncodeRequest params, NetResopnseListener listener) {
		netDo(requestGetBestIndividualModel, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/IndividualModelPortfolio/GetBestIndividualModel", params.toEncodeRequest(), null), listener, false);
	}

	public void netGetDifClientInfoInCache(Context context, NetResopnseListener listener) {
		URI createUri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/IndividualModelPortfolio/GetBestIndividualModel", null, null);
		// The stored object must be an InvestmentBestPortfolioRecevier or the cast throws
		// ClassCastException; a null passes through.
		InvestmentBestPortfolioRecevier cacheResponed = (InvestmentBestPortfolioRecevier) getCacheResponed(createUri.toString());
		listener.onResponse(requestGetBestIndividualModel, createUri.toString(), cacheResponed);
	};

}
