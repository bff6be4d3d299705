/*
 * Shows ways to earn gold coins as tappable entries and routes each tap. The sign-in and
 * invite-friends entries open their screens only for a logged-in user and otherwise open the login
 * screen. The finance-tab entry closes the host and posts a tab-change event.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeHomeTabRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.InviteFriendsActivity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.signin.SignInActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

public class GetGoldCoinsFragment extends CommonFinanceSecretFragment implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_get_gold_coins;
    }

    @Override
    public void initViews(View rootView) {
        // Every entry shares this fragment as its click listener. Each id must exist in the
        // fragment_get_gold_coins layout, or findViewById returns null.
        rootView.findViewById(R.id.vToSignIn).setOnClickListener(this);
        rootView.findViewById(R.id.vToInviteFriends).setOnClickListener(this);
        rootView.findViewById(R.id.vToCreateViews).setOnClickListener(this);
        rootView.findViewById(R.id.vToFinanceTab).setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        showTitle("赚取金币");
    }


    @Override
    public void onClick(View v) {
        // Each id goes to one helper: vToSignIn to initRefreshView, vToInviteFriends to
        // hideEmptyView, and vToFinanceTab to hideContentView.
        int id = v.getId();
        if(id == R.id.vToSignIn) {
            initRefreshView();
        } else if(id == R.id.vToCreateViews) {
            hideErrorView();
        } else if(id == R.id.vToInviteFriends) {
            hideEmptyView();
        } else if(id == R.id.vToFinanceTab) {
            hideContentView();
        }
    }

    private void initRefreshView() {
        // Logged-out users are sent to LoginByVerifyCodeActivity instead, and the sign-in screen
        // is not opened.
        if(needLogin()) {
            startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
            return;
        }
        startActivity(new Intent(getActivity(), SignInActivity.class));
    }

    private void hideEmptyView() {
        if(needLogin()) {
            startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
            return;
        }
        startActivity(new Intent(rootActivity, InviteFriendsActivity_UI2.class));
    }

    private void hideErrorView() {
        if(needLogin()) {
            startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
            return;
        }
    }

    private void hideContentView() {
        // Finishes the host first, then posts ChangeHomeTabRootEvent with 2 for whichever home
        // screen handles it.
        rootActivity.finish();
        postRootEvent(new ChangeHomeTabRootEvent(2));
    }
}
