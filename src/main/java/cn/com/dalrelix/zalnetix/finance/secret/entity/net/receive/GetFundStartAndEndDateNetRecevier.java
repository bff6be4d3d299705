package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 基金定投可选的起止日期.
 */
public class GetFundStartAndEndDateNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2112;

	public InvestTimeEntity datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "api.finance.example/webapi", -1, "/api/Funds/GetFundStartAndEndDate", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class InvestTimeEntity implements Serializable {
		public String investStartTime;
		public String investEndTime;

		public String getInvestStartTime() {
			return investStartTime;
		}

		public String getInvestEndTime() {
			return investEndTime;
		}
	}
}
