/*
 * Fetches advisor check-alert data with a logged-in GET. The request's encoded form becomes the
 * URI query, and the inherited netDo runs the call with its flag set to false. The listener gets
 * the reply under code 101.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.AdvisorCheckAlertEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;

import unnamed.NetUtil;

public class AdvisorCheckAlertNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	/**
	 * Public field typed for this endpoint's response entity.
	 */
	public AdvisorCheckAlertEntity datas;
	
	/**
	 * Same value as the codes of several other receivers here. A listener serving more than one of
	 * them needs more than the code to route replies.
	 */
	public static final transient int requestGetAdvisorCheckAlert = 101;

	public void netGetAdvisorCheckAlert(Context context,
			BeanLoginedRequest<CommonSender> request,
			NetResopnseListener mListener) {
		// Parameters go in the query string through toEncodeRequest, and no body is sent.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Warning/GetAdvisorCheckAlert",request.toEncodeRequest(), null);
		netDo(requestGetAdvisorCheckAlert, context, uri, mListener, false);
		
	}

}
