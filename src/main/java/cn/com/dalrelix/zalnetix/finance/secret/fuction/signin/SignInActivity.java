/*
 * Drives the daily sign-in screen, which shows the coin balance, which days are checked in, and
 * the reward rules, and lets the user check in for today. initData sends two independent requests:
 * initRefreshView asks for the check-in status and hideEmptyView asks for the rules. A button tap
 * disables the button and calls hideErrorView, which submits the check-in. onResponse routes each
 * reply by receiver type and request code. After a save reply, handleSaveResult broadcasts a
 * user-info update on success and fetches the status again. Every request reads the same current
 * user, user-type label and fingerprint code.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.signin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CheckinRuleEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SignInEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetCheckinRuleNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveCheckinNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SignInNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

import java.util.List;

import unnamed.ViewHelper;

public class SignInActivity extends CommonFinanceSecretActivity implements View.OnClickListener {


    private TextView tvGold, tvRewardDescription;
    private Button btnSignIn;
    private LinearLayout vCheckinListState, vCheckinListStateText, vCheckInRule;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        showTitle("");
    }

    /**
     * Builds the userId/userType parameters and the fingerprint code, then asks for the user's
     * check-in status. The reply is drawn by showSignInStatus. With no user, nothing is sent.
     */
    private void initRefreshView() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        Long userId = currentUser.getId();
        String registerTypeLabel = ViewHelper.getRegisterTypeLabel();
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", registerTypeLabel);

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest beanLoginedRequest = new BeanLoginedRequest(commonSender);
        beanLoginedRequest.code = code;

        new SignInNetRecevier().netGetCheckinStatusByUser(rootActivity, beanLoginedRequest, this);
    }

    /**
     * Uses the same parameters as initRefreshView but asks for the check-in rules. The reply goes
     * to showCheckinRule.
     */
    private void hideEmptyView() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        Long userId = currentUser.getId();
        String registerTypeLabel = ViewHelper.getRegisterTypeLabel();
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", registerTypeLabel);

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest beanLoginedRequest = new BeanLoginedRequest(commonSender);
        beanLoginedRequest.code = code;

        new GetCheckinRuleNetRecevier().netGetCheckinRule(rootActivity, beanLoginedRequest, this);

    }

    /**
     * Uses the same parameters as initRefreshView but submits today's check-in. The reply goes to
     * handleSaveResult.
     */
    private void hideErrorView() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        Long userId = currentUser.getId();
        String registerTypeLabel = ViewHelper.getRegisterTypeLabel();
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", registerTypeLabel);

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest beanLoginedRequest = new BeanLoginedRequest(commonSender);
        beanLoginedRequest.code = code;

        new SaveCheckinNetRecevier().netSaveCheckin(rootActivity, beanLoginedRequest, this);

    }


    /**
     * This method, onResponseCheckFailed and onCancelResponse only add a log line and then defer
     * to the base class, so failure handling there is unchanged.
     */
    @Override
    public void onErrorResponse(int what, String url, VolleyError volleyError) {
        Log.e("TAG", "onErrorResponse() called with: " + "requestCode = [" + what + "], url = [" + url + "], error = [" + volleyError + "]");
        super.onErrorResponse(what, url, volleyError);
    }

    @Override
    public <T> void onResponseCheckFailed(int what, int status, String url, T t) {
        Log.e("TAG", "onResponseCheckFailed() called with: " + "requestCode = [" + what + "], responseStatus = [" + status + "], url = [" + url + "], response = [" + t + "]");
        super.onResponseCheckFailed(what, status, url, t);
    }

    @Override
    public void onCancelResponse(int what, String url) {
        Log.e("TAG", "onCancelResponse() called with: " + "requestCode = [" + what + "], url = [" + url + "]");
        super.onCancelResponse(what, url);
    }

    @Override
    public <T> void onResponse(int what, String url, T t) {
        Log.e("TAG", "onResponse() called with: " + "requestCode = [" + what + "], url = [" + url + "], response = [" + t + "]");
        super.onResponse(what, url, t);

        // Each branch needs both the receiver type and its request code to match. Replies with
        // null data are ignored, so the views keep their previous content.
        if (t instanceof SignInNetRecevier && what == SignInNetRecevier.requestGetCheckinStatusByUser) {

            SignInNetRecevier receiver = (SignInNetRecevier) t;
            if (receiver.datas != null) {
                showSignInStatus(receiver.datas);
            }
        } else if (t instanceof GetCheckinRuleNetRecevier && what == GetCheckinRuleNetRecevier.requestCode) {

            GetCheckinRuleNetRecevier receiver = (GetCheckinRuleNetRecevier) t;
            if (receiver.datas != null) {
                showCheckinRule(receiver.datas);
            }

        } else if (t instanceof SaveCheckinNetRecevier && what == SaveCheckinNetRecevier.requestCode) {

            SaveCheckinNetRecevier receiver = (SaveCheckinNetRecevier) t;

            // Only a status of exactly 200 counts as success. Any other status is treated as a
            // failed check-in.
            boolean updateSuccess = (receiver.status == 200);
            handleSaveResult(updateSuccess);
        }
    }

    private void handleSaveResult(boolean updateSuccess) {
        if (updateSuccess) {
            FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateUserInfoRootEvent(this.getClass().getCanonicalName()));
        }

        // On failure, the button that onClick disabled is enabled again so the user can retry. On
        // success, it stays disabled.
        btnSignIn.setEnabled(!updateSuccess);

        // The status is re-fetched in both cases, so the balance, button label and day markers
        // match the server. showSignInStatus then sets the button's enabled state again from
        // isTodayChecked.
        initRefreshView();
    }

    private void showSignInStatus(SignInEntity entity) {

        ViewHelper.setAnyText(tvGold, entity.getCurrentCoins());

        // The button's enabled state and its label both come from whether today is already checked
        // in.
        btnSignIn.setEnabled(!entity.isTodayChecked());
        btnSignIn.setText(entity.isTodayChecked() ? "已签到" : "立即签到");

        List<SignInEntity.CheckinDateListBean> checkinDateList = entity.getCheckinDateList();
        // Day i is drawn into fixed child slots. This relies on the layouts having enough children
        // for the list size.
        for (int i = 0; i < checkinDateList.size(); i++) {

            SignInEntity.CheckinDateListBean checkinDateListBean = checkinDateList.get(i);
            boolean isDone = checkinDateListBean.isIsDone();

            // In vCheckinListState, day i owns the child at index i*2 and the child after it at
            // i*2+1.
            vCheckinListState.getChildAt(i * 2 + 0).setEnabled(isDone);

            // The following child is skipped when it is out of range. Example: with 7 days and 13
            // children, day 6 sets child 12, and index 13 fails the check.
            int index = i * 2 + 1;
            if (index < vCheckinListState.getChildCount()) {
                vCheckinListState.getChildAt(index).setEnabled(isDone);
            }

            // The text row uses only the even indices. Its odd children are never touched here.
            TextView textView = (TextView) vCheckinListStateText.getChildAt(i * 2 + 0);
            textView.setText(checkinDateListBean.getCheckinDate());
            textView.setEnabled(isDone);
        }
    }

    private void showCheckinRule(CheckinRuleEntity entity) {
        tvRewardDescription.setText(entity.getRuleDescription());

        List<CheckinRuleEntity.CheckinRuleListBean> checkinRuleList = entity.getCheckinRuleList();
        for (int i = 0; i < checkinRuleList.size(); i++) {
            CheckinRuleEntity.CheckinRuleListBean checkinRuleListBean = checkinRuleList.get(i);

            // Rule i maps to child i of vCheckInRule. Each child holds two TextViews: the first
            // shows the consecutive-day count and the second shows the coin reward.
            LinearLayout linearLayout = (LinearLayout) vCheckInRule.getChildAt(i);

            TextView childAt = (TextView) linearLayout.getChildAt(0);
            childAt.setText(checkinRuleListBean.getSequentDays());

            childAt = (TextView) linearLayout.getChildAt(1);
            childAt.setText(checkinRuleListBean.getCoins());
        }
    }

    @Override
    public void initView() {
        tvGold = (TextView) findViewById(R.id.tvGold);
        tvRewardDescription = (TextView) findViewById(R.id.tvRewardDescription);
        btnSignIn = (Button) findViewById(R.id.btnSignIn);
        vCheckinListState = (LinearLayout) findViewById(R.id.vCheckinListState);
        vCheckinListStateText = (LinearLayout) findViewById(R.id.vCheckinListStateText);
        vCheckInRule = (LinearLayout) findViewById(R.id.vCheckInRule);
    }

    @Override
    public void initData() {
        // The status and rule requests are independent, and each reply is handled in its own
        // branch, so they may arrive in either order.
        initRefreshView();
        hideEmptyView();
    }

    @Override
    public void initListeners() {
        btnSignIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSignIn) {
            // The button is disabled before sending, so repeated taps cannot submit again while
            // the save is pending. handleSaveResult enables it again only on failure.
            btnSignIn.setEnabled(false);
            hideErrorView();
        }
    }
}
