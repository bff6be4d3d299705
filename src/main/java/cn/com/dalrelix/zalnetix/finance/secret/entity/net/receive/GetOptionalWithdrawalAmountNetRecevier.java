package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 可提现金额.
 */
public class GetOptionalWithdrawalAmountNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2118;

	public AllowWithdrawalAmount datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.finance.example/app/webapi", -1, "/api/Coin/GetOptionalWithdrawalAmount", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class AllowWithdrawalAmount implements Serializable {
		public List<Integer> allowWithdrawalAmount;
	}
}
