/*
 * Requests the best-product list, or replays the last cached reply for the same endpoint. Both
 * paths report under requestGetBestProduct, and the cached path calls the listener at once with
 * whatever the cache returns, null included.
 */
package cn.com.dalrelix.zalnetix.productor.net.list;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

public class MdlpdtAAAProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取最佳产品的网络请求id
	 */
	public final static transient int requestGetBestProduct = 906;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public List<MdlPdtCommonEntity> datas;
	
	
	
	public void netGetBestProduct(Context act,EncodeRequest request,NetResopnseListener listener){
		// The id 906 equals the one used by the attention-list receiver, so a listener serving
		// both must check the result's type as well as the id.
		netDo(requestGetBestProduct,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/FindAdvisor/GetBestProduct", request.toEncodeRequest(), null)
				,listener, false);
	}
	
	/** 从缓存获取最佳产品 */
	public void netGetDifClientInfoInCache(Context act, NetResopnseListener listener) {
		// The query is left null so the cache key is the bare endpoint URI, the same for every set
		// of request parameters.
		URI uri = NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/FindAdvisor/GetBestProduct", null, null);
		// The cast throws ClassCastException if a different type is cached under this key.
		MdlpdtAAAProductorNetRecevier cacheResponed = (MdlpdtAAAProductorNetRecevier) getCacheResponed(uri.toString());
		listener.onResponse(requestGetBestProduct, uri.toString(), cacheResponed);
	}
}
