/*
 * Adds or removes an advisor from a client's list, choosing between them by sourceType when start
 * is called. Both paths skip the request when no user is logged in, and both send the client id,
 * the user id and a fresh fingerprint code. Every success or error from either flow first gets the
 * base handling and is then forwarded unchanged to an optional NetResopnseListener. The caller
 * must therefore check the flow id to tell an add from a delete.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveExclusivePlanRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

public class AdvisorUpdateTask extends NetResopnseImplListener{

    Context context;
    Long clientId;
    Long userId;
    NetResopnseListener listener;
    /**
     * Chooses the operation in start: 1 adds, and any other value, such as 0, 2 or a negative
     * number, deletes.
     */
    int sourceType;

    public AdvisorUpdateTask(Context context, Long clientId, Long userId, NetResopnseListener listener,int sourceType){
        this.context = context;
        this.clientId = clientId;
        this.listener = listener;
        this.userId = userId;
        this.sourceType = sourceType;
    }

    private void addAdvisor(){
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if(joleControlModel.getCurrentUser() == null) {
            return;
        }
        CommonSender mSend = new CommonSender();
        mSend.put("clientId", clientId);
        mSend.put("userId", userId);
        // The constant 1 always equals sourceType here, because this path runs only when
        // sourceType is 1.
        mSend.put("sourceType", 1);
        String tempMark = RootApplication.getFingerPrint();
        BeanLoginedRequest<?> request = new BeanLoginedRequest<>(mSend);
        request.code = tempMark;
        new SaveExclusivePlanRecevier().netClientAddAdvisor(context, request, this);
    }

    @Override
    public <T> void onResponse(int flowId, String hint, T result) {
        super.onResponse(flowId, hint, result);
        // No filtering by flow id, so add and delete responses both pass through to the listener.
        if(listener != null){
            listener.onResponse(flowId,hint,result);
        }
    }

    @Override
    public void onErrorResponse(int flowId, String hint, VolleyError error) {
        super.onErrorResponse(flowId, hint, error);
        if(listener != null){
            listener.onErrorResponse(flowId,hint,error);
        }
    }

    public void start(){
        if(sourceType == 1) {
            addAdvisor();//添加投资顾问至我的理财师
        }else{
            deleteAdvisor();// 从我的理财师删除
        }
    }

    /**
     * 删除我的理财师
     */
    private void deleteAdvisor(){
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if(joleControlModel.getCurrentUser() == null) {
            return;
        }
        // A delete sends only the two ids, with no sourceType.
        CommonSender mSend = new CommonSender();
        mSend.put("clientId", clientId);
        mSend.put("userId", userId);
        String tempMark = RootApplication.getFingerPrint();
        BeanLoginedRequest<?> request = new BeanLoginedRequest<>(mSend);
        request.code = tempMark;
        new SaveExclusivePlanRecevier().netDeleteAdvisor(context, request, this);
    }
}
