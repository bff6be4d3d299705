package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 理财需求-客户选定理财师的方案.
 */
public class FinanceNeedsChoiceAdvisorRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2103;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.api-host.example/app/webapi", -1, "/api/FinancialNeeds/FinanceNeedsChoiceAdvisor", null, null);
		postDialogDo(requestCode, context, uri, listener, request.toEncodeParams());
	}
}
