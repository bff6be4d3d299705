/*
 * Base fragment that gates screens on login state. After the view is created, subclasses that ask
 * for it send the user to the verify-code login screen when there is no JoleControlModel or its
 * jole is UNLOGIN. needLogin applies the same test and reports it as a boolean.
 */
package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;

public abstract class GroupFinanceSecretFragment extends FinanceSecretFragment {

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The redirect is started before the base onViewCreated runs; the base setup still runs
        // afterwards.
        if(shouldCheckLogin()) {
            checkLoginAndRedirect();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Subclasses decide whether this screen redirects to login when it opens.
     */
    public abstract boolean shouldCheckLogin(); 

    @Override
    public boolean needLogin() {
        JoleControlModel joleControlModel = GroupFinanceSecretApplication.getmApplication().getJoleControlModel();
        // A missing model counts as not logged in.
        if (joleControlModel == null || joleControlModel.jole == JoleControlModel.Jole.UNLOGIN) {
            return true;
        }
        return false;
    }

    public void checkLoginAndRedirect(){
        // The null check comes first so the jole field read below cannot fail.
        if (GroupFinanceSecretApplication.getmApplication().getJoleControlModel() == null) {
            startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
            return;
        }
        if (GroupFinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {

            startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
        }
    }
}
