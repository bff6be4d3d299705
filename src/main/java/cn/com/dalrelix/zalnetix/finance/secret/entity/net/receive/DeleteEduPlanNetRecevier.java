/*
 * Deletes an education plan. netDo wraps the given CommonSender in a BeanLoginedRequest stamped
 * with the RootApplication fingerprint, then posts its encoded params through postDialogDo. Unlike
 * DelectFinanceProgremNetRecevier, the caller passes the raw sender rather than a prepared
 * request, so the fingerprint is added here on every call.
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

/****
 * 
 * 删除教育规划
 * ***/
public class DeleteEduPlanNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	/**
	 * 1001 also tags replies from the financial-plan and insurance-plan deletions.
	 */
	public static final transient int requestCode = 1001;
    public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
        String finger = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> br = new BeanLoginedRequest<CommonSender>(sender);
        br.code = finger;
        postDialogDo(requestCode, context, NetUtil.createUri("http","www.service.example/jinku/webapi", -1, "/api/Education/DeleteEducationPlan", null, null), listener, br.toEncodeParams());
    }
	private static final transient long serialVersionUID = -3446480845934577798L;
	public CommonSender datas;
}
