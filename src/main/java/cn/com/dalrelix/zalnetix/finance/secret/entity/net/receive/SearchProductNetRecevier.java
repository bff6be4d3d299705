/*
 * Searches products through AbstractUnLoginNetRecevier, unlike the two other search receivers,
 * which use the logged-in base. The EncodeRequest is encoded with toEncodeRequest into the
 * CommonInfo/SearchProduct URI, which is handed to netDo with a false flag.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class SearchProductNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {
	private static final transient long serialVersionUID = -3446480845934577798L;
	/**
	 * Shares 222 with the account-product and warning-product search receivers.
	 */
	public final static transient int requestSearchProduct = 222;

	/**
	 * A list of SearchProductEntity, unlike the account and warning entity types of the sibling
	 * search receivers.
	 */
	public List<SearchProductEntity> datas;

	public void netSearchProduct(Context ctx, EncodeRequest param , NetResopnseListener listener) {
        netDo(requestSearchProduct,
                ctx,
                NetUtil.createUri("http", "www.server.example/app/webapi", -1, "/api/CommonInfo/SearchProduct", param.toEncodeRequest(), null),
                listener, false);
	}
}
