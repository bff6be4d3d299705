/*
 * Saves the user's product interest choices. The CommonSender is wrapped in a BeanLoginedRequest
 * with the app fingerprint as its code, encoded, and posted over https to
 * CommonInfo/SaveUserProductInterest via postDialogDo.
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

public class SaveUserInvestPreferenceNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	/**
	 * This is one of three CommonInfo save codes: 1629 here, 1729 for experience and 1829 for
	 * period.
	 */
	public final static transient int requestCode = 1629;
	public String datas;

	/**
	 * Posts to SaveUserProductInterest, a path that does not match the class name, so search by
	 * path when tracing server calls.
	 */
	public void netDo(Context ctx, CommonSender body, NetResopnseListener listener) {
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> bodyReq = new BeanLoginedRequest<CommonSender>(body);
		bodyReq.code = fingerPrint;
    	postDialogDo(requestCode, ctx, NetUtil.createUri("https", "www.server.example/app/webapi", -1, "/api/CommonInfo/SaveUserProductInterest", null, null),
    			listener, bodyReq.toEncodeParams());
	}
}
