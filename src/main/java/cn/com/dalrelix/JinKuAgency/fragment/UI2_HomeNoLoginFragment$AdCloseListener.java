/*
 * Click handler shared by both close views of the home ad dialog. It dismisses the dialog and
 * stores false under "IS_SHOW_HOME_AD", which showHomeAdDialog checks, so the ad is not shown
 * again.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;

class UI2_HomeNoLoginFragment$AdCloseListener implements View.OnClickListener {
    final UI2_HomeNoLoginFragment fragment;
    final AlertDialog dialog;

    UI2_HomeNoLoginFragment$AdCloseListener(UI2_HomeNoLoginFragment fragment, AlertDialog alertDialog) {
        this.fragment = fragment;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FinanceSecretApplication.mApplication.getConfig().put("IS_SHOW_HOME_AD", false);

    }
}
