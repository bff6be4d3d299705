/*
 * Posts to the GetAddAccountFund endpoint over https for a logged-in user through the inherited
 * postDialogDo, tagged with code 407. The parameters come from the caller's EncodeRequest via
 * toEncodeParams, and datas is typed as CommonSender.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 购买基金产品
 */
public class BuyFundsProductNetRecevier extends AbstractLoginedNetRecevier  implements Serializable{

	/** 序列号 */
	private static final long serialVersionUID = -3446480845934577798L;

	public static final transient int requestGetAddAccountFund = 407;

	public CommonSender datas;

	public void netGetAddAccountFund(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// Built the same way as the bank-product purchase call, differing only in endpoint path
		// and in code, 407 here instead of 406.
		postDialogDo(
				requestGetAddAccountFund,
				context,
				NetUtil.createUri("https", "www.app.example/webapi", -1, "/api/Account/GetAddAccountFund", null, null),
				listener, searchCode.toEncodeParams());
	}

}
