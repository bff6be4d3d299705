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
 * 微信提现开关.
 */
public class GetWeChatWithDrawSwitchStatusNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2131;

	public Boolean datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/Coin/GetWeChatWithDrawSwitchStatus", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
