/*
 * Posts an account deletion for the logged-in user through postDialogDo and tags the reply with
 * code 1201. The caller supplies the EncodeRequest, and only its toEncodeParams output is sent, to
 * an https URI from NetUtil.createUri, whereas the neighbouring delete classes build http URIs.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

/****
 * 删除账户
 * ***/
public class DelectAccoutProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    public static final transient int requestGetDeleteAccount = 1201;
    /***
     * 删除账户
     ***/
    public void netGetDeleteAccount(Context context, EncodeRequest request, NetResopnseListener listener) {
        postDialogDo(requestGetDeleteAccount, context, NetUtil.createUri("https", "www.service.example/jinku/webapi", -1, "/api/Account/GetDeleteAccount", null, null), listener, request.toEncodeParams());
    }

    private static final transient long serialVersionUID = -3446480845934577798L;
    public CommonSender datas;
}
