/*
 * Fetches the market index list without login, either live through netDo or from a stored
 * response. Both paths use request code 701 and the IndexList GetIndies endpoint, so the listener
 * receives the same receiver type either way.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 获取指数行情实体
 * 
 */

public class MakitIndexRecevier extends AbstractUnLoginNetRecevier implements Serializable {
	public static final transient int requestGetIndies = 701; 
	private static final transient long serialVersionUID = -3446480845934577798L;
	/**
	 * List of index quotes, one MakitIndexEntity each.
	 */
	public List<MakitIndexEntity> datas;

	/**
	 * 信息请求
	 */
	public void netGetIndies(Context context, EncodeRequest params, NetResopnseListener listener) {
		netDo(requestGetIndies, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/IndexList/GetIndies", params.toEncodeRequest(), null), listener, false);
	}

	public void netGetDifClientInfoInCache(Context context, NetResopnseListener listener) {
		// Null query and fragment make the cache key the endpoint URI alone.
		URI createUri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/IndexList/GetIndies", null, null);
		MakitIndexRecevier cacheResponed = (MakitIndexRecevier) getCacheResponed(createUri.toString());
		// The call is synchronous, so the listener runs before this method returns.
		listener.onResponse(requestGetIndies, createUri.toString(), cacheResponed);
	};
}
