package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 理财规划列表与搜索.
 */
public class FinancePlanningInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestGetProposalListInfo = 2210;
	public static final transient int requestGetSearchProposalList = 2211;

	public List<PlanningInfoEntity> datas;

	public void netGetProposalListInfo(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("https", "www.finance.example/webapi", -1, "/api/Proposal/GetFinancePlanningInfo", request.toEncodeRequest(), null);
		netDo(requestGetProposalListInfo, context, uri, listener, false);
	}

	public void netGetSearchProposalList(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("https", "www.finance.example/webapi", -1, "/api/Proposal/GetSearchProposalList", request.toEncodeRequest(), null);
		netDo(requestGetSearchProposalList, context, uri, listener, false);
	}
}
