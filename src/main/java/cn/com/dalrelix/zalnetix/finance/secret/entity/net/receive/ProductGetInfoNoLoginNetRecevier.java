/*
 * Runs fund-list queries through AbstractUnLoginNetRecevier instead of the logged-in base. Each
 * method encodes the caller's EncodeRequest into the URI query and calls the inherited netDo with
 * false. netGetNoLoginFundsInfoList uses the GetNoLoginFundsInfoList path under code 220.
 * netGetFundsInfoList uses GetFundsInfoList under code 2200.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class ProductGetInfoNoLoginNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetNoLoginFundsInfoList = 220;
	public static final transient int requestGetFundsInfoList = 2200;

	public List<ProductInfoEntity> datas;
	
	public void netGetNoLoginFundsInfoList(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDo(requestGetNoLoginFundsInfoList,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Funds/GetNoLoginFundsInfoList", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
	/**
	 * Uses the same path as ProductGetInfoNetRecevier.netGetFundsInfoList. Only the base class and
	 * the request code, 2200, are different.
	 */
	public void netGetFundsInfoList(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDo(requestGetFundsInfoList,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Funds/GetFundsInfoList", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
}
