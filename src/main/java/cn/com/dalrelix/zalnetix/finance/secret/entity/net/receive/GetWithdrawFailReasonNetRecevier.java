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
 * 最近一次提现的结果与失败原因.
 */
public class GetWithdrawFailReasonNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2132;

	public CashoutResult datas;

	public static final String NAME_MISMATCH = "NAME_MISMATCH";

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/Coin/GetWithdrawFailReason", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class CashoutResult implements Serializable {
		public String id;
		public int status;
		public String failCode;
		public String reason;

		public String getId() {
			return id;
		}

		public int getStatus() {
			return status;
		}

		public String getFailCode() {
			return failCode;
		}

		public String getReason() {
			return reason;
		}
	}
}
