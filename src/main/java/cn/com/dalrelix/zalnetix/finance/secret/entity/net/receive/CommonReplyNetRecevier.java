/*
 * Posts and deletes comments for the current user. netDoReply and netDoDelReply each wrap the
 * caller's CommonSender in a fresh BeanLoginedRequest, set its code to the RootApplication
 * fingerprint, and send the encoded params through postDialogDo to the AddReply or DeleteReply
 * endpoint. Nothing is kept between calls, and both replies come back under code 1529.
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

/****
 * 评论模块
 ****/
public class CommonReplyNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    /**
     * Shared by both methods and equal to the code in CommonLikeNetRecevier, so the code alone
     * does not separate a comment reply from a like reply.
     */
    public static final transient int requestCode = 1529;


    /**
     * 评论
     **/
    public void netDoReply(Context context, CommonSender sender, NetResopnseListener listener) {
        String finger = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> br = new BeanLoginedRequest<CommonSender>(sender);
        br.code = finger;
        postDialogDo(requestCode, context, NetUtil.createUri("http", "www.service.example/jinku/webapi", -1, "/api/CommonInfo/AddReply", null, null), listener, br.toEncodeParams());
    }

    public void netDoDelReply(Context context, CommonSender sender, NetResopnseListener listener) {
        String finger = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> br = new BeanLoginedRequest<CommonSender>(sender);
        // Same fingerprint step as netDoReply; only the endpoint differs.
        br.code = finger;
        postDialogDo(requestCode, context, NetUtil.createUri("http", "www.service.example/jinku/webapi", -1, "/api/CommonInfo/DeleteReply", null, null), listener, br.toEncodeParams());
    }

    public String datas;
}
