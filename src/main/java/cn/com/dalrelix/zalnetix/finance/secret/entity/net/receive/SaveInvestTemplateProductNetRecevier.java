/*
 * Adds an individual model portfolio template for a logged-in user by encoding a caller-built
 * BeanLoginedRequest and posting it to IndividualModelPortfolio/AddIndividualModel through
 * postDialogDo.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.NetUtil;

public class SaveInvestTemplateProductNetRecevier extends AbstractLoginedNetRecevier {
	private static final long serialVersionUID = 4374225013489115710L;
	public final static transient int requestAddIndividualModel = 2002; // 添加模版

	public CommonSender datas;

	/**
	 * Unlike most save receivers in this package, this method does not set the fingerprint itself;
	 * any code that should be sent must already be on param before the call.
	 */
	public void netPostAddIndividualModel(Context ctx, BeanLoginedRequest<CommonSender> param , NetResopnseListener listener) {
		postDialogDo(requestAddIndividualModel, ctx, NetUtil.createUri("http", "www.server.example/app/webapi", -1, "api/IndividualModelPortfolio/AddIndividualModel", null, null),
				listener, param.toEncodeParams());
	}
}
