/*
 * Takes an entered insurance product off the shelf for a logged-in user. netDo wraps the caller's
 * CommonSender in a BeanLoginedRequest stamped with the fingerprint string. It posts the encoded
 * params over plain http via postDialogDo with request code 2012.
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
 * 下架录入险种
 * 
 */
public class OffShelfInsuranceProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public static final transient int requestCode = 2012;
	/**
	 * The result is carried back as a plain string.
	 */
	public String datas;

	/**
	 * 请求下架险种
	 */
	public void netDo(Context context, CommonSender params, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();

		BeanLoginedRequest bean = new BeanLoginedRequest<CommonSender>(params);
		// Assigned before toEncodeParams is called below.
		bean.code = code;

		postDialogDo(requestCode, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/ProductManager/OffShelfInsuranceProduct", null, null), listener, bean.toEncodeParams());
	}

}
