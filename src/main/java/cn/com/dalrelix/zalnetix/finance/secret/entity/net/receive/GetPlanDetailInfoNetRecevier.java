package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 理财师详情 as seen from the current position.
 */
public class GetPlanDetailInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestGetAdvisorInfo = 603;

	public PlanDetailInfoEntity datas;

	public void netGetAdvisorInfo(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/FindAdvisor/GetPlanDetailInfo", request.toEncodeRequest(), null);
		netDo(requestGetAdvisorInfo, context, uri, listener, false);
	}
}
