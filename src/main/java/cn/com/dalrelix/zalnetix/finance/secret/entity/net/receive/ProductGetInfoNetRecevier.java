/*
 * Groups four logged-in fund queries that all have the same shape. Each method encodes the
 * caller's EncodeRequest into the URI query of its own path. It then calls the inherited netDo
 * with a request code, the listener and false. Three paths sit under Funds and one under
 * CommonInfo. For every call, datas is declared as a list of ProductInfoEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class ProductGetInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetFundsInfoList = 210;
	public static final transient int requestGetCollectProduct = 220;

	public List<ProductInfoEntity> datas;
	
	/**
	 * Reads from the Funds GetFundsInfoList path with code 210. Because nothing is sent as a body,
	 * the query built by toEncodeRequest carries all of the inputs.
	 */
	public void netGetFundsInfoList(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDo(requestGetFundsInfoList,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Funds/GetFundsInfoList", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
	public static final transient int requestSelectFund = 210;
	
	/**
	 * This is the only method in the class whose path is under CommonInfo rather than Funds. The
	 * rest of the call is built exactly as in the other three methods.
	 */
	public void netSelectFund(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDo(requestSelectFund,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/CommonInfo/SelectFund", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
	public static final transient int requestGetSearchFund = 220;
	/**
	 * Searches funds on the Funds GetSearchFund path. The flow matches the sibling methods: encode
	 * into the query, then netDo with false.
	 */
	public void netGetSearchFund(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDo(requestGetSearchFund,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Funds/GetSearchFund", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
	/**
	 * Uses the constant declared with the class's first fields and hits the Funds
	 * GetCollectProduct path.
	 */
	public void netGetCollectProduct(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDo(requestGetCollectProduct,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Funds/GetCollectProduct", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
}
