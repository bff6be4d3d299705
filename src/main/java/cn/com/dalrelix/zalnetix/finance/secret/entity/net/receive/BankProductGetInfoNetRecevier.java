/*
 * Issues four logged-in bank-product queries that share one pattern. The EncodeRequest is turned
 * into a query string by toEncodeRequest and placed in the URI built by NetUtil.createUri. That
 * URI goes with a request code, the listener and false to the inherited netDo, or to netDialogDo
 * for the detail call. Results are typed as a list of BankProductInfoEntity in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class BankProductGetInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	/** 序列号 */
	private static final long serialVersionUID = -3446480845934577798L;

	/** 筛选 */
	public static final transient int requestSelectBank = 211;

	/** 理财推荐 */
	public static final transient int requestGetBankProductList = 211;

	/** 搜索 */
	public static final transient int requestGetSearchBank = 220;

	/**
	 * Value 222, the same code the detail call uses in BankProductInfoNetRecevier and the no-login
	 * recommendation list uses in BankProductGetInfoNoLoginNetRecevier.
	 */
	public static final transient int requestGetBankProductDetailInfo = 222;
	
	public List<BankProductInfoEntity> datas;
	
	/** 理财推荐 */
	public void netGetBankProductList(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// Plain http with the encoded request as the query; a null searchCode throws at
		// toEncodeRequest before netDo is reached.
		netDo(
				requestGetBankProductList,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BankProduct/GetBankProductList", searchCode.toEncodeRequest(), null),
				listener, false);
	}
	
	/** 筛选 */
	public void netSelectBank(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// requestSelectBank has the same value 211 as requestGetBankProductList, so a listener
		// receives the same code for a filter result and for a recommendation list.
		netDo(
				requestSelectBank,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/CommonInfo/SelectBank", searchCode.toEncodeRequest(), null),
				listener, false);
	}
	
	/** 搜索 */
	public void netGetSearchBank(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// Tagged with 220, the only search code here, so its replies are the one case in this
		// class distinguishable from the others by code alone.
		netDo(
				requestGetSearchBank,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BankProduct/GetSearchBank", searchCode.toEncodeRequest(), null),
				listener, false);
	}
	
	/**
	 * 获取银行与理财产品详情信息:
	 * @param context
	 * @param searchCode
	 * @param listener
	 */
	public void netGetBankProductDetailInfo(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		// Unlike the three list calls, this one goes through netDialogDo; the endpoint form, query
		// encoding and trailing false match the others.
		netDialogDo(
				requestGetBankProductDetailInfo,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BankProduct/GetBankProductDetailInfo", searchCode.toEncodeRequest(), null),
				listener, false);
	}

}
