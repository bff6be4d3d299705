/*
 * Posts a close-needs request after putting the device fingerprint from RootApplication into the
 * request's code field. The single method does the wrapping itself instead of taking a ready-built
 * request, and the result field is typed as a String.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

public class CloseFinancialNeedsRecevier extends AbstractUnLoginNetRecevier implements Serializable {

    private static final transient long serialVersionUID = -3446480845934577798L;

    public String datas;

    public static final transient int requestGetAdvisorInfo = 603;

    /**
     * Overloads the inherited netDo with a raw CommonSender. It wraps the sender in a
     * BeanLoginedRequest, sets code, then posts. The assignment comes before toEncodeParams()
     * runs, so the parameters are encoded after code already holds the fingerprint.
     */
    public void netDo(Context context, CommonSender sendBaseBean, NetResopnseListener resopnseListener) {
        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> sendBean = new BeanLoginedRequest<>(sendBaseBean);

        sendBean.code = fingerPrint;

        postDialogDo(requestGetAdvisorInfo, context, NetUtil.buildUrl("https", "www.api-host.example/app/webapi", -1, "/api/FinancialNeeds/CloseNeeds", null, null), resopnseListener, sendBean.toEncodeParams());
    }

}
