/*
 * Adds or removes a like for the current user. Each call wraps the given CommonSender in a new
 * BeanLoginedRequest, sets its code to the device fingerprint from RootApplication, and posts the
 * encoded params through postDialogDo to the AddLike or DeleteLike endpoint. Both calls share
 * request code 1529, so a like reply and an unlike reply cannot be told apart by code.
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

public class CommonLikeNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    /**
     * 1529 is also the code used by the reply, delete-appointment and both financial-case classes
     * in this package.
     */
    public static final transient int requestCode = 1529;


    public void netDoLike(Context context, CommonSender sender, NetResopnseListener listener) {
        String finger = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> br = new BeanLoginedRequest<CommonSender>(sender);
        // The code field is filled before toEncodeParams is called; netDoUnlike below repeats the
        // same fingerprint lookup and wrap.
        br.code = finger;
        postDialogDo(requestCode, context, NetUtil.createUri("http", "www.service.example/jinku/webapi", -1, "/api/CommonInfo/AddLike", null, null), listener, br.toEncodeParams());
    }

    public void netDoUnlike(Context context, CommonSender sender, NetResopnseListener listener) {
        String finger = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> br = new BeanLoginedRequest<CommonSender>(sender);
        br.code = finger;
        postDialogDo(requestCode, context, NetUtil.createUri("http", "www.service.example/jinku/webapi", -1, "/api/CommonInfo/DeleteLike", null, null), listener, br.toEncodeParams());
    }

    public String datas;
}
