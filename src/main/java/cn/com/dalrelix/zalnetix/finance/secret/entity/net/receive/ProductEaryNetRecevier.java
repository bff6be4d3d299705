/*
 * Fetches a logged-in client's product list. The caller's EncodeRequest is encoded into the URI
 * query of the Account GetClientProductList path. The inherited netDialogDo then runs it under
 * request code 301, with datas declared as a list of ProductEaryEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductEaryEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class ProductEaryNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	private static final transient long serialVersionUID = -3446480845934577798L;
	public static final transient int requestGetClientProductList = 301;

	public List<ProductEaryEntity> datas;
	
	/**
	 * No body is passed, so the query string carries all of the request data. The trailing false
	 * goes to netDialogDo unchanged.
	 */
	public void netGetClientProductList(Context context, EncodeRequest encodeRequest,NetResopnseListener netResopnseListener) {
		super.netDialogDo(requestGetClientProductList,context, NetUtil.createUri(
				"http", "api.finance.example/webapi", -1,
						"/api/Account/GetClientProductList", encodeRequest
								.toEncodeRequest(), null), netResopnseListener, false);
	}
	
}
