/*
 * Passes the marital dialog's chosen value to the fragment's updateFieldAndSave as maritalStatus,
 * ignoring the view argument; the maritalStatus label is rewritten when the save's response
 * arrives.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class CustomersPartEditFragment$MaritalSelectListener extends DialogResultListener {
    final CustomersPartEditFragment fragment;

    CustomersPartEditFragment$MaritalSelectListener(CustomersPartEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResultSelect(final View view, String value) {
        fragment.updateFieldAndSave(fragment.maritalStatus, "maritalStatus", value);
    }
}
