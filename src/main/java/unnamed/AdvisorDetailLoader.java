/*
 * Fetches an advisor's detail by user id and, when the server returns it, opens the third-level
 * control activity carrying that detail. The request includes the logged-in client's id and
 * location, or only the application's location when nobody is logged in. Callers may set the
 * button flag and a system message before start. Both are read only when the response arrives, so
 * they must be set before then. Unlike the advisor add tasks, this request is sent even without a
 * logged-in user, and errors are left to the base listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

public class AdvisorDetailLoader extends NetResopnseImplListener{

    /**
     * When true, the opened screen receives is_show_button as the string false; when false, that
     * extra is left out entirely.
     */
    public boolean showButton = false;
    Context context;
    Long userId;
    /**
     * Optional; when non-null it is forwarded to the opened screen as from_sys_message.
     */
    NotReadSystemMsgEntity sysMessage;

    public AdvisorDetailLoader(Context context,Long userId){
        this.context = context;
        this.userId = userId;
    }

    public void start(){
        requestDetail();
    }

    private void requestDetail() {
        Long mUserId =  -1l;
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        CommonSender tempDataSend = new CommonSender();
        tempDataSend.put("userId", userId);
		// Logged-in path: sends the client's own id and the coordinates stored on the current
		// user.
		if(joleControlModel.getCurrentUser() != null){
			tempDataSend.put("clientId", joleControlModel.getCurrentUser().getId());
            tempDataSend.put("currentLongitude", joleControlModel.getCurrentUser().currentLongitude);
            tempDataSend.put("currentLatitude", joleControlModel.getCurrentUser().currentLatitude);
		}
		else{
			// Logged-out path: no clientId is sent, and the coordinates come from the application
			// object instead.
			FinanceSecretApplication mMainApplication = FinanceSecretApplication.getmApplication();
			tempDataSend.put("currentLongitude", mMainApplication.currentLongitude);
			tempDataSend.put("currentLatitude", mMainApplication.currentLatitude);
		}
		String tempMark = RootApplication.getFingerPrint();
		BeanRequest<?> request = new BeanRequest<CommonSender>(tempDataSend);
		request.code = tempMark;
		GetPlanDetailInfoNetRecevier mRecevier = new GetPlanDetailInfoNetRecevier();

		mRecevier.netGetAdvisorInfo(this.context, request, this);
    }

    @Override
    public <T> void onResponse(int flowId, String hint, T result) {
        super.onResponse(flowId, hint, result);
        // Only the advisor-info flow with the matching receiver type opens a screen; null data
        // opens nothing and notifies no one.
        if (flowId == GetPlanDetailInfoNetRecevier.requestGetAdvisorInfo && result instanceof GetPlanDetailInfoNetRecevier) {
            GetPlanDetailInfoNetRecevier recevier = (GetPlanDetailInfoNetRecevier) result;
            if (recevier.datas != null) {
                PlanDetailInfoEntity planDetailInfo = recevier.datas;
                if(planDetailInfo !=null){
                    Intent infoActivity = new Intent(context,FuctionsFinanceSecretThirdControlActivity.class);
                    // The target activity receives fixed fragment index 1123 together with the
                    // detail entity.
                    infoActivity.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",1123);
                    infoActivity.putExtra("AdvisorDetailInFragment_NESSARY_PARAMS", planDetailInfo);
                    if(showButton == true){
                        infoActivity.putExtra("is_show_button", "false");
                    }
                    if(sysMessage != null){
                        infoActivity.putExtra("from_sys_message", sysMessage);
                    }
                    // Launches from the context given at construction, so that context must be
                    // able to start activities.
                    context.startActivity(infoActivity);
                }
            }
        }
    }

    public void setShowButton(boolean showButton){
        this.showButton = showButton;
    }

    public void setSysMessage(NotReadSystemMsgEntity sysMessage){
        this.sysMessage = sysMessage;
    }
}
