/*
 * Fetches the list of products the user follows, or replays the last cached reply for that list.
 * Both paths report to the listener under the same request id, so one listener branch can handle
 * fresh and cached data. The cached path calls onResponse at once, on the caller's thread. It
 * passes on whatever getCacheResponed returns, null included.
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

public class MdlPdtProductorAttentionProductorNetRecevier extends AbstractUnLoginNetRecevier implements Serializable{
	/**
	 * 获取关注产品列表的网络请求id
	 */
	public final static transient int requestGetAttentionProductList = 906;
	private static final transient long serialVersionUID = -3446480845934577798L;
	public List<MdlPdtCommonEntity> datas;
	
	
	
	public void netGetAttentionProductList(Context act,EncodeRequest request,NetResopnseListener listener){
		netDo(requestGetAttentionProductList,act,
				NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/ProductCollection/GetAttentionProductList", request.toEncodeRequest(), null)
				,listener, false);
	}
	
	/** 从缓存获取关注产品 */
	public void netGetDifClientInfoInCache(Context act, NetResopnseListener listener) {
		// The query is null, so the cache key is the bare endpoint URI and doesn't depend on the
		// parameters the fresh request carried.
		URI uri = NetUtil.createUri("http", "api.example/app/webapi", -1, "/api/ProductCollection/GetAttentionProductList", null, null);
		// The cast throws ClassCastException if the cache holds an object of another type under
		// this key; a null result passes through the cast unchanged.
		MdlPdtProductorAttentionProductorNetRecevier cacheResponed = (MdlPdtProductorAttentionProductorNetRecevier) getCacheResponed(uri.toString());
		listener.onResponse(requestGetAttentionProductList, uri.toString(), cacheResponed);
	}
}
