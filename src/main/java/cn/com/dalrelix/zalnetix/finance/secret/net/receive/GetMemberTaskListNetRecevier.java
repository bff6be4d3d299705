/*
 * Loads the member task list with the same steps as the other logged-in receivers here. It wraps
 * the CommonSender, adds the fingerprint as code, encodes the wrapper into the query and sends it
 * through netDialogDo under request code 2012.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;

import unnamed.NetUtil;

public class GetMemberTaskListNetRecevier extends AbstractLoginedNetRecevier implements Serializable {
    /**
     * Reuses the task bean nested in GetMemberCenterNetRecevier, so any change to that bean
     * changes what this reply can hold.
     */
    public ArrayList<GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean> datas;

    public final static transient int requestCode = 2012;

    public void netDo(Context context, CommonSender request ,NetResopnseListener listener) {

        final String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> request_ = new BeanLoginedRequest<CommonSender>(request);

        request_.code = code;

        URI uri = NetUtil.createUri("https", "www.portal.example/webapi", -1, "/api/MemberCenter/GetTaskList", request_.toEncodeRequest(), null);

        netDialogDo(requestCode, context, uri, listener, false);
    }

}
