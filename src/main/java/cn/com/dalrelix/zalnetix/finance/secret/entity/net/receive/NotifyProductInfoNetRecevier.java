/*
 * Fetches the product library for a logged-in user. Unlike the other receivers, it builds its URI
 * directly with Apache URIUtils.createURI, where port -1 leaves the port out. It then calls netDo
 * with request code 210, with the encoded params as the query.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.http.client.utils.URIUtils;

/**
 * 获取产品库
 * 
 */

public class NotifyProductInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
	public static final transient int requestGetProductLibilary = 210;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public List<SearchProductEntity> datas;

	/**
	 * 信息请求
	 */
	public void netGetProductLibilary(Context context, EncodeRequest params, NetResopnseListener listener) {
		URI uri;
		try {
			uri = URIUtils.createURI("http", "www.finance.example/app/webapi", -1, "/api/ProductLibilary/GetProductLibilary", params.toEncodeRequest(), null);
		} catch (URISyntaxException e) {
			e.printStackTrace();
			// On a URISyntaxException the stack trace is printed and netDo still runs, receiving a
			// null URI.
			uri = null;
		}
		netDo(requestGetProductLibilary, context, uri, listener, false);
	}

}
