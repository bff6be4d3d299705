/*
 * Submits changes to a financial case for a logged-in user. netDo wraps the caller's CommonSender
 * in a BeanLoginedRequest and adds the fingerprint string as code. It then posts the encoded
 * params over https to Users ModifyFinancialcCase via postDialogDo with request code 1529.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;

import unnamed.NetUtil;

/**
 * 修改理财案例
 *
 */
public class ModifyFinancialcCaseNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    public static final transient int requestCode = 1529;
    /**
     * The result is carried back as a plain string.
     */
    public String datas;

    /**
     * 请求修改理财案例
     */
    public void netDo(Context context, CommonSender params, NetResopnseListener listener) {
        String code = RootApplication.getFingerPrint();

        BeanLoginedRequest bean = new BeanLoginedRequest<CommonSender>(params);
        // Set before toEncodeParams runs in the call below.
        bean.code = code;

        postDialogDo(requestCode, context, NetUtil.createUri("https", "www.finance.example/app/webapi", -1, "/api/Users/ModifyFinancialcCase", null, null), listener, bean.toEncodeParams());
    }


}
