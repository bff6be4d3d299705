package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 选项值列表 by optionListType, as plain texts.
 */
public class GetOptionListByTypeNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2116;

	public List<String> datas;

	public static final String TYPE_RISK_PROFILE = "RiskProfile";
	public static final String TYPE_REFERENCE_ASSETS = "ReferenceAssets";

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.service.example/webapi", -1, "/api/CommonInfo/GetOptionListByType", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
