/*
 * Fetches the advisor's portfolio allocation list with a logged-in GET. The request's encoded form
 * becomes the URI query, and the inherited netDo runs with its flag false. The listener gets the
 * reply tagged with code 101.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.PortfolioAllocationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 关注客户 --- 投顾组合配置
 *
 */
public class PortfolioAllocationNetRecevier extends AbstractLoginedNetRecevier {

	/**
	 * List field, since the endpoint yields several allocation entries.
	 */
	public List<PortfolioAllocationEntity> datas;

	
	/**
	 * Value shared with other receivers in this document; it identifies the call only within a
	 * listener serving this class alone.
	 */
	public static final transient int requestGetAdvisorAllocation = 101;

	public void netGetAdvisorAllocation(Context context,
			BeanLoginedRequest<CommonSender> request,
			NetResopnseListener mListener) {
		// Same path prefix as the advisor summary call, but a different endpoint.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/AdvisorSummary/GetAdvisorAllocation",request.toEncodeRequest(), null);
		netDo(requestGetAdvisorAllocation, context, uri, mListener, false);
		
	}

}
