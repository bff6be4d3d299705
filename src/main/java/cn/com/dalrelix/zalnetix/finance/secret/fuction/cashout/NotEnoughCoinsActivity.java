/*
 * Drives the check-in flow through three requests: check-in status, check-in rule and saving a
 * check-in. Each request is built the same way: the current user's id and a register-type label go
 * into a CommonSender, which is wrapped in a BeanLoginedRequest whose code is the device
 * fingerprint. The activity itself is the listener for all three. initData starts the status and
 * rule requests, and a btnSignIn click starts the save. onResponse routes each reply to a show
 * method by both the receiver type and the request code, and every callback is logged before it
 * defers to the base class.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CheckinRuleEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SignInEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetCheckinRuleNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveCheckinNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SignInNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

import unnamed.ViewHelper;

public class NotEnoughCoinsActivity extends CommonFinanceSecretActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_enough_coins);
        showTitle("提现");
    }

    /**
     * Asks for the user's check-in status; the reply comes back to onResponse with code 2003.
     */
    private void initRefreshView() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // With no logged-in user, no request is sent and nothing is shown.
        if (currentUser == null) {
            return;
        }
        Long userId = currentUser.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", userType);
        String fingerPrint = RootApplication.getFingerPrint();
        // The fingerprint goes in the wrapper's code field, not in the sender params.
        final BeanLoginedRequest<CommonSender> requestSender = new BeanLoginedRequest<>(commonSender);
        requestSender.code = fingerPrint;

        SignInNetRecevier signInNetRecevier = new SignInNetRecevier();
        signInNetRecevier.netGetCheckinStatusByUser(rootActivity, requestSender, this);
    }

    /**
     * Asks for the check-in rule; the reply comes back to onResponse with code 2002.
     */
    private void hideEmptyView() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        Long userId = currentUser.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", userType);
        String fingerPrint = RootApplication.getFingerPrint();
        final BeanLoginedRequest<CommonSender> requestSender = new BeanLoginedRequest<>(commonSender);
        requestSender.code = fingerPrint;

        GetCheckinRuleNetRecevier getCheckinRuleNetRecevier = new GetCheckinRuleNetRecevier();
        getCheckinRuleNetRecevier.netGetCheckinRule(rootActivity, requestSender, this);
    }

    /**
     * Saves a check-in for the current user; the reply comes back to onResponse with code 2001.
     * Like the other two requests, it silently does nothing without a current user.
     */
    private void hideErrorView() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        Long userId = currentUser.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", userId);
        commonSender.setParam("userType", userType);
        String fingerPrint = RootApplication.getFingerPrint();
        final BeanLoginedRequest<CommonSender> requestSender = new BeanLoginedRequest<>(commonSender);
        requestSender.code = fingerPrint;

        SaveCheckinNetRecevier saveCheckinNetRecevier = new SaveCheckinNetRecevier();
        saveCheckinNetRecevier.netSaveCheckin(rootActivity, requestSender, this);
    }

    /**
     * This callback and the next two log their arguments under the tag "TAG" and leave all
     * handling to the base class.
     */
    @Override
    public void onErrorResponse(int what, String tag, VolleyError volleyError) {
        Log.e("TAG", "onErrorResponse() called with: requestCode = [" + what + "], url = [" + tag + "], error = [" + volleyError + "]");
        super.onErrorResponse(what, tag, volleyError);
    }

    @Override
    public <T> void onResponseCheckFailed(int what, int checkStatus, String tag, T entity) {
        Log.e("TAG", "onResponseCheckFailed() called with: requestCode = [" + what + "], responseStatus = [" + checkStatus + "], url = [" + tag + "], response = [" + entity + "]");
        super.onResponseCheckFailed(what, checkStatus, tag, entity);
    }

    @Override
    public void onCancelResponse(int what, String tag) {
        Log.e("TAG", "onCancelResponse() called with: requestCode = [" + what + "], url = [" + tag + "]");
        super.onCancelResponse(what, tag);
    }

    @Override
    public <T> void onResponse(int what, String tag, T entity) {
        Log.e("TAG", "onResponse() called with: requestCode = [" + what + "], url = [" + tag + "], response = [" + entity + "]");
        super.onResponse(what, tag, entity);
        // A branch is taken only when both the receiver type and the request code match, so a
        // reply carrying an unexpected code is ignored after logging.
        if (entity instanceof SignInNetRecevier && what == 2003) {
            SignInNetRecevier giveCoinsNetRecevier = (SignInNetRecevier) entity;
            if (giveCoinsNetRecevier.datas != null) {
                final SignInEntity datas = giveCoinsNetRecevier.datas;
                // The status is shown only when the reply carries data; a null datas leaves the
                // screen unchanged.
                showSignIn(datas);
            }
        } else if (entity instanceof GetCheckinRuleNetRecevier && what == 2002) {
            GetCheckinRuleNetRecevier getChannelsNetRecevier = (GetCheckinRuleNetRecevier) entity;
            if (getChannelsNetRecevier.datas != null) {
                final CheckinRuleEntity datas = getChannelsNetRecevier.datas;
                showCheckinRule(datas);
            }
        } else if (entity instanceof SaveCheckinNetRecevier && what == 2001) {
            SaveCheckinNetRecevier orderSaveNetRecevier = (SaveCheckinNetRecevier) entity;
            // The save counts as successful only when the status is exactly 200; any other code,
            // e.g. 500, passes false.
            boolean result = (orderSaveNetRecevier.status.intValue() == 200);
            showCheckinSaved(result);
        }

    }

    @Override
    public void initView() {

    }

    /**
     * The two reads are sent one after the other without waiting, so their replies can arrive in
     * either order.
     */
    @Override
    public void initData() {
        initRefreshView();
        hideEmptyView();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Only btnSignIn triggers a request; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnSignIn) {
            hideErrorView();
        }
    }

    private void showCheckinRule(CheckinRuleEntity entity) {

    }

    private void showSignIn(SignInEntity signInEntity) {

    }

    private void showCheckinSaved(boolean result) {

    }
}
