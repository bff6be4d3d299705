/*
 * Saves an education plan for a logged-in user. netDo wraps the CommonSender in a
 * BeanLoginedRequest and sets its code to the application fingerprint. It then posts the encoded
 * parameters as the body to the Education SaveEducationPlan path over https, through postDialogDo
 * under code 2012.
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

public class SaveEducationPlanNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2012;

	/**
	 * Reuses the nested EduPlanDetailEntity type declared in GetPlanDetailEduNetRecevier, so both
	 * receivers share one data type.
	 */
	public GetPlanDetailEduNetRecevier.EduPlanDetailEntity datas;
	
	public void netDo(Context context, CommonSender commonSender,NetResopnseListener netResopnseListener) {
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
		// The code must be set before toEncodeParams is evaluated in the call below.
		beanLoginedRequest.code = fingerPrint;
		super.postDialogDo(requestCode, context, NetUtil.createUri("https",
				"api.finance.example/webapi", -1, "/api/Education/SaveEducationPlan",
				null, null), netResopnseListener, beanLoginedRequest
				.toEncodeParams());
		
	}

	
}
