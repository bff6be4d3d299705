/*
 * Requests the detail of a single bank or wealth product without login, with datas typed as one
 * BankProductInfoEntity rather than a list. Both methods build the identical URI with the encoded
 * request as its query and tag it with code 222. They differ only in dispatching through
 * netDialogDo or through netDo.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 投资银行产品接受者
 */
public class BankProductInfoNetRecevier extends AbstractUnLoginNetRecevier  implements Serializable{

	/** 序列号 */
	private static final long serialVersionUID = -3446480845934577798L;

	/**
	 * A single entity, whereas BankProductGetInfoNetRecevier types the reply from the same detail
	 * endpoint as a List.
	 */
	public BankProductInfoEntity datas;
	
	public static final transient int requestGetBankProductDetailInfo = 222;
	
	/**
	 * 获取银行与理财产品详情信息:
	 * @param context
	 * @param searchCode
	 * @param listener
	 */
	public void netGetBankProductDetailInfo(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		netDialogDo(
				requestGetBankProductDetailInfo,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BankProduct/GetBankProductDetailInfo", searchCode.toEncodeRequest(), null),
				listener, false);
	}
	
	/**
	 * 获取银行与理财产品详情信息:
	 * @param context
	 * @param searchCode
	 * @param listener
	 */
	public void netNoDialogGetBankProductDetailInfo(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// Same endpoint, code, query and trailing false as netGetBankProductDetailInfo; only the
		// inherited dispatch method is netDo instead of netDialogDo.
		netDo(
				requestGetBankProductDetailInfo,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BankProduct/GetBankProductDetailInfo", searchCode.toEncodeRequest(), null),
				listener, false);
	}
	
}
