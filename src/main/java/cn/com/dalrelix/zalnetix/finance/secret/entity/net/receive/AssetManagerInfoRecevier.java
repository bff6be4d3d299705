/*
 * Loads advisor allocation information for a logged-in user from
 * AdvisorSummary/GetAdvisorAllocation, typed as a list of AssetManagerInfo. The request is encoded
 * into the URI query, and netDo receives a negative request code with the listener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.AssetManagerInfo;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.util.List;

import unnamed.NetUtil;

public class AssetManagerInfoRecevier extends AbstractLoginedNetRecevier {
	
	private static final long serialVersionUID = -8762757075059359565L;
	public List<AssetManagerInfo> datas;
	
	public static final transient int requestGetAdvisorAllocation = -87627570;

	/**
	 * request must be non-null, as its toEncodeRequest result forms the query.
	 */
	public void netGetAdvisorAllocationInfo(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetAdvisorAllocation, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/AdvisorSummary/GetAdvisorAllocation", request.toEncodeRequest(), null), listener, false);
	}
}
