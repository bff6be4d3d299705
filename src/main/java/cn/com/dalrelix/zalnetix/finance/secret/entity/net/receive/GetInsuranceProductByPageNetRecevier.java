/*
 * Requests one page of insurance products. netDo wraps the CommonSender in a BeanRequest, sets its
 * code to RootApplication.getFingerPrint(), and sends the encoded wrapper as the query of the
 * /api/Insurance/GetInsuranceProductByPage HTTPS address through the inherited netDialogDo with
 * requestCode 2101.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

public class GetInsuranceProductByPageNetRecevier extends
		AbstractUnLoginNetRecevier implements Serializable{

	public final static transient int requestCode = 2101;

	/**
	 * The reply is held as a single String, not a typed entity, so callers get the raw value with
	 * no entity type attached.
	 */
	public String datas;

	private static final transient long serialVersionUID = -3446480845934577798L;

	// /api/Insurance/GetInsuranceProductByPage
	public void netDo(Context ctx,
                      CommonSender req, NetResopnseListener listener) {
		String sedol = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(req);
		// Set before the wrapper is encoded for the query.
		bean.code = sedol;
		netDialogDo(requestCode, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1,
				"/api/Insurance/GetInsuranceProductByPage", bean.toEncodeRequest(), null), listener, false);
	}

}
