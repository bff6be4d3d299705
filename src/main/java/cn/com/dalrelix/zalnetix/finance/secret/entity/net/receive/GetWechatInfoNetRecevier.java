/*
 * Fetches WeChat user details for a logged-in user. netDo wraps the caller's CommonSender in a
 * BeanLoginedRequest and sets the string from RootApplication.getFingerPrint as its code. It then
 * encodes the request into the query string and passes it to the inherited netDo overload under
 * request code 2010.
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
 * 提示：拉取微信用户信息
 */
public class GetWechatInfoNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    public static final transient int requestCode = 2010;
    /**
     * The payload reuses the WechatInfo type nested in GetAccessStatusNetRecevier's
     * AccessStatusBean.
     */
    public GetAccessStatusNetRecevier.AccessStatusBean.WechatInfo datas;

    public void netDo(Context context, CommonSender params, NetResopnseListener listener) {
        String code = RootApplication.getFingerPrint();

        BeanLoginedRequest bean = new BeanLoginedRequest<CommonSender>(params);
        bean.code = code;

        netDo(requestCode, context, NetUtil.createUri("http", "www.finance.example/app/webapi", -1, "/api/Coin/GetWechatInfo", bean.toEncodeRequest(), null), listener, false);
    }

}
