/*
 * Searches account products for a logged-in user. The caller's EncodeRequest is encoded with
 * toEncodeRequest into the createUri call for CommonInfo/SearchAccountProduct, and the URI is
 * passed to netDo with a false flag. The results are typed as a list of AccoutSearchProductEntity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutSearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class SearchAccountProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	private static final transient long serialVersionUID = -3446480845934577798L;
	
	/**
	 * 222 is also used by the product and warning-product search receivers.
	 */
	public final static transient int requestSearchAccountProduct = 222;

	public List<AccoutSearchProductEntity> datas;

	/**
	 * No body is passed, unlike the save receivers; the encoded request goes into the createUri
	 * argument that they leave null, so param must be non-null.
	 */
	public void netSearchAccountProduct(Context ctx, EncodeRequest param , NetResopnseListener listener) {
        netDo(requestSearchAccountProduct,
                ctx,
                NetUtil.createUri("https", "www.server.example/app/webapi", -1, "/api/CommonInfo/SearchAccountProduct", param.toEncodeRequest(), null),
                listener, false);
	}
}
