/*
 * Fetches client completion information with a logged-in GET. The request is encoded into the URI
 * query, and the inherited netDo is invoked with its flag false. The listener receives the reply
 * tagged with code 101.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.ClientCompletionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;

import unnamed.NetUtil;

/**
 * 
 * 目标客户概念信息
 *
 */
public class ClientCompletionNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	/**
	 * Public field typed for this endpoint's completion entity.
	 */
	public ClientCompletionEntity datas;
	
	/**
	 * Shares the value 101 with other receivers in this document, so one listener mixing them
	 * cannot tell replies apart by code alone.
	 */
	public static final transient int requestGetClientCompletionInfo = 101;

	public void netGetClientCompletionInfo(Context context,
			BeanLoginedRequest<CommonSender> request,
			NetResopnseListener mListener) {
		// All parameters ride in the query string; nothing goes in a body.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Proposal/GetClientCompletionInfo",request.toEncodeRequest(), null);
		netDo(requestGetClientCompletionInfo, context, uri, mListener, false);
		
	}

}
