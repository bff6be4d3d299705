/*
 * Fetches plan details for one advisor over the network and passes them to a PlanDetailCallback.
 * load builds the request from the advisor id and, when someone is signed in, that user's id and
 * coordinates. It stamps the request with the device fingerprint and registers this object to
 * receive the reply. onResponse forwards the payload only when it comes from an advisor-info reply
 * and is non-null, so empty or unrelated replies never reach the callback.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class AdvisorInfoListener extends NetResopnseImplListener {
    Context context;
    public boolean loaded = false;
    PlanDetailCallback callback;
    Long userId;

    /**
     * advisorId is stored as userId and sent under the "userId" key, so the key names the advisor
     * being looked up, not the signed-in user.
     */
    public AdvisorInfoListener(Context context, Long advisorId, PlanDetailCallback callback) {
        this.context = context;
        this.userId = advisorId;
        this.callback = callback;
    }

    public void load() {
        requestAdvisorInfo();
    }

    private void requestAdvisorInfo() {
        Long id = Long.valueOf(-1);
        JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();

        CommonSender commonSender = new CommonSender();
        commonSender.put("userId", userId);
        // Client id and location are added only when a current user exists; without one, the
        // request carries just the advisor's id.
        if (jole.getCurrentUser() != null) {
            commonSender.put("clientId", jole.getCurrentUser().getId());
            commonSender.put("currentLongitude", jole.getCurrentUser().currentLongitude);
            commonSender.put("currentLatitude", jole.getCurrentUser().currentLatitude);
        }

        String fingerPrint = RootApplication.getFingerPrint();
        BeanRequest beanLoginedRequest = new BeanRequest(commonSender);
        // The device fingerprint goes in the request's code field, which is how each request in
        // this code is stamped.
        beanLoginedRequest.code = fingerPrint;
        GetPlanDetailInfoNetRecevier recevier = new GetPlanDetailInfoNetRecevier();
        recevier.netGetAdvisorInfo(context, beanLoginedRequest, AdvisorInfoListener.this);
    }

    @Override
    public <T> void onResponse(int code, String message, T data) {
        // The base listener's handling runs before this class delivers anything to the callback.
        super.onResponse(code, message, data);
        // The request code and the payload type must both match before the cast below; any other
        // reply is ignored.
        if (code == GetPlanDetailInfoNetRecevier.requestGetAdvisorInfo && data instanceof GetPlanDetailInfoNetRecevier) {
            GetPlanDetailInfoNetRecevier recevier = (GetPlanDetailInfoNetRecevier) data;
            if (recevier.datas != null && callback != null) {
                PlanDetailInfoEntity planDetailInfoEntity = recevier.datas;
                callback.onDetailLoaded(planDetailInfoEntity);
            }
        }
    }
}
