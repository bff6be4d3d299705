/*
 * Serves the attention product list without a login requirement, either from the network or from
 * the inherited response cache. The network method encodes the request into the query and calls
 * netDo with code 906. The cache method looks up a prior response by URI string and hands it
 * straight to the listener with the same code, so one listener branch handles both.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.AttationProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

public class AttationFroductRecevier extends AbstractUnLoginNetRecevier implements Serializable {
    public List<AttationProductEntity> datas;

    public static final transient int requestGetAttentionProductList = 906;

    private static final transient long serialVersionUID = -3446480845934577798L;

    public void netGetAttentionProductList(Context context, EncodeRequest request, NetResopnseListener listener) {
        netDo(requestGetAttentionProductList, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
                "/api/ProductCollection/GetAttentionProductList", request.toEncodeRequest(), null), listener, false);
    }

    public void netGetDifClientInfoInCache(Context context, NetResopnseListener listener) {
        // Built with no query, so the cache key depends on the path alone, not on any request
        // parameters.
        URI uri = NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
                "/api/ProductCollection/GetAttentionProductList", null, null);

        // A null from the cache passes the cast unchanged; an object of another type would raise
        // ClassCastException.
        AttationFroductRecevier recever = (AttationFroductRecevier) getCacheResponed(uri.toString());

        // Calls the listener directly on the caller's thread, with the URI string and the cached
        // object.
        listener.onResponse(requestGetAttentionProductList, uri.toString(), recever);
    }
}
