/*
 * Fetches the current user's coins from /api/Coin/GetCurrentCoins over https. netDo wraps the
 * caller's CommonSender in a BeanLoginedRequest and sets its code to the app fingerprint. It then
 * encodes the request as the URI query and passes the URI with request code 2005 to the inherited
 * netDo overload.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetCurrentCoinsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 获取当前用户的礼金余额
 */
public class GetCurrentCoinsRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2005;

	/**
	 * Fixes the serialization stream version for this Serializable class; the transient modifier
	 * does not change that for a static field.
	 */
	private static final transient long serialVersionUID = -3446480845934577797L;

	/**
	 * Not assigned in this class; it remains null until set from outside.
	 */
	public GetCurrentCoinsEntity datas;

	public void netDo(Context context, CommonSender comm, NetResopnseListener netListener) {
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest xco = new BeanLoginedRequest(comm);
		xco.code = code;
		// Calls the inherited overload that takes a code, context, URI, listener and flag, not
		// this three-parameter method, so there is no recursion.
		netDo(
				requestCode,
				context,
				NetUtil.createUri("https", "www.finance.example/webapi", -1,
						"/api/Coin/GetCurrentCoins", xco.toEncodeRequest(), null), netListener,
                false);
	}

}
