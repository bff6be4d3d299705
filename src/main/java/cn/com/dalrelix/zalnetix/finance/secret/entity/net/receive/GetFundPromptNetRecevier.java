package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class GetFundPromptNetRecevier extends AbstractUnLoginNetRecevier
	implements Serializable {
	/**
	 * The same value, 2012, also appears in three other receivers in this package.
	 */
	public final static transient int requestCode = 2012;


	public List<GetFundPromptNetRecevier$FundSearchResultEntity> datas;


	/**
	 * Wraps req with the device fingerprint as code, then encodes the bean for GetFundPrompt.
	 */
	public void netDo(Context ctx,
                      CommonSender req, NetResopnseListener listener) {
		String sedol = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(req);
		// Set before toEncodeRequest below, so the bean already carries it when it is encoded.
		bean.code = sedol;
		netDo(requestCode, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1,
				"/api/Funds/GetFundPrompt", bean
						.toEncodeRequest(), null), listener, false);
	}

}
