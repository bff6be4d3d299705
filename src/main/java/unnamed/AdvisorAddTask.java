/*
 * Sends a request to add an advisor for a client with the source type fixed at 2. On success it
 * hands a caller-supplied tag to a ResultCallback, so the caller can tell which request finished.
 * Callers construct it and call start, and nothing is sent when no user is logged in. Errors get
 * only the base handling and never reach the callback.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveExclusivePlanRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

public class AdvisorAddTask extends NetResopnseImplListener{

    Context context;
    Long clientId;
    Long userId;
    /**
     * Must be non-null, because onResponse calls it without a check.
     */
    ResultCallback callback;
    String resultTag;

    public AdvisorAddTask(Context context, Long clientId, Long userId, ResultCallback callback,String resultTag){
        this.context = context;
        this.clientId = clientId;
        this.callback = callback;
        this.userId = userId;
        this.resultTag = resultTag;
    }

    private void addAdvisor(){
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if(joleControlModel.getCurrentUser() == null) {
            return;
        }
        CommonSender mSend = new CommonSender();
        mSend.put("clientId", clientId);
        mSend.put("userId", userId);
        // Fixed source type, whereas AdvisorAddNotifier lets the caller choose this value.
        mSend.put("sourceType", 2);
        String tempMark = RootApplication.getFingerPrint();
        BeanLoginedRequest<?> request = new BeanLoginedRequest<>(mSend);
        request.code = tempMark;
        new SaveExclusivePlanRecevier().netClientAddAdvisor(context, request, this);
    }

    @Override
    public <T> void onResponse(int flowId, String hint, T result) {
        super.onResponse(flowId, hint, result);
        // Only a matching flow id together with the expected receiver type counts as success.
        if(flowId == SaveExclusivePlanRecevier.requestClientAddAdvisor && result instanceof SaveExclusivePlanRecevier){
            SaveExclusivePlanRecevier mRecevier = (SaveExclusivePlanRecevier)result;
            callback.onResult(resultTag);
        }
    }

    @Override
    public void onErrorResponse(int flowId, String hint, VolleyError error) {
        // No callback is made here, so a failed request leaves the caller without any result.
        super.onErrorResponse(flowId, hint, error);
    }

    public void start(){
        addAdvisor();
    }
}
