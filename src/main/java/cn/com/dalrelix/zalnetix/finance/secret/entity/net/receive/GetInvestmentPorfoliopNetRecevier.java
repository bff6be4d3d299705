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
 * 理财师的组合排行.
 */
public class GetInvestmentPorfoliopNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {


	public List<InvestmentPortfolioEntity> datas;

	public static final transient int requestCode = 4001;

	/** showDialog puts up the blocking wait dialog while the list loads. */
	public void netIndividualModelPortfolioRank(Context context, EncodeRequest request, NetResopnseListener listener, boolean showDialog) {
		URI uri = NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/IndividualModelPortfolio/IndividualModelPortfolioRank", request.toEncodeRequest(), null);
		if (showDialog) {
			netDialogDo(requestCode, context, uri, listener, false);
		} else {
			netDo(requestCode, context, uri, listener, false);
		}
	}


}
