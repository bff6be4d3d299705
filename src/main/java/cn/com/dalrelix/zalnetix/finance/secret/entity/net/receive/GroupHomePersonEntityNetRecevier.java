/*
 * Fetches advisor home-page data without requiring login, either from the network or from a stored
 * response. Both methods report under request code 101, so one listener handles live and cached
 * results alike.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GroupHomePersonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.net.URI;

import unnamed.NetUtil;

/**
 * 获取顾问首页信息返回实体
 * 
 */

public class GroupHomePersonEntityNetRecevier extends AbstractUnLoginNetRecevier  {
	public static final transient int requestGetAdvisorHomeData = 101;
	public GroupHomePersonEntity datas;
	/**
	 * 顾问首页数据
	 */
	public void netGetAdvisorHomeData(Context context, EncodeRequest params, NetResopnseListener listener) {
		netDo(requestGetAdvisorHomeData, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/CommonInfo/GetAdvisorHomeData", params.toEncodeRequest(), null), listener,false);

	}
	
	public void netGetAdvisorHomeDataInCache(Context context, NetResopnseListener listener) {
	    // No query is passed, so the cache key is the bare endpoint URI string.
	    URI createUri = NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/CommonInfo/GetAdvisorHomeData", null, null);
		GroupHomePersonEntityNetRecevier cacheResponed = (GroupHomePersonEntityNetRecevier) getCacheResponed(createUri.toString());
		// The listener is called directly on the caller's thread; a null lookup passes the cast
		// and reaches the listener as null.
		listener.onResponse(requestGetAdvisorHomeData, createUri.toString(), cacheResponed);
	};
}
