/*
 * Sends two logged-in POST requests, one to the ProductCollection endpoint and one to the
 * ProductLibilary endpoint. Both leave the URL query null and pass the request's toEncodeParams()
 * result to postDialogDo, under codes 212 and 2101.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class CollectProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    private static final transient long serialVersionUID = -3446480845934577798L;

    /**
     * Typed as a list of ProductInfoEntity; neither method in this class assigns it.
     */
    public List<ProductInfoEntity> datas;

    // 添加收藏
    public static final transient int requestGetProductCollection = 212;

    /**
     * Accepts any EncodeRequest, whereas netAddToProductLibilary below requires a
     * BeanLoginedRequest<CommonSender>. Either way only toEncodeParams() is called on the
     * argument.
     */
    public void netGetProductCollection(Context context, EncodeRequest sendBean, NetResopnseListener resopnseListener) {
	postDialogDo(requestGetProductCollection, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/ProductCollection/GetProductCollection", null, null), resopnseListener, sendBean.toEncodeParams());
    }

    public static final transient int requestAddToProductLibilary = 2101;
    
    /**
     * Built the same way as netGetProductCollection: no query in the URL, parameters passed
     * separately to postDialogDo. Only the endpoint, the code 2101 and the narrower argument type
     * differ.
     */
    public void netAddToProductLibilary(Context context, BeanLoginedRequest<CommonSender> sendBean, NetResopnseListener resopnseListener) {
    	postDialogDo(requestAddToProductLibilary, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/ProductLibilary/AddToProductLibilary", null, null),resopnseListener, sendBean.toEncodeParams());
    }
    
}
