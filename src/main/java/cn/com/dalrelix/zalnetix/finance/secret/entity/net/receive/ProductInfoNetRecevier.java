/*
 * Requests one fund's detail through the not-logged-in base. netGetFundDetailInfo encodes the
 * caller's EncodeRequest into the URI query of the Funds GetFundDetailInfo path. It runs the call
 * through netDialogDo under code 250. datas here is a single ProductInfoEntity rather than a list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

public class ProductInfoNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetFundDetailInfo = 250;

	public ProductInfoEntity datas;
	
	/**
	 * Calls netDialogDo, whereas the list queries in ProductGetInfoNetRecevier call netDo. Both
	 * pass false as the last argument.
	 */
	public void netGetFundDetailInfo(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDialogDo(requestGetFundDetailInfo,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Funds/GetFundDetailInfo", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
}
