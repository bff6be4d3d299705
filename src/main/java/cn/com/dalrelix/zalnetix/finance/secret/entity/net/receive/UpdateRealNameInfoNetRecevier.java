/*
 * Posts real-name details to /api/Coin/UpdateRealNameInfo under request code 2519. netDo wraps the
 * CommonSender in a BeanLoginedRequest stamped with the application fingerprint and sends its
 * encoded params as the body via the inherited postDialogDo. datas is typed as RealnameInfo, a
 * status flag plus a message.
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

public class UpdateRealNameInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    public static final transient int requestCode = 2519;

    public RealnameInfo datas;

    /**
     * This is a non-static inner class, so each instance needs an enclosing
     * UpdateRealNameInfoNetRecevier instance.
     */
    public class RealnameInfo implements Serializable{

        public boolean status;
        public String msg;
    }

    /**
     * Each constant holds its own name as a string, giving callers fixed key spellings. They are
     * instance fields, not static, so reading them needs a receiver instance.
     */
    public final String cardNo = "cardNo";
    public final String cardType = "cardType";
    public final String bankName = "bankName";

    public final String province = "province";
    public final String city = "city";

    public final String bankLogo = "bankLogo";
    public final String bankWebsite = "bankWebsite";
    public final String bankTel = "bankTel";

    public final String validated = "validated";
    public final String msg = "msg";
    public final String isRealName = "isRealName";
    public final String actualName = "actualName";
    public final String idCardNo = "idCardNo";
    public final String mobile = "mobile";
    public final String authCode = "authCode";

    public void netDo(Context context, CommonSender obj,
                      NetResopnseListener listener) {

        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> bean = new BeanLoginedRequest<CommonSender>(obj);
        // The fingerprint is assigned before toEncodeParams is called, so the encoded body carries
        // it.
        bean.code = fingerPrint;

        postDialogDo(requestCode, context, NetUtil.createUri("https",
                "www.finance.example/webapi", -1,
                "/api/Coin/UpdateRealNameInfo", null, null)
                , listener, bean.toEncodeParams());
    }

}
