/*
 * Posts an appointment for a logged-in user. netDo wraps the caller's CommonSender in a
 * BeanLoginedRequest, stamps it with the device fingerprint, and posts the encoded params to
 * Users/AddAppointment through the inherited postDialogDo under code 1529; the reply is typed as a
 * String in datas.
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

public class AddAppointmentNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 1529;

	public String datas;

	public void netDo(Context context, CommonSender input, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> cs = new BeanLoginedRequest<CommonSender>(input);
		cs.code = code;

		// The URI carries no query; all parameters, fingerprint included, travel in the
		// toEncodeParams result passed as the last argument.
		postDialogDo(requestCode, context,
				NetUtil.createUri("https", "www.service-host.example/app/webapi", -1, "/api/Users/AddAppointment", null, null),
				listener, cs.toEncodeParams());
	}
}
