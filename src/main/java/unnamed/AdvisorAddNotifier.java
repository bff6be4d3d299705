/*
 * Sends one request to add an advisor for a client, tagged with a caller-chosen source type, and
 * reports each outcome to a NetResultListener as a tag string plus the flow id. The caller builds
 * the object with the ids and a listener, then calls start. The networking layer then calls the
 * overridden response methods, and each of them runs the base handling before notifying the
 * listener. Nothing is sent while no user is logged in, and in that case the listener hears
 * nothing.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveExclusivePlanRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

public class AdvisorAddNotifier extends NetResopnseImplListener{

    /**
     * Passed through unchanged as the request's sourceType value, unlike the fixed values used by
     * AdvisorAddTask and AdvisorUpdateTask.
     */
    private int sourceType;
    Context context;
    Long clientId;
    Long userId;
    NetResultListener listener;

    public AdvisorAddNotifier(Context context, Long clientId, Long userId, int sourceType, NetResultListener listener){
        this.context = context;
        this.clientId = clientId;
        this.listener = listener;
        this.userId = userId;
        this.sourceType=sourceType;
    }

    private void addAdvisor(){
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        // Returns silently without notifying the listener, so callers must not wait for a result
        // when nobody is logged in.
        if(joleControlModel.getCurrentUser() == null) {
            return;
        }
        CommonSender mSend = new CommonSender();
        mSend.put("clientId", clientId);
        mSend.put("userId", userId);
        mSend.put("sourceType", sourceType);
        // A fresh fingerprint is fetched for every call and set as the request code.
        String tempMark = RootApplication.getFingerPrint();
        BeanLoginedRequest<?> request = new BeanLoginedRequest<>(mSend);
        request.code = tempMark;
        // This object is passed as the response listener, so the overrides below receive the
        // outcome.
        new SaveExclusivePlanRecevier().netClientAddAdvisor(context, request, this);
    }

    @Override
    public <T> void onResponse(int flowId, String hint, T result) {
        super.onResponse(flowId, hint, result);
        // Success is reported only for the add-advisor flow with a result of the expected receiver
        // type; other responses stop after the base handling.
        if(flowId == SaveExclusivePlanRecevier.requestClientAddAdvisor && result instanceof SaveExclusivePlanRecevier){
            if(listener != null)listener.onNetResult("onResponse",flowId);
        }
    }

    @Override
    public void onErrorResponse(int flowId, String hint, VolleyError error) {
        super.onErrorResponse(flowId, hint, error);
        // Errors, cancels and failed checks are reported for any flow id, with no result attached.
        if(listener != null)listener.onNetResult("onErrorResponse",flowId);
    }

    @Override
    public void onCancelResponse(int flowId, String hint) {
        super.onCancelResponse(flowId, hint);
        if(listener != null)listener.onNetResult("onCancelResponse",flowId);
    }

    @Override
    public <T> void onResponseCheckFailed(int flowId, int logicCode,
                                          String hint, T result) {
        super.onResponseCheckFailed(flowId, logicCode, hint, result);
        if(listener != null)listener.onNetResult("onResponseCheckFailed",flowId);
    }

    public void start(){
        addAdvisor();
    }
}
