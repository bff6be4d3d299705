/*
 * Fetches banner information from a remote endpoint without requiring a login, and tags the call
 * with a fixed request code so listeners can tell this response apart.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;

import unnamed.NetUtil;

public class AssetBannerDataNetReceiver extends AbstractUnLoginNetRecevier implements Serializable {
    private static final long serialVersionUID = 1771506128578009053L;
    /**
     * Request code passed to netDo and handed back to the listener callbacks.
     */
    public static final transient int requestGetGroupBannerInfo = -5201314;

    public ArrayList<BannerInfoEntity> datas;

    public void netGetGroupBannerInfo(Context context, BeanRequest<CommonSender> request, NetResopnseListener listener) {
        // Port -1 keeps the default HTTPS port, and the request's encoded form becomes the query
        // string.
        URI url = NetUtil.createUri("https", "www.banner-api.example/webapi", -1, "/api/CommonInfo/GetBanner", request.toEncodeRequest(), null);

        netDo(requestGetGroupBannerInfo, context, url, listener, false);
    }

}
