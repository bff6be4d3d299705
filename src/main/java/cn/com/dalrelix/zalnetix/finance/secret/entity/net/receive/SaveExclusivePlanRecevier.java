/*
 * Posts add and delete requests for a client's advisor record over https, with no fingerprint
 * step. The caller supplies an already built EncodeRequest, and each method just encodes it with
 * toEncodeParams and hands it to postDialogDo under its own request code.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;

import unnamed.NetUtil;

public class SaveExclusivePlanRecevier extends AbstractLoginedNetRecevier implements Serializable {
    public final static transient int requestClientAddAdvisor = 905; // 家顾问记录  添加家庭顾问信息
    public final static transient int requestClientDeleteAdvisor = 9055; //家顾问记录  删除家庭顾问信息
    private static final transient long serialVersionUID = -3446480845934577798L;
    public CommonSender datas;

    /**
     * param must be non-null, because toEncodeParams is called on it directly; a null param throws
     * a NullPointerException before postDialogDo is reached.
     */
    public void netClientAddAdvisor(Context ctx, EncodeRequest param , NetResopnseListener listener) {
        postDialogDo(requestClientAddAdvisor, ctx, NetUtil.createUri("https", "www.server.example/app/webapi", -1, "api/FindAdvisor/ClientAddAdvisor", null, null),
                listener, param.toEncodeParams());
    }

    /**
     * Has the same shape as the add call; only the code 9055 and the DeleteAdvisor path differ.
     */
    public void netDeleteAdvisor(Context ctx, EncodeRequest param , NetResopnseListener listener) {
        postDialogDo(requestClientDeleteAdvisor, ctx, NetUtil.createUri("https", "www.server.example/app/webapi", -1, "api/FindAdvisor/DeleteAdvisor", null, null),
                listener, param.toEncodeParams());
    }
}
