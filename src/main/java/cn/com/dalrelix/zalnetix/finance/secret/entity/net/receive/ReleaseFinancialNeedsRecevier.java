/*
 * Posts a financial-needs release for a logged-in user. netDo wraps the CommonSender in a
 * BeanLoginedRequest and sets its code to the application fingerprint. It then sends the encoded
 * parameters as the body through postDialogDo under code 2005. The URI uses the https scheme,
 * unlike the http POST receivers such as OffShelfProductNetRecevier. datas is typed as
 * GetCurrentCoinsEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetCurrentCoinsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

public class ReleaseFinancialNeedsRecevier extends AbstractLoginedNetRecevier implements Serializable {


	private static final transient long serialVersionUID = -3446480845934577797L;
	public static final transient int requestCode = 2005;

	public GetCurrentCoinsEntity datas;
	
	public void netDo(Context context, CommonSender commonSender,NetResopnseListener netResopnseListener) {
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
		// The fingerprint has to be set before toEncodeParams runs in the call below, because the
		// parameters are built at that point.
		beanLoginedRequest.code = fingerPrint;
		// The query argument is null, so the body is the only place the request data travels.
		super.postDialogDo(requestCode, context, NetUtil.createUri("https",
				"api.finance.example/webapi", -1, "/api/FinancialNeeds/ReleaseFinancialNeeds",
				null, null), netResopnseListener, beanLoginedRequest
				.toEncodeParams());
	}

	
}
