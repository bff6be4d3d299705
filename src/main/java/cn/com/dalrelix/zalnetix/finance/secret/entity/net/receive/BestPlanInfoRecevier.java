/*
 * Loads the best-advisor plan list without login, either from the network or from a cached
 * response. netGetBestAdvisors sends the encoded request through netDo with code 802.
 * netGetDifClientInfoInCache instead looks up an earlier response by URI string via
 * getCacheResponed and passes it straight to the listener. Plan entries are typed as
 * PlanDetailInfoEntity in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 方案接受者
 */
public class BestPlanInfoRecevier extends AbstractUnLoginNetRecevier  implements Serializable{

	/** 序列号 */
	private static final long serialVersionUID = -3446480845934577798L;
	
	public static final transient int requestGetBestAdvisors = 802;
	

	public List<PlanDetailInfoEntity> datas;

	public void netGetBestAdvisors(Context context,EncodeRequest searchCode, NetResopnseListener listener) {
		netDo(
				requestGetBestAdvisors,
				context,
				NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BestAdvisors/GetBestAdvisors", searchCode.toEncodeRequest(), null),
				listener, false);
	}

    /** 从缓存里面取出数据 **/
    public void netGetDifClientInfoInCache(Context context, NetResopnseListener responseListener){
        // The lookup key is this endpoint URI built with a null query, so it carries none of the
        // encoded request that netGetBestAdvisors puts into its query.
        URI fullUri = NetUtil.createUri("http", "www.app.example/webapi", -1, "/api/BestAdvisors/GetBestAdvisors", null, null);
        // A null lookup result passes the cast and reaches the listener as null; a cached object
        // of another receiver type would make the cast throw ClassCastException.
        BestPlanInfoRecevier cacheResponed = (BestPlanInfoRecevier) getCacheResponed(fullUri.toString());
        // The listener is called synchronously on the caller's thread, with code 802 and the key
        // string as the first two arguments.
        responseListener.onResponse(requestGetBestAdvisors, fullUri.toString(), cacheResponed);
    }
}
