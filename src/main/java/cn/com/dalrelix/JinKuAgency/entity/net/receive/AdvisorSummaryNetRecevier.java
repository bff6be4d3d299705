/*
 * Fetches the advisor summary with a logged-in GET. It encodes the request into the URI query and
 * hands the URI to the inherited netDo with its flag false. The reply comes back to the listener
 * under code 101.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.AdvisorSummaryEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;

import unnamed.NetUtil;

/**
 * 规划成功率
 *
 */
public class AdvisorSummaryNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	/**
	 * Public field typed for this endpoint's summary entity.
	 */
	public AdvisorSummaryEntity datas;
	
	/**
	 * Also 101 in other receivers here, so it identifies the call only within a listener that
	 * handles this receiver alone.
	 */
	public static final transient int requestGetAdvisorSummary = 101;

	public void netGetAdvisorSummary(Context context,
			BeanLoginedRequest<CommonSender> request,
			NetResopnseListener mListener) {
		// No port (-1) and no fragment; the encoded request is the whole query.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/AdvisorSummary/GetAdvisorSummary",request.toEncodeRequest(), null);
		netDo(requestGetAdvisorSummary, context, uri, mListener, false);
		
	}

}
