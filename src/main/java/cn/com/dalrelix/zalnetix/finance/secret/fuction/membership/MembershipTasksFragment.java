/*
 * Shows a three-column grid of membership tasks passed in through fragment arguments and turns a
 * tap on a task into an action. A task with status 1 claims its award over the network, status 2
 * is left alone, and any other status is routed by category to a screen or to a network lookup
 * whose response listener opens the next screen. The companion listener classes hold a reference
 * to this fragment and reach its private openers through the static call bridges and its
 * package-private fields. Award claims end in a root refresh event that this fragment receives in
 * onEventMainThread to reload the grid.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.EduPlanningActivity;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialPlanCountNetRecevier;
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
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.UserTaskGetAwardNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ColumnDivider;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.ArrayList;

import unnamed.DialogHelper;
import unnamed.OnItemClickListener;
import unnamed.SimpleTaskAdapter;
import unnamed.ViewHelper;

public class MembershipTasksFragment extends CommonFinanceSecretFragment implements OnItemClickListener {
    /**
     * Verification state cached by the verified-state listener; it is null until the first
     * advisor-authentication click completes its request, and later clicks reuse it to open the
     * activity without fetching again.
     */
    GetUserVerfiedStateEntity mUserVerfiedStateEntity;
    /**
     * Maximum number of grid cells, read from the EXTRA_KEY_INT argument and applied by the task
     * adapter; a missing argument reads as 0 and hides every task.
     */
    int showCount;
    /**
     * Full task list shared with the adapter and passed whole to the task-list screen by the arrow
     * listener; only a non-empty refresh event replaces it.
     */
    ArrayList<GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean> userTasks;
    /**
     * Client id for the plan, exam and review screens; it stays 0 when no user is logged in at
     * initData time.
     */
    private Long mClientId = 0l;
    private RecyclerView mRecyclerView;
    private ColumnDivider mColumnDivider;
    private SimpleTaskAdapter mAdapter;
    private GetFinancialPlanCountNetRecevier.FinancialPlanCountEntity mFinancialPlanCountEntity;

    /**
     * Static bridges that let the response listener classes, which are separate classes in this
     * package, reach the fragment's private openers.
     */
    static void callOpenReviews(MembershipTasksFragment fragment, ClientReviewsEntity entity) {
        fragment.openReviews(entity);
    }

    static void callOpenFinancialReport(MembershipTasksFragment fragment, FinaceExminaAllInfoEntity entity) {
        fragment.openFinancialReport(entity);
    }

    static void callOpenWealthExam(MembershipTasksFragment fragment, Long clientId) {
        fragment.openWealthExam(clientId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_membership_tasks;
    }

    @Override
    public void initViews(View view) {
        // initData uses mRecyclerView, so these lookups must run before it.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mColumnDivider = (ColumnDivider) view.findViewById(R.id.cd);
    }

    @Override
    public void initData() {
        JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        // Read once here: a user who logs in later is not picked up by mClientId, while
        // hideContentView and requestRiskQuestions read the current user when they are called.
        if (joleControlModel.getCurrentUser() != null)
            mClientId = joleControlModel.getCurrentUser().id;

        // Unchecked cast of the serialized argument; the same list object is also handed to the
        // adapter below.
        userTasks =
                (ArrayList<GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
        showCount = getArguments().getInt("EXTRA_KEY_INT");

        // Grid of three columns, so showCount 6 gives two full rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(rootActivity, 3));
        mAdapter = new MembershipTasksFragment$TaskAdapter(this, rootActivity, userTasks, R.layout.item_rv_membership_task);
        // The fragment itself receives item taps in onItemClick.
        mAdapter.setOnItemClickListener(MembershipTasksFragment.this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        // Wires the right-arrow click that opens the full task list.
        mColumnDivider.setOnViewClickListener(new MembershipTasksFragment$ArrowClickListener(this));
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event instanceof RefreshTaskListRootEvent) {
            ArrayList<GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean> userTasksBeans = ((RefreshTaskListRootEvent) event).getUserTasksBeans();
            // Null or empty refresh lists are ignored, so a refresh never blanks the grid; the
            // adapter still cuts a new list to showCount.
            if (userTasksBeans != null && userTasksBeans.size() > 0) {
                userTasks = userTasksBeans;
                mAdapter.setData(userTasks);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's data, which after a refresh is the event's list, the
        // same object held in userTasks.
        GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean userTasksBean = (GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean) mAdapter.getData().get(position);

        // Status 1: claim the task's award; status 2: nothing to do; otherwise open the task's page
        try {
            // Status 1 sends the task category to the award endpoint; the award listener then
            // broadcasts the refresh events that reload this grid.
            if (userTasksBean.getStatus() == 1) {
                CommonSender sender = CommonSenderFactory.createCommonSender();
                sender.setParam("taskCategory", userTasksBean.getCategory());

                UserTaskGetAwardNetRecevier netRecevier = new UserTaskGetAwardNetRecevier();
                netRecevier.netDo(rootActivity, sender, new MembershipTasksFragment$AwardResponseListener(this));
            } else if (userTasksBean.getStatus() != 2) {

                // Reached for any status other than 1 and 2; a category that matches no case falls
                // out of the switch and does nothing.
                String category = userTasksBean.getCategory();
                // A null category makes the string switch throw NullPointerException, which the
                // outer catch prints.
                switch (category) {
                    case "RealnameAuthentication": {
                        Intent intent = new Intent(rootActivity, RealnameAuthorActivityV2.class);
                        startActivity(intent);
                        break;
                    }
                    case "ImproveData": {
                        // Loaded by name; a ClassNotFoundException from any Class.forName in this
                        // switch ends in the outer catch, so the tap only prints a stack trace.
                        Class<?> clazz = Class.forName("cn.com.dalrelix.JinKuPersonal.fuction.activity.PersonInfoActivity");
                        startActivity(new Intent(rootActivity, clazz));
                        break;
                    }
                    case "ClientRiskAssessment":
                        // Two-step flow: requestRiskQuestions fetches the questions and its
                        // listener calls openReviews.
                        requestRiskQuestions();
                        break;
                    case "ClientWealthDiagnosis":
                        // Opens the exam directly with the cached id, which is 0 when no user was
                        // logged in at init.
                        openWealthExam(mClientId);
                        break;
                    case "ClientFinancialPlan":
                        openFinancialPlan();
                        break;
                    case "ClientEducationPlan":
                        rootActivity.startActivity(new Intent(rootActivity, EduPlanningActivity.class));
                        break;
                    case "ClientRetirementPlan":
                        rootActivity.startActivity(new Intent(rootActivity, LivePlanningActivity.class));
                        break;
                    case "ClientInsurancePlan":
                        rootActivity.startActivity(new Intent(rootActivity, InsurancePlanningActivity.class));
                        break;
                    case "BindBankCard":
                        Intent bindCardIntent = new Intent(rootActivity, AddBankCardActivityStep1.class);
                        startActivity(bindCardIntent);
                        break;
                    case "ShareFinancialHealthReport":
                        // Starts a financial-data lookup; its listener opens the report when the
                        // data is complete and the wealth exam otherwise.
                        hideContentView();
                        break;
                    case "JoinKingcoolGroup": {
                        // A clipboard failure is swallowed so the hint dialog is still shown.
                        try {
                            ClipboardManager clipboard = (ClipboardManager) rootActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText(null, "Example-Account"));
                        } catch (Exception e) {
                        }

                        // Confirming the dialog hands control to the WeChat dialog listener, which
                        // launches the app if it is installed.
                        DialogHelper.showHintDialog(rootActivity, R.style.dialog_theme, "打开微信，搜索公众号Example-Account，点击" +
                                "关注公众号。（微信号已复制）", new MembershipTasksFragment$WeChatDialogListener(this), "去关注", "取消");
                        break;
                    }
                    case "Feedback": {
                        Intent intent = new Intent();
                        Class<?> clazz;
                        // The platform picks the target: the personal platform gets its feedback
                        // activity, and any other platform gets the agency top-control activity
                        // opened at fragment index 1.
                        if (FinanceSecretApplication.mApplication.getCurrentPlatform() == CurrentPlatformModel
                                .FinancialRequirePerson) {
                            clazz = Class.forName("cn.com.dalrelix.JinKuPersonal.fuction.activity.FeedbakActivity");
                        } else {
                            clazz = Class.forName("cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity");
                            intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
                                    1);// index
                        }

                        // The class is set after the extras so both branches share one launch
                        // path.
                        intent.setClass(rootActivity, clazz);
                        rootActivity.startActivity(intent);
                        break;
                    }
                    case "Checkin": {
                        rootActivity.startActivity(new Intent(rootActivity, SignInActivity.class));
                        break;
                    }
                    case "Invite": {
                        rootActivity.startActivity(new Intent(rootActivity, InviteFriendsActivity_UI2.class));
                        break;
                    }
                    // Both categories open the same advisor-finding screen.
                    case "ConsultAdvisor":
                    case "ClientAppointment": {
                        Class<?> clazz = Class.forName("cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity");
                        rootActivity.startActivity(new Intent(rootActivity, clazz));
                        break;
                    }
                    case "AdvisorAuthentication": {
                        // The first tap fetches the verification state, whose listener caches it
                        // and opens the activity; later taps open it straight from the cache,
                        // which nothing here clears.
                        if (mUserVerfiedStateEntity == null) initRefreshView();
                        else {
                            hideEmptyView();
                        }
                        break;
                    }
                    case "ShareBusinessCard": {
                        Class<?> clazz = Class.forName("cn.com.dalrelix.JinKuAgency.activity.MyWorkPlaceActivity");
                        rootActivity.startActivity(new Intent(rootActivity, clazz));
                        break;
                    }
                    case "FinancialCase": {
                        Intent intent = new Intent(rootActivity, AddFinanceTalkActivity.class);
                        rootActivity.startActivity(intent);
                        break;
                    }
                    case "FinancialProduct":
                        // Handled by hideErrorView below.
                        hideErrorView();
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception from the award request or the category dispatch is printed and the tap
            // is dropped; the item lookup above sits outside this try.
            e.printStackTrace();
        }
    }

    /**
     * Sends the user's id, register type, login name and password, and asks for the verification
     * state. MembershipTasksFragment$VerifiedStateResponseListener caches the result and opens the authentication screen.
     */
    private void initRefreshView() {
        UserModel mMainModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        String registerTypeLabel = ViewHelper.getRegisterTypeLabel();

        CommonSender commonSender = new CommonSender();
        // With no logged-in user no request is made, and the label and sender built above are
        // discarded.
        if (null == mMainModel) return;
        commonSender.put("userId", mMainModel.id);
        commonSender.put("userType", registerTypeLabel);

        commonSender.put("loginName", mMainModel.getLoginName());
        commonSender.put("loginPassword", mMainModel.getLoginPassword());
        GetUserVerfiedStateNetRecevier netRecevier = new GetUserVerfiedStateNetRecevier();
        netRecevier.netDo(rootActivity, commonSender, new MembershipTasksFragment$VerifiedStateResponseListener(this));
    }

    /**
     * Package-private so MembershipTasksFragment$VerifiedStateResponseListener can call it after the fetch. The cached entity
     * is passed as is, even when null.
     */
    final void hideEmptyView() {
        try {
            // Loaded by name; if the class is missing, the exception is printed and nothing opens.
            Class<?> agencyClass = Class.forName("cn.com.dalrelix.JinKuAgency.fuction.login.AdvisorAuthorActivity");
            Intent intent = new Intent(rootActivity, agencyClass);
            intent.putExtra("EXTRA_KEY_SERIALIZABLE", mUserVerfiedStateEntity);
            rootActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the top-control activity at fragment index 3143 with no other extras; the
     * financial-product task uses it.
     */
    private void hideErrorView() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                3143);
        rootActivity.startActivity(intent);
    }

    /**
     * Requests the current user's financial data by client id, wrapped in a BeanRequest whose code
     * is the device fingerprint; FinancialDataResponseListener decides what opens.
     */
    private void hideContentView() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // Reads the user at call time and falls back to 0, unlike mClientId, which was fixed in
        // initData.
        long clientId = currentUser != null ? currentUser.id.longValue() : 0;

        final PersonInfoSend personInfoSend = new PersonInfoSend(Long.valueOf(clientId));
        String code = RootApplication.getFingerPrint();
        BeanRequest<PersonInfoSend> beanRequest = new BeanRequest<>(personInfoSend);
        beanRequest.code = code;

        FianceExaminatiosGetInfoNetRecevier netRecevier = new FianceExaminatiosGetInfoNetRecevier();
        netRecevier.netGetFinancialDataByClientId(
                rootActivity,
                beanRequest,
                new MembershipTasksFragment$FinancialDataResponseListener(this)
        );
    }

    /**
     * Opens the top-control activity at fragment index 7 with the report entity under Report_Key;
     * the financial-data listener calls it once all report parts are present.
     */
    private void openFinancialReport(FinaceExminaAllInfoEntity entity) {
        Intent indiv = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        indiv.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 7);
        indiv.putExtra("Report_Key", entity);
        rootActivity.startActivity(indiv);
    }

    /**
     * Opens the wealth exam for the given client id; it is reached directly from the diagnosis
     * task and from the financial-data listener when report data is missing.
     */
    private void openWealthExam(Long clientId) {
        Intent intent = new Intent(rootActivity, WealthExamNewActivity.class);
        intent.putExtra("FinaceExaminationActivity_CliectId", clientId);
        rootActivity.startActivity(intent);
    }

    /**
     * Opens the top-control activity at fragment index 6, passing the cached mClientId.
     */
    private void openFinancialPlan() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                6);
        intent.putExtra("FRAGMENT_CliectId", mClientId);
        rootActivity.startActivity(intent);
    }

    /**
     * Returns without a request when no user is logged in. clientId comes from initData and userId
     * from the current user, so the two can differ. MembershipTasksFragment$ReviewsResponseListener opens the reviews
     * only when data comes back.
     */
    private void requestRiskQuestions() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) return;
        String userType = ViewHelper.getRegisterTypeLabel();

        String code = RootApplication.getFingerPrint();

        CommonSender commonSender = new CommonSender();
        commonSender.setParam("clientId", mClientId);
        commonSender.setParam("userId", currentUser.id);
        commonSender.setParam("userType", userType);

        // The sender is wrapped in a logged-in request that carries the device fingerprint as its
        // code.
        BeanLoginedRequest<CommonSender> loginedRequest = new BeanLoginedRequest<>(commonSender);
        loginedRequest.code = code;

        ClientReviewsRecevier netRecevier = new ClientReviewsRecevier();
        netRecevier.netGetRiskQuestions(rootActivity, loginedRequest, new MembershipTasksFragment$ReviewsResponseListener(this));
    }

    /**
     * Opens the top-control activity at fragment index 3128; the reviews entity and mClientId
     * travel in a Bundle merged into the intent's extras.
     */
    private void openReviews(ClientReviewsEntity entity) {
        Intent indiv = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        indiv.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);

        Bundle bundle = new Bundle();
        bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", entity);
        bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", mClientId);
        indiv.putExtras(bundle);

        rootActivity.startActivity(indiv);
    }
}
