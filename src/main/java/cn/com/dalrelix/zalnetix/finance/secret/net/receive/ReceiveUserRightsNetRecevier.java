/*
 * Calls the ReceiveUserRights endpoint as a POST. The query is left null, and the
 * fingerprint-stamped logged-in request is sent as parameters through postDialogDo; the result is
 * held in datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

public class ReceiveUserRightsNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    public GetMemberCenterNetRecevier.MembershipEntity.UserRightsBean datas;

    /**
     * Shares 2015 with GetAuthCodeForRealNameNetRecevier, so a listener handling both cannot tell
     * them apart by request code.
     */
    public final static transient int requestCode = 2015;

    public void netDo(Context context, CommonSender request ,NetResopnseListener listener) {

        final String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request_ = new BeanLoginedRequest<CommonSender>(request);

        request_.code = code;

        // The query argument is null because the parameters travel through toEncodeParams instead.
        URI uri = NetUtil.createUri("https", "www.portal.example/webapi", -1, "/api/MemberCenter/ReceiveUserRights", null, null);

        postDialogDo(requestCode, context, uri, listener, request_.toEncodeParams());
    }
}
