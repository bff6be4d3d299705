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
 * 银行卡信息校验 by card number.
 */
public class ValidateCardInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2133;

	public BankcardInfo datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/Coin/ValidateCardInfo", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class BankcardInfo implements Serializable {
		public String cardNo;
		public String cardType;
		public String bankName;
		public String bankLogo;
		public String bankTel;
		public String bankWebsite;
		public String province;
		public String city;
		public boolean isRealName;
		public boolean validated;
		public String msg;
		public String idCardNo;
		public String actualName;
		public String mobile;

		/** Takes the card data of another result, keeping this one's real-name data. */
		public void bingFromOther(BankcardInfo other) {
			cardNo = other.cardNo;
			cardType = other.cardType;
			bankName = other.bankName;
			bankLogo = other.bankLogo;
			bankTel = other.bankTel;
			bankWebsite = other.bankWebsite;
			province = other.province;
			city = other.city;
			msg = other.msg;
		}
	}
}
