/*
 * Saves WeChat info for a logged-in user through the Coin endpoint. The CommonSender is wrapped in
 * a BeanLoginedRequest with the app fingerprint as its code, encoded, and posted over https via
 * postDo.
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

public class SaveWechatInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    public final static transient int requestCode = 2009;
	/**
	 * A float, unlike the String or entity datas of the other save receivers.
	 */
	public float datas;

	/**
	 * Calls postDo rather than the postDialogDo used by most save receivers here; the URI and
	 * encoded params are built the same way.
	 */
	public void netDo(Context ctx, CommonSender body, NetResopnseListener listener) {
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> bodyReq = new BeanLoginedRequest<CommonSender>(body);
		bodyReq.code = fingerPrint;
    	postDo(requestCode, ctx, NetUtil.createUri("https", "www.server.example/app/webapi", -1, "/api/Coin/SaveWechatInfo", null, null),
    			listener, bodyReq.toEncodeParams());
	}
}
