/*
 * Searches funds for a logged-in account. Search terms ride in the EncodeRequest, which is encoded
 * into the query of the GetSearchAccountFund path before the URI reaches the inherited netDo.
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

public class AccoutAddSearchProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public List<ProductInfoEntity> datas;

	/**
	 * Code 2012 is what netDo receives for this call; it differs from the 308 of the plain fund
	 * list, though both receivers type datas as a List of ProductInfoEntity.
	 */
	public static final transient int requestGetSearchAccountFund = 2012;
	private static final transient long serialVersionUID = -3446480845934577798L;

	public void netGetSearchAccountFund(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetSearchAccountFund, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/Funds/GetSearchAccountFund", request.toEncodeRequest(), null), listener, false);
	}
}
