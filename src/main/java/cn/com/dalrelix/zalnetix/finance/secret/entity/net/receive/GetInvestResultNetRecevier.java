package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

public class GetInvestResultNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	
	/**
	 * Shares 2012 with three other receivers here.
	 */
	public final static transient int requestCode = 2012;
	
	/**
	 * One result object that holds both the summary and the monthly list.
	 */
	public GetInvestResultNetRecevier$InvestResultEntity datas;

	
	/**
	 * Same fingerprint-then-encode steps as GetFundPromptNetRecevier, but sent through netDialogDo
	 * rather than netDo.
	 */
	public void netDo(Context ctx,
                      CommonSender req, NetResopnseListener listener) {
		String sedol = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(req);
		bean.code = sedol;
		netDialogDo(requestCode, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1, "/api/Funds/GetInvestResult", bean.toEncodeRequest(),
				null), listener, false);
	}
}
