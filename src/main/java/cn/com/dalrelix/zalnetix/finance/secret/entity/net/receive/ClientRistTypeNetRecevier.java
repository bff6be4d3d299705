/*
 * Requests asset-allocation data by client for a logged-in session. The request's
 * toEncodeRequest() output becomes the URL query, and the call goes through netDialogDo with code
 * 223.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.RistAssessInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class ClientRistTypeNetRecevier extends AbstractLoginedNetRecevier implements Serializable{

    private static final transient long serialVersionUID = -3446480845934577798L;
    
    public List<RistAssessInfoEntity> datas;
    
    public static final transient int requestGetAssetAllocationByClientId = 223;
    /**
     * Accepts any EncodeRequest rather than a BeanLoginedRequest, so the caller chooses the
     * wrapper type. Only its toEncodeRequest() result is used.
     */
    public void netGetAssetAllocationByClientId(Context context,EncodeRequest sendBean, NetResopnseListener resopnseListener) {
    	netDialogDo(requestGetAssetAllocationByClientId, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/Proposal/GetAssetAllocationByClientId", sendBean.toEncodeRequest(), null), resopnseListener, false);
    }
}
