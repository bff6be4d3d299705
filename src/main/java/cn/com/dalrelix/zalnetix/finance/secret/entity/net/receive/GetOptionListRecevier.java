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
 * 选项列表 by typeName: each option has a code and a text.
 */
public class GetOptionListRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2117;

	public List<Option> datas;

	public static final String TYPE_YEAR_INCOME = "YearIncome";
	public static final String TYPE_RISK_PROFILE = "RiskProfile";
	public static final String TYPE_REFERENCE_ASSETS = "ReferenceAssets";
	public static final String TYPE_Invest_Preference = "InvestPreference";

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.service.example/webapi", -1, "/api/CommonInfo/GetOptionList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class Option implements Serializable {
		public String code;
		public String text;
		public int type;
		public boolean checked;
		public String choocePlanId;

		public Option() {
		}

		public Option(String text, String code) {
			this.text = text;
			this.code = code;
		}

		@Override
		public String toString() {
			return text;
		}
	}
}
