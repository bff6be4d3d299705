/*
 * Updates a client's remark name through the logged-in base's postDo under code 2212, on the Users
 * UpdateClientName path. Each method puts the request's toEncodeParams into the URI query and also
 * passes the same toEncodeParams as the POST body, so the parameters are encoded twice per call.
 * datas is typed as CommonSender.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

public class RemarkNameNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestUpdateClientName = 2212;

	public CommonSender datas;
	
	/**
	 * toEncodeParams is called once for the URI and again for the body. Both calls read the same
	 * request, so the two results come from the same data.
	 */
	public void netUpdateClientName(Context context, BeanLoginedRequest<CommonSender> beanLoginedRequest,NetResopnseListener netResopnseListener) {
		super.postDo(requestUpdateClientName,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Users/UpdateClientName", beanLoginedRequest
								.toEncodeParams(), null), netResopnseListener, beanLoginedRequest
								.toEncodeParams());
	}
	
	/**
	 * Calls postDo with the same code, path, query and body as netUpdateClientName. The two
	 * methods therefore behave the same way.
	 */
	public void netDialogUpdateClientName(Context context, BeanLoginedRequest<CommonSender> beanLoginedRequest,NetResopnseListener netResopnseListener) {
		super.postDo(requestUpdateClientName,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Users/UpdateClientName", beanLoginedRequest
								.toEncodeParams(), null), netResopnseListener, beanLoginedRequest
								.toEncodeParams());
	}
	
}
