/*
 * Lists the logged-in user's collected products with one query call. The request's
 * toEncodeRequest() output fills the URL query, and netDo sends it under code 210.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CollectProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class CollectProductInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private static final transient long serialVersionUID = -3446480845934577798L;

    /**
     * Typed as a list of CollectProductInfoEntity; no method in this class writes it.
     */
    public List<CollectProductInfoEntity> datas;

    // 收藏产品列表
    public static final transient int requestGetMyCollectionProductList = 210;

    /**
     * Takes any EncodeRequest; only toEncodeRequest() is called on it, and the result becomes the
     * URL query.
     */
    public void netGetMyCollectionProductList(Context context, EncodeRequest sendBean, NetResopnseListener resopnseListener) {
	netDo(requestGetMyCollectionProductList, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/ProductCollection/GetMyCollectionProductList", sendBean.toEncodeRequest(), null), resopnseListener, false);
    }

}
