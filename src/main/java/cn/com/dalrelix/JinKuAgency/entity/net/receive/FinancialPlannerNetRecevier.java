/*
 * Fetches advisor profile details with a logged-in GET. It turns the request into the URI query
 * and passes the URI to the inherited netDo with its flag false. The listener receives the reply
 * under code 101.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.FinancialPlannerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;

import unnamed.NetUtil;

/**
 * 
 * 投顾简介
 *
 */
public class FinancialPlannerNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	/**
	 * Public field typed for this endpoint's planner entity.
	 */
	public FinancialPlannerEntity datas;
	
	/**
	 * Value also used by other receivers here, so it only identifies the call within a listener
	 * serving this class alone.
	 */
	public static final transient int requestGetUserDetailsInfo = 101;

	public void netGetUserDetailsInfo(Context context,
			BeanLoginedRequest<CommonSender> request,
			NetResopnseListener mListener) {
		// Only the query carries parameters; no body is posted.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Users/GetUserDetailsInfo",request.toEncodeRequest(), null);
		netDo(requestGetUserDetailsInfo, context, uri, mListener, false);
		
	}

}
