/*
 * Deletes one of the user's financial cases. netDo builds a fresh BeanLoginedRequest around the
 * given CommonSender, puts the RootApplication fingerprint in its code field, and sends the
 * encoded params through postDialogDo. Replies use 1529, the same code as deleting a like on a
 * financial case, so the two deletions cannot be told apart by code alone.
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
 * 删除我的案例
 */
public class DeleteFinancialCaseNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

    public static final transient int requestCode = 1529;


    public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
        String finger = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> br = new BeanLoginedRequest<CommonSender>(sender);
        br.code = finger;
        postDialogDo(requestCode, context, NetUtil.createUri("http", "www.service.example/jinku/webapi", -1, "/api/Users/DeleteFinancialCase", null, null), listener, br.toEncodeParams());
    }

    public String datas;
}
