/*
 * Fetches the individual client's home-page data without login, either live or from a stored
 * response. The live call goes through netDialogDo, while the cache method reports synchronously.
 * Both use request code 101 and the GetClientHomeData path.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.net.URI;

import unnamed.NetUtil;

/**
 * 获取个人客户首页信息返回实体
 * 
 */

public class HomePersonEntityNetRecevier extends AbstractUnLoginNetRecevier {
	public static final transient int requestGetClientHomeData = 101;
	public HomePersonEntity_UI2 datas;

	/**
	 * 个人客户首页数据
	 */
	public void netGetClientHomeData(Context context, EncodeRequest params, NetResopnseListener listener) {
		netDialogDo(requestGetClientHomeData, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/CommonInfo/GetClientHomeData", params.toEncodeRequest(), null), listener, false);
	}

	public void netGetClientHomeDataInCache(Context context, NetResopnseListener listener) {
		// Passing a null query keeps the lookup key to the plain endpoint URI.
		URI createUri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/CommonInfo/GetClientHomeData", null, null);
		HomePersonEntityNetRecevier cacheResponed = (HomePersonEntityNetRecevier) getCacheResponed(createUri.toString());
		// The cast result, null included, goes straight to the listener together with the URI
		// string that served as the key.
		listener.onResponse(requestGetClientHomeData, createUri.toString(), cacheResponed);
	};
}
