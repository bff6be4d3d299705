package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestGroupDetialsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 投资组合详情: the portfolio's products and profit trend.
 */
public class GetInvestmentPorfoliopDetailsNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 4003;

	public InvestGroupDetialsEntity datas;

	public void netModelPortfolioProfitTrend(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/IndividualModelPortfolio/ModelPortfolioProfitTrend", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
