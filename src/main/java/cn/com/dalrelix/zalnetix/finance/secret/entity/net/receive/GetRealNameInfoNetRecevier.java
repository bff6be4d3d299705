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
 * 已认证的实名信息.
 */
public class GetRealNameInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2124;

	public ValidateCardInfoNetRecevier.BankcardInfo datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.finance.example/app/webapi", -1, "/api/Coin/GetRealNameInfo", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
