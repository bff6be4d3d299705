package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 组合收益排行.
 */
public class GetAllIndividualModelRankRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2106;

	public List<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/IndividualModelPortfolio/GetAllIndividualModelRank", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
