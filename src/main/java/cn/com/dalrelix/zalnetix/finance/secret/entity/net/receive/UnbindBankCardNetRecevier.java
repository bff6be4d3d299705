/*
 * Posts to /api/Coin/UnbindBankCard under request code 1529. netDo wraps the caller's CommonSender
 * in a BeanLoginedRequest and sets its code to the application fingerprint. It then sends the
 * encoded params as the body through the inherited postDialogDo.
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

public class UnbindBankCardNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    public static final transient int requestCode = 1529;

    public String datas;

    public void netDo(Context context, CommonSender obj,
                     NetResopnseListener listener) {

        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> bean = new BeanLoginedRequest<CommonSender>(obj);
        // The fingerprint is set before toEncodeParams below, so the encoded body is built from
        // the stamped wrapper.
        bean.code = fingerPrint;

        postDialogDo(requestCode, context, NetUtil.createUri("https",
                "www.finance.example/webapi", -1,
                "/api/Coin/UnbindBankCard", null, null)
                , listener, bean.toEncodeParams());
    }

}
