/*
 * Reads client warning settings from two endpoints through one receiver. Each method encodes the
 * logged-in request into the URI query and runs the inherited netDo with its flag false. Because
 * the two methods pass different codes, 101 and 102, one listener can tell which list arrived.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.ClientWarningSetEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获取客户警示值设置
 *
 */
public class ClientWarningSetInfoNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	/**
	 * A list rather than a single entity, since these endpoints yield several settings.
	 */
	public List<ClientWarningSetEntity> datas;
	
	public static final transient int requestGetAccountAlertInfo = 101;
	/**
	 * Must stay different from requestGetAccountAlertInfo so that replies from the two methods
	 * stay distinguishable in a shared listener.
	 */
	public static final transient int requestGetPromptAccountAlertInfo = 102;

	public void netGetAccountAlertInfo(Context context,
			BeanLoginedRequest<CommonSender> request, 
			NetResopnseListener mListener) {
		// Same host and query encoding as netGetPromptAccountAlertInfo; only the path and the code
		// differ.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Warning/GetAccountAlertInfo",request.toEncodeRequest(), null);
		netDo(requestGetAccountAlertInfo, context, uri, mListener, false);
		
	}

	public void netGetPromptAccountAlertInfo(Context context,
			BeanLoginedRequest<CommonSender> request,
			NetResopnseListener mListener) {
		// Parameters again travel in the query string built by toEncodeRequest.
		URI uri = NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Warning/GetPromptAccountAlertInfo",request.toEncodeRequest(), null);
		netDo(requestGetPromptAccountAlertInfo, context, uri, mListener, false);
		
	}
}
