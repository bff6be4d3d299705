/*
 * Fetches bank-product lists without login through the netDo inherited from
 * AbstractUnLoginNetRecevier. Each method encodes the EncodeRequest into the URI's query and tags
 * the call with its own request code. The two methods differ only in endpoint and code: 222 for
 * the no-login recommendation list and 5222 for the general list. Results are typed as
 * BankProductInfoEntity items in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

/**
 * 理财产品不需要登录接受者
 */
public class BankProductGetInfoNoLoginNetRecevier extends AbstractUnLoginNetRecevier  implements Serializable{

	/** 序列号 */
	private static final long serialVersionUID = -3446480845934577798L;
	
	/** 理财推荐 */
	public static final transient int requestGetNoLoginBankProductList = 222;
	
	/** 更多 */
	public static final transient int requestGetBankProductList = 5222;


	public List<BankProductInfoEntity> datas;

	/**
	 * 理财推荐
	 * @param context
	 * @param encodeRequest
	 * @param listener
	 */
	public void netGetNoLoginBankProductList(Context context,EncodeRequest encodeRequest, NetResopnseListener listener) {
		netDo(
				requestGetNoLoginBankProductList,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BankProduct/GetNoLoginBankProductList", encodeRequest.toEncodeRequest(), null),
				listener, false);
	}
	
	/**
	 * Calls the same GetBankProductList endpoint as
	 * BankProductGetInfoNetRecevier.netGetBankProductList, but from the unlogged-in base class and
	 * tagged 5222 instead of 211.
	 */
	public void netGetBankProductList(Context context,EncodeRequest encodeRequest, NetResopnseListener listener) {
		netDo(
				requestGetBankProductList,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BankProduct/GetBankProductList", encodeRequest.toEncodeRequest(), null),
				listener, false);
	}
	
}
