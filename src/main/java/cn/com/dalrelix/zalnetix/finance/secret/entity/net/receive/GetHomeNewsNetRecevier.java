/*
 * Fetches home news and keeps the reply in datas as a GetHomeNewsEntity. netDo wraps the
 * CommonSender in a BeanRequest, puts RootApplication.getFingerPrint() into its code field,
 * encodes it into the query of the /api/News/GetHomeNews HTTPS address, and hands that to the
 * inherited netDo with requestCode 2009.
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

public class GetHomeNewsNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	
	public final static transient int requestCode = 2009;
	
	public GetHomeNewsNetRecevier$GetHomeNewsEntity datas;

	public void netDo(Context ctx, CommonSender req, NetResopnseListener listener ) {
		String sedol = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(req);
		// Set before encoding, so the code is in place when toEncodeRequest runs.
		bean.code = sedol;
		netDo(requestCode, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1,
				"/api/News/GetHomeNews", bean.toEncodeRequest(), null), listener, false);
	}
}
