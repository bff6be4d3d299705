/*
 * Submits a financial case for a logged-in user by posting. The input CommonSender is wrapped in a
 * BeanLoginedRequest whose code is set to the device fingerprint before encoding, and postDialogDo
 * sends it to Users/AddFinancialCase with code 1529.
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

public class AddFinancialCaseNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 1529;

	public String datas;

	public void netDo(Context context, CommonSender input, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> cs = new BeanLoginedRequest<CommonSender>(input);
		// Set before toEncodeParams is called, so the fingerprint is part of the encoded
		// parameters.
		cs.code = code;

		postDialogDo(requestCode, context,
				NetUtil.createUri("https", "www.service-host.example/app/webapi", -1, "/api/Users/AddFinancialCase", null, null),
				listener, cs.toEncodeParams());
	}
}
