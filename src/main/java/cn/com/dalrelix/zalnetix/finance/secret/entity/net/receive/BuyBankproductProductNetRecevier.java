/*
 * Posts to the GetAddAccountBank endpoint over https for a logged-in user through the inherited
 * postDialogDo, tagged with code 406. The parameters come from the caller's EncodeRequest via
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
 * 购买银行产品
 */
public class BuyBankproductProductNetRecevier extends AbstractLoginedNetRecevier  implements Serializable{

	/** 序列号 */
	private static final long serialVersionUID = -3446480845934577798L;

	public static final transient int requestGetAddAccountBank = 406;

	public CommonSender datas;

	public void netGetAddAccountBank(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// The URI has no query part; all request data travels as the separate parameter argument,
		// so a null searchCode throws before the post.
		postDialogDo(
				requestGetAddAccountBank,
				context,
				NetUtil.createUri("https", "www.app.example/webapi", -1, "/api/Account/GetAddAccountBank", null, null),
				listener, searchCode.toEncodeParams());
	}

}
