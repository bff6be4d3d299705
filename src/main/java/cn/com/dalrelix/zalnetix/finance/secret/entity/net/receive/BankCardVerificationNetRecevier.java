/*
 * Submits a bank-card verification for a logged-in user. netDo wraps the caller's CommonSender in
 * a BeanLoginedRequest, stamps it with the device fingerprint from RootApplication, and posts the
 * encoded parameters with request code 2519 through the inherited postDialogDo. The datas list is
 * typed to hold ValidateCardInfoNetRecevier.BankcardInfo entries. Each string field from cardNo to
 * authCode holds its own name as its value, for example cardNo holds "cardNo".
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.NetUtil;

/**
 * 提交银行卡绑定
 */
public class BankCardVerificationNetRecevier extends AbstractLoginedNetRecevier implements Serializable{

	/**
	 * Passed to postDialogDo as the tag for this call; as a static field it is not part of the
	 * serialized state whatever its modifiers.
	 */
	public static final transient int requestCode = 2519;
	
	/** 返回银行卡绑定的信息 */
	public ArrayList<ValidateCardInfoNetRecevier.BankcardInfo> datas;
	
	/**卡号*/
	public final String cardNo = "cardNo";
	/**卡类型*/
	public final String cardType = "cardType";
	/**银行名称*/
	public final String bankName = "bankName";
	/**省份*/
	public final String province = "province";
	/**城市*/
	public final String city = "city";
	/***银行logo*/
	public final String bankLogo = "bankLogo";
	/**银行网站*/
	public final String bankWebsite = "bankWebsite";
	/**银行电话*/
	public final String bankTel = "bankTel";
	/**是否验证*/
	public final String validated = "validated";
	/**MSG描述*/
	public final String msg = "msg";
	/**是否实名认证*/
	public final String isRealName = "isRealName";
	/**实名*/
	public final String actualName = "actualName";
	/**身份证号码*/
	public final String idCardNo = "idCardNo";
	/**手机*/
	public final String mobile = "mobile";
	/**验证码*/
	public final String authCode = "authCode";
	
	/**
	 * 银行卡绑定验证
	 * @param context
	 * @param coinrsInfo
	 * @param listener
	 */
	public void netDo(Context context,CommonSender coinrsInfo, NetResopnseListener listener) {
		String code = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(coinrsInfo);
		// The fingerprint is assigned to the request's code field before toEncodeParams runs in
		// the postDialogDo argument list, so it is already set when the request is encoded.
		beanLoginedRequest.code = code;

		postDialogDo(requestCode, context,
				NetUtil.createUri("https", "www.app.example/webapi", -1, "/api/Coin/BankCardVerification", null, null),
				listener,
				beanLoginedRequest.toEncodeParams());
	}

}
