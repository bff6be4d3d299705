/*
 * Shows the profile screen: it fills the title, inflates a layout whose body holds a
 * GroupPersonInfoFragment, and handles the return and more-info rows. Each tap first checks the
 * login state and opens the verify-code login instead when there is no control model or the user
 * is not logged in. Otherwise the more-info row opens the top control activity, and return
 * finishes the host activity.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

public class GroupPersonFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

    @InV(id = R.id.title)
    TextView title;

    /**
     * The fields marked on = true are the views whose taps onClick handles.
     */
    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    @InV(id = R.id.layout_userinfo_moreLayout, on = true)
    RelativeLayout layout_userinfo_moreLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_profile_person, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection needs to run before initTitle, which writes to the injected title view.
        ViewInjector2.getInstance().inject(this, view);
        initTitle();
    }

    private void initTitle() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fs_profile));

        checkCurrentUser();
    }

    private void checkCurrentUser() {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) return;
        currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) return;
    }

    @Override
    public void onClick(View v) {
        // This check runs before the view id is read, so a logged-out user tapping either row goes
        // to login and the host activity is not finished.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }

        int vId = v.getId();
        if (vId == R.id.layout_userinfo_moreLayout) openTopControl();
        else if (vId == R.id.profole_return) closeActivity();
    }


    private void openTopControl() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        // The top control activity reads this extra to choose which fragment to show.
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 9);
        startActivity(intent);
    }

    private void closeActivity() {
        rootActivity.finish();
    }

    /**
     * Returns true so the base fragment treats this screen as one that needs a login.
     */
    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction fmTransaction = fm.beginTransaction();
            Fragment fragment = new GroupPersonInfoFragment();
            // The child gets the same arguments bundle this fragment received.
            fragment.setArguments(getArguments());
            fmTransaction.replace(R.id.fs_main_content, fragment);
            // Any exception from the transaction is caught and ignored, which leaves the content
            // area empty.
            fmTransaction.commit();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
