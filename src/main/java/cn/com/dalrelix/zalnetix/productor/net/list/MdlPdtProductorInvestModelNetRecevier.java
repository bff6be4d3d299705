/*
 * Requests a model portfolio's profit trend by encoding the request into the query of the trend
 * endpoint and handing it to netDialogDo under id 4003. Unlike the list receivers, datas is
 * declared as a single detail entity rather than a list.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestModelDetialsEntity;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 类描述：Model波动净值走势数据
 */
public class MdlPdtProductorInvestModelNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取ModelPortfolioProfitTrend走势的网络请求id
	 */
	public final static transient int ModelPortfolioProfitTrend = 4003;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public MdlPdtInvestModelDetialsEntity datas;
	
	public void netModelPortfolioProfitTrend(Context act,EncodeRequest request,NetResopnseListener listener){
		// This call goes through netDialogDo, not netDo, and the id given here is the one the
		// listener's onResponse receives to tell this reply apart.
		netDialogDo(ModelPortfolioProfitTrend,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/IndividualModelPortfolio/ModelPortfolioProfitTrend", request.toEncodeRequest(), null)
				,listener, false);
	}

}
