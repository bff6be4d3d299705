/*
 * Requests the fund list of a logged-in account: the EncodeRequest becomes the URI's query on the
 * Funds path, and the inherited netDo is given code 308 and the listener.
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

public class AccoutAddProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	/**
	 * Typed to hold the reply as a list of ProductInfoEntity, the same element type the fund
	 * search receiver uses.
	 */
	public List<ProductInfoEntity> datas;

	public static final transient int requestGetAccountFundList = 308;
	private static final transient long serialVersionUID = -3446480845934577798L;

	public void netGetAccountFundList(Context context, EncodeRequest request, NetResopnseListener listener) {
		netDo(requestGetAccountFundList, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/Funds/GetAccountFundList", request.toEncodeRequest(), null), listener, false);
	}
}
