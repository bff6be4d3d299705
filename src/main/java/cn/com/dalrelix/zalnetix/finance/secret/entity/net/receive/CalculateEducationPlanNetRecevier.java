/*
 * Submits an education-fund plan calculation for a logged-in user. netDo wraps the CommonSender in
 * a BeanLoginedRequest and sets its code to the device fingerprint. It then sends the encoded
 * parameters over https with postDo and request code 2012. The reply is typed as
 * GetPlanDetailEduNetRecevier.EduPlanDetailEntity.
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
 * 提交教育金规划
 */
public class CalculateEducationPlanNetRecevier extends AbstractLoginedNetRecevier implements Serializable{
	
	/**
	 * 2012 is also the code in the insurance, retirement, recommendation and fail-reason
	 * receivers, so a listener shared among them cannot tell the replies apart by code alone.
	 */
	public static final transient int requestCode = 2012;
	
	/** 返回教育金规划方案 */
	public GetPlanDetailEduNetRecevier.EduPlanDetailEntity datas;
	
	/**
	 * 提交教育金规划
	 * @param context
	 * @param coinrsInfo
	 * @param listener
	 */
	public void netDo(Context context,CommonSender coinrsInfo, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(coinrsInfo);
		beanLoginedRequest.code = code;

		// Goes through postDo rather than postDialogDo; the URI has no query and the encoded
		// request travels as the parameter argument.
		postDo(requestCode, context,
				NetUtil.createUri("https", "www.app.example/webapi", -1, "/api/Education/CalculateEducationPlan", null, null),
				listener,
				beanLoginedRequest.toEncodeParams());
	}

}
