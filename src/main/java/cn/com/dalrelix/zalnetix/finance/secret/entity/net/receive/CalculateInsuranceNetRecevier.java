/*
 * Submits an insurance plan calculation for a logged-in user. netDo wraps the CommonSender in a
 * BeanLoginedRequest and sets its code to the device fingerprint. It then posts the encoded
 * parameters over plain http with postDo and request code 2012. The reply is typed as
 * GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity.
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
 * 提交保险规划
 */
public class CalculateInsuranceNetRecevier extends AbstractLoginedNetRecevier implements Serializable{
	
	public static final transient int requestCode = 2012;
	
	/** 返回保险规划方案 */
	public GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity datas;
	
	/**
	 * 提交保险
	 * @param context
	 * @param coinrsInfo
	 * @param listener
	 */
	public void netDo(Context context,CommonSender coinrsInfo, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(coinrsInfo);
		// Assigned before toEncodeParams runs in the postDo argument list, so the code is already
		// set when the request is encoded.
		beanLoginedRequest.code = code;

		// Plain http here, while the education plan calculation uses https; otherwise the call has
		// the same form.
		postDo(requestCode, context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/Insurance/CalculateInsurance", null, null),
				listener,
				beanLoginedRequest.toEncodeParams());
	}

}
