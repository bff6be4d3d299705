/*
 * Submits a verification for a logged-in user to the CheckFailReason endpoint, with the reply
 * typed as plain text in datas. netDo wraps the CommonSender in a BeanLoginedRequest and sets the
 * device fingerprint as its code. It then posts the encoded parameters with code 2012 through
 * postDialogDo.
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

/**
 * 运营通道提交验证
 */
public class CheckFailReasonNetRecevier extends AbstractLoginedNetRecevier implements Serializable{

	public static final transient int requestCode = 2012;

	/** 返回提示信息 */
	public String datas;
	
	/**
	 * 运营通道提交验证
	 * @param context
	 * @param coinrsInfo
	 * @param listener
	 */
	public void netDo(Context context,CommonSender coinrsInfo, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(coinrsInfo);
		// Assigned before the request is encoded inside the postDialogDo argument list, so the
		// fingerprint is already set at encoding time.
		beanLoginedRequest.code = code;

		postDialogDo(requestCode, context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/Coin/CheckFailReason", null, null),
				listener,
				beanLoginedRequest.toEncodeParams());
	}

}
