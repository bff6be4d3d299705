/*
 * Gets client information either from the network or from the inherited response cache. Both paths
 * report to the listener under code 101. The network path encodes the request into the URI query
 * and calls netDo. The cache path makes no request and calls the listener straight away.
 */
package cn.com.dalrelix.JinKuAgency.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.DifClientEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.net.URI;

import unnamed.NetUtil;

/**
 * 获取投顾客户等信息
 *
 */
public class DifClientEntityNetRecevier extends AbstractLoginedNetRecevier {

	private static final long serialVersionUID = 4374225013489115710L;
	/**
	 * Public field typed for this endpoint's entity.
	 */
	public DifClientEntity datas;
	
	public static final transient int requestGetDifClientInfo = 101;

	public void netGetDifClientInfo(Context context,
			BeanLoginedRequest<CommonSender> request, 
			NetResopnseListener mListener) {
		// The query is whatever toEncodeRequest yields, so this URI can differ from the query-less
		// one used for the cache lookup.
		URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi",
				-1, "/api/Users/GetDifClientInfo",
				request.toEncodeRequest(), null);
		netDo(requestGetDifClientInfo, context, uri, mListener, false);
	}
	
	/**
	 * Runs synchronously on the caller's thread.
	 */
	public void netGetDifClientInfoInCache(Context context,
                                           NetResopnseListener mListener) {
        // Built with a null query, so the lookup key is the bare path.
        URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi",
                -1, "/api/Users/GetDifClientInfo",
                null, null);
        // The cast throws ClassCastException if the cached object is of another type.
        DifClientEntityNetRecevier recevier = (DifClientEntityNetRecevier) getCacheResponed(uri.toString());
        // Hands over the cached object as found, with the URI string in the second argument.
        mListener.onResponse(requestGetDifClientInfo, uri.toString(), recevier);
    }
}
