/*
 * Submits a withdrawal application for a logged-in user to Coin/ApplyWithdraw. netDo wraps the
 * CommonSender in a BeanLoginedRequest, sets its code to the device fingerprint, and posts the
 * encoded params via postDialogDo with code 2009.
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

public class ApplyWithdrawNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2009;

	/**
	 * Holds the reply as a plain String rather than an entity type.
	 */
	public String datas;

	public void netDo(Context context, CommonSender input, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> cs = new BeanLoginedRequest<CommonSender>(input);
		cs.code = code;

		postDialogDo(requestCode, context,
				NetUtil.createUri("https", "www.service-host.example/app/webapi", -1, "/api/Coin/ApplyWithdraw", null, null), listener,
				cs.toEncodeParams());
	}
}
