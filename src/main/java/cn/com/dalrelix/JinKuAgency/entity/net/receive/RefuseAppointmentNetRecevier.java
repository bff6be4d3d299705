/*
 * Refuses an appointment. It wraps the caller's sender in a logged-in request carrying the app
 * fingerprint and posts it through the inherited dialog-showing helper. The listener receives the
 * outcome under code 1314.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 拒绝预约
 * 
 */
public class RefuseAppointmentNetRecevier extends AbstractLoginedNetRecevier
		implements Serializable {

	private static final long serialVersionUID = 8047147124677448838L;

	/**
	 * One below the accept receiver's 1315, so a listener handling both can tell them apart.
	 */
	public static final int requstCode = 1314;
	public void netDo(Context context, CommonSender bean,
			NetResopnseListener netResopnseListener) {
		// The fingerprint comes from the application before each call, not from a stored field.
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<>(
				bean);
        // Must be set before toEncodeParams so that the fingerprint is in the encoded body.
        request.code = code;
		// Query null; every parameter goes in the POST body.
		postDialogDo(requstCode, context, NetUtil.createUri("http",
				"www.advisor.example/portal/webapi", -1,
				"/api/Appointment/RefuseAppointment", null, null),
				netResopnseListener, request.toEncodeParams());
	}
}
