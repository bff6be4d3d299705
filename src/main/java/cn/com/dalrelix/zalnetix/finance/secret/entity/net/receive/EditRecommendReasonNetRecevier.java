/*
 * Sends one request to the Users/EditRecommendReason path. netDo wraps the caller's CommonSender
 * in a BeanLoginedRequest, stores the application fingerprint in its code field, and builds the
 * URI with a null query. It then passes the encoded parameters to the inherited postDialogDo under
 * requestCode 0x5f9 (1529).
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;
import java.net.URI;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

public class EditRecommendReasonNetRecevier extends AbstractLoginedNetRecevier implements Serializable{
	public static final transient int requestCode = 0x5f9;
	
	public String datas;

	/**
	 * The wrapper's code field is filled before encoding, so the fingerprint is in place when
	 * toEncodeParams produces the posted parameters.
	 */
	public void netDo(Context context, CommonSender netSender, NetResopnseListener listener) {
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> ql = new BeanLoginedRequest<CommonSender>(netSender);
		ql.code = fingerPrint;
		URI uriUrl = NetUtil.createUri("http", 
				"www.service.example/webapi", -1, "/api/Users/EditRecommendReason", null, null);
		postDialogDo(requestCode, context, uriUrl, listener, ql.toEncodeParams());
	}
}
