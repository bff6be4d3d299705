package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 搜索理财师 by key near the current position.
 */
public class GetPlanInfoListNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestGetSearchAdvisors = 603;

	public List<FinancePlanInfoEntity> datas;

	public void netGetSearchAdvisors(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/FindAdvisor/GetSearchAdvisors", request.toEncodeRequest(), null);
		netDo(requestGetSearchAdvisors, context, uri, listener, false);
	}
}
