/*
 * Posts a product recommendation for a logged-in user to Users/AddRecommendProduct, following the
 * same wrap, fingerprint and post steps as the appointment and financial case receivers.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

public class AddRecommendProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 1529;

	public String datas;

	/**
	 * Builds a fresh BeanLoginedRequest each call, so the fingerprint is read anew for every post;
	 * the URI has no query because the params go in the last postDialogDo argument.
	 */
	public void netDo(Context context, CommonSender input, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> cs = new BeanLoginedRequest<CommonSender>(input);
		cs.code = code;

		postDialogDo(requestCode, context,
				NetUtil.createUri("https", "www.service-host.example/app/webapi", -1, "/api/Users/AddRecommendProduct", null, null),
				listener, cs.toEncodeParams());
	}
}
