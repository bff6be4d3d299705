/*
 * Fetches details for a collected fund through the non-login base. The request's toEncodeRequest()
 * output goes in the URL query and is sent through netDo under code 212.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoExtraEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;

import java.io.Serializable;

import unnamed.NetUtil;

public class CollectProductDetailsNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

    private static final transient long serialVersionUID = -3446480845934577798L;

    /**
     * Holds a single ProductInfoExtraEntity rather than a list; nothing in this class assigns it.
     */
    public ProductInfoExtraEntity datas;

    // 收藏产品详细
    public static final transient int requestGetFundDetailInfo = 212;

    /**
     * Any EncodeRequest is accepted; only its toEncodeRequest() result reaches the URL.
     */
    public void netGetFundDetailInfo(Context context, EncodeRequest sendBean, NetResopnseListener resopnseListener) {
	netDo(requestGetFundDetailInfo, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Funds/GetFundDetailInfo", sendBean.toEncodeRequest(), null), resopnseListener, false);
    }

}
