/*
 * Task-list adapter that also carries out what a task row asks for. TaskViewHolder calls
 * claimTaskAward for tasks ready for their reward and handleTaskAction for the rest; the latter
 * switches on the task category string, either starting an activity directly, resolving one by
 * class name, or first running a network request whose response decides which screen opens. Two
 * fields hold shared state: clientId, fixed from the current user when the adapter is built, and
 * verifiedState, cached after the first advisor-verification lookup. Categories not matched there
 * go to handleServiceAction, and ones matched in neither switch are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.CreateFinanceDemandActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.EduPlanningActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.FundAutomicActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.InsurancePlanningActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.LivePlanningActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshTaskListRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientReviewsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FianceExaminatiosGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.request.PersonInfoSend;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.AddBankCardActivityStep1;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.RealnameAuthorActivityV2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.WealthExamNewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.InviteFriendsActivity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.signin.SignInActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.AddFinanceTalkActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.UserTaskGetAwardNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.List;

public class TaskListAdapter extends BaseRecyclerAdapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    /**
     * The base constructor runs first, then the clientId initializer at the bottom of the class
     * sets 0L, and only then this body copies the current user's id; with no user logged in the id
     * stays 0L, and nothing later updates it.
     */
    public TaskListAdapter(Context context, List list, int res) {
        super(context, list, res);

        JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if (jcm.getCurrentUser() != null) {
            clientId = jcm.getCurrentUser().id;
        }
    }

    @NonNull
    public TaskViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(this, parent);
    }

    /**
     * Sends the task category as taskCategory to the award endpoint; the response callback posts
     * RefreshTaskListRootEvent without looking at state, so whatever result the callback receives
     * triggers a reload of the task list.
     */
    void claimTaskAward(final GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean bean) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("taskCategory",bean.getCategory());
        UserTaskGetAwardNetRecevier recevier = new UserTaskGetAwardNetRecevier();
        recevier.netDo(context, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int state, String resultMsg, T t) {
                super.onResponse(state, resultMsg, t);
                FinanceSecretApplication.mApplication.sendRootEvent(new RefreshTaskListRootEvent());
            }
        });
    }

    /**
     * Category names must match exactly, since a switch on a String compares with equals; a null
     * category throws a NullPointerException here. ClassNotFoundException from the name-resolved
     * targets is declared rather than caught, so the caller decides what happens when a class is
     * absent from the build.
     */
    void handleTaskAction(final GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean data)
            throws ClassNotFoundException {
        String category = data.getCategory();
        switch (category){
            case "RealnameAuthentication":{
                context.startActivity(new Intent(context, RealnameAuthorActivityV2.class));
            }break;
            case "BindBankCard":{
                context.startActivity(new Intent(context, AddBankCardActivityStep1.class));
            }break;
            case "ImproveData":{
                // Resolved by name, so this code holds no compile-time reference to the class; if
                // it is missing, the exception leaves before startActivity.
                Class<?> clazz  = Class.forName("cn.com.dalrelix.JinKuPersonal.fuction.activity.PersonInfoActivity");
                context.startActivity(new Intent(context, clazz));
            }break;
            case "ShareFinancialHealthReport":{
                loadFinancialReport();
            }break;
            case "JoinKingcoolGroup":{
                String text = "ExampleOfficial";
                try {
                    // Clipboard failures are swallowed so the hint dialog still appears even when
                    // copying fails.
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText(null, text));
                } catch (Exception e) {
                }
                String info = "打开微信，搜索公众号ExampleOfficial，点击关注公众号。（微信号已复制）";
                // The cast requires context to be an Activity; otherwise a ClassCastException
                // reaches the holder's click handler and no dialog shows.
                DialogHelper.showHintDialog((Activity) context, R.style.dialog_theme, info, new DialogResultListener() {
                    @Override
                    public void onResultSelect(boolean isCancel) {
                        // Only the isCancel == true result launches the other app; which button
                        // produces it is decided inside DialogHelper.
                        if (isCancel == true) {
                            try {
                                // getLaunchIntentForPackage returns null when the package is not
                                // installed, so the next line then throws and the catch below just
                                // prints the trace.
                                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                launchIntent.setComponent(launchIntent.getComponent());
                                context.startActivity(launchIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, "去关注", "取消");
            }break;
            case "Feedback":{
                Intent intent = new Intent();
                Class<?> clazz;
                // The person platform opens the feedback screen; every other platform opens a
                // top-level activity with the FRAGMENT_INDEX extra set to 1.
                if(FinanceSecretApplication.mApplication.getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson) {
                    clazz = Class.forName("cn.com.dalrelix.JinKuPersonal.fuction.activity.FeedbakActivity");
                }else{
                    clazz = Class.forName("cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity");
                    intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 1);
                }
                intent.setClass(context, clazz);
                context.startActivity(intent);
            }break;
            case "Checkin":{
                context.startActivity(new Intent(context, SignInActivity.class));
            }break;
            case "Invite":{
                context.startActivity(new Intent(context, InviteFriendsActivity_UI2.class));
            }break;
            // Both categories lead to the same screen.
            case "ConsultAdvisor":
            case "ClientAppointment":{
                Class<?> clazz  = Class.forName("cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity");
                context.startActivity(new Intent(context,clazz));
            }break;
            case "AdvisorAuthentication":{
                // The first tap fetches verification state and opens the screen from the callback;
                // later taps reuse the cached verifiedState. If a response leaves it null, the
                // next tap fetches again.
                if(verifiedState == null){
                    requestVerifiedState();
                }else {
                    openAdvisorAuthor();
                }
            }break;
            case "ShareBusinessCard":{
                Class<?> clazz  = Class.forName("cn.com.dalrelix.JinKuAgency.activity.MyWorkPlaceActivity");
                context.startActivity(new Intent(context,clazz));
            }break;
            case "FinancialCase":{
                Intent intent = new Intent(context,AddFinanceTalkActivity.class);
                context.startActivity(intent);
            }break;
            case "FinancialProduct":{
                openFinancialProduct();
            }break;
            case "ReleaseFinancialNeeds":{
                openCreateDemand();
            }break;
            // Anything not handled above is tried as a client-service category.
            default:
                handleServiceAction(category);
                break;
        }
    }

    private void openCreateDemand() {
        context.startActivity(new Intent(context,CreateFinanceDemandActivity.class));
    }

    /**
     * Shared between requestVerifiedState, which writes it, and openAdvisorAuthor, which sends it
     * as an extra; null until a response carries data.
     */
    GetUserVerfiedStateEntity verifiedState;
    private void requestVerifiedState() {
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        String registerType = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        // With no current user nothing is sent and no screen opens, so the tap has no visible
        // effect.
        if (model == null) {
            return;
        }

        sender.put("userId", model.id);
        sender.put("userType", registerType);
        sender.put("loginName", model.getLoginName());
        sender.put("loginPassword", model.getLoginPassword());
        GetUserVerfiedStateNetRecevier recevier = new GetUserVerfiedStateNetRecevier();
        recevier.netDo(context, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int flag, String errorMsg, T response) {
                super.onResponse(flag, errorMsg, response);
                // The response object is cast to the receiver type and its datas cached without
                // checking flag; openAdvisorAuthor runs right after, so the screen opens even when
                // datas is null.
                verifiedState = ((GetUserVerfiedStateNetRecevier)response).datas;

                openAdvisorAuthor();
            }
        });
    }

    /**
     * Unlike the name lookups in handleTaskAction, failure here, including a missing class, is
     * caught and printed, so it never reaches the caller.
     */
    final void openAdvisorAuthor() {
        try {
            Intent intent = new Intent(context,Class.forName("cn.com.dalrelix.JinKuAgency.fuction.login.AdvisorAuthorActivity"));
            // verifiedState can still be null here when the lookup returned no data; the extra is
            // then null.
            intent.putExtra("EXTRA_KEY_SERIALIZABLE", verifiedState);
            context.startActivity(intent);
        }catch (Exception exp){
            exp.printStackTrace();
        }
    }

    private void openFinancialProduct() {
        Intent intent = new Intent(context, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3143);
        context.startActivity(intent);
    }

    private void loadFinancialReport() {
        UserModel um = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // No current user falls back to id 0 in the request rather than skipping it.
        long userId = um != null ? um.id.longValue() : 0L;
        PersonInfoSend perfectSend = new PersonInfoSend(Long.valueOf(userId));
        FianceExaminatiosGetInfoNetRecevier recevier = new FianceExaminatiosGetInfoNetRecevier();
        BeanRequest request = new BeanRequest<>(perfectSend);
        // The request carries the device fingerprint in its code field, as openRiskAssessment does
        // too.
        request.code = RootApplication.getFingerPrint();

        recevier.netGetFinancialDataByClientId(context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int flag, String errorMsg, T responseObj) {
                super.onResponse(flag, errorMsg, responseObj);
                FianceExaminatiosGetInfoNetRecevier recevier = (FianceExaminatiosGetInfoNetRecevier) responseObj;
                // A report opens only when datas, financialData and financialReport are all
                // present; any missing one sends the user to the wealth exam instead.
                if (recevier.datas != null && recevier.datas.financialData != null && recevier.datas.financialReport != null) {
                    openFinancialReport(recevier.datas);
                } else {
                    JoleControlModel jcm = FinanceSecretApplication.getmApplication().getJoleControlModel();

                    if (jcm.getCurrentUser() == null) {
                        return;
                    }

                    // Uses the user current at response time, not the clientId field captured at
                    // construction.
                    Long clientId = jcm.getCurrentUser().getId();
                    openWealthExam(clientId);
                }
            }
        });
    }

    /**
     * The entity travels under Report_Key next to fragment index 7, so it must be Serializable or
     * Parcelable for putExtra to accept it.
     */
    private void openFinancialReport(FinaceExminaAllInfoEntity data){
        Intent intent = new Intent(context, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
        intent.putExtra("Report_Key",data);
        context.startActivity(intent);
    }

    /**
     * Called from two paths with different ids: the response in loadFinancialReport passes the
     * current user's id, handleServiceAction passes the clientId field, which may be 0L.
     */
    private void openWealthExam(Long clientId) {
        Intent intent = new Intent(context, WealthExamNewActivity.class);
        intent.putExtra("FinaceExaminationActivity_CliectId", clientId);
        context.startActivity(intent);
    }

    /**
     * Categories listed in neither switch fall out of this one without any effect.
     */
    private void handleServiceAction(String category) {
        switch (category){
            case "ClientRiskAssessment":{//客户风险评估
                openRiskAssessment();
            }break;
            case "ClientWealthDiagnosis":{//客户财富诊断
                openWealthExam(clientId);
            }break;
            case "ClientFinancialPlan":{//客户理财方案策划
                openFinancialPlan();
            }break;
            case "FundMonthlyInvest":{//基金月定投规划
                context.startActivity(new Intent(context,FundAutomicActivity.class));
            }break;
            case "ClientEducationPlan":{//客户教育方面的策划
                context.startActivity(new Intent(context,EduPlanningActivity.class));
            }break;
            case "ClientRetirementPlan":{//客户生活方面的策划
                context.startActivity(new Intent(context,LivePlanningActivity.class));
            }break;
            case "ClientInsurancePlan":{//客户保险方面的策划
                context.startActivity(new Intent(context,InsurancePlanningActivity.class));
            }break;
        }
    }

    private void openFinancialPlan() {
        Intent intent = new Intent(context, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
        // FRAGMENT_CliectId carries the construction-time clientId, 0L if no user was logged in
        // then.
        intent.putExtra("FRAGMENT_CliectId",clientId);
        context.startActivity(intent);
    }

    /**
     * Needs a current user; without one it returns before any request. The request sends clientId,
     * userId and userType, wrapped in a logged-in request with the device fingerprint.
     */
    private void openRiskAssessment() {
        JoleControlModel manager = FinanceSecretApplication.getmApplication().getJoleControlModel();

        UserModel model = manager.getCurrentUser();
        if (model == null) {
            return;
        }

        String registerType = ViewHelper.getRegisterTypeLabel();
        String finger = RootApplication.getFingerPrint();

        CommonSender sender = new CommonSender();
        sender.setParam("clientId", clientId);
        sender.setParam("userId", model.id);
        sender.setParam("userType", registerType);
        BeanLoginedRequest request = new BeanLoginedRequest<>(sender);
        request.code = finger;
        ClientReviewsRecevier recevier = new ClientReviewsRecevier();
        recevier.netGetRiskQuestions(context, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int flag, String errorMsg, T responseObj) {
                super.onResponse(flag, errorMsg, responseObj);
                ClientReviewsRecevier recevier = (ClientReviewsRecevier) responseObj;
                // Without datas in the response nothing opens and the user gets no feedback from
                // this method.
                if (recevier.datas != null) {
                    openReviewsReport(recevier.datas);
                }
            }
        });
    }

    private void openReviewsReport(ClientReviewsEntity mClientReviewsEntity) {
        Intent intent = new Intent(context, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS",mClientReviewsEntity);
        // putLong unboxes clientId, so the receiver gets a primitive long alongside the serialized
        // reviews entity.
        mBundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", clientId);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    /**
     * Boxed Long defaulting to 0L; though declared last, its initializer runs before the
     * constructor body, so the assignment there is not overwritten.
     */
    private Long clientId = 0L;
}
