/*
 * Handles the city dialog's result: the view argument is ignored and the chosen value goes to the
 * fragment's updateFieldAndSave as birthplace, so placeOfBirth changes only after the server
 * answers the save.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class CustomersPartEditFragment$BirthplaceSelectListener extends DialogResultListener {
    final CustomersPartEditFragment fragment;

    CustomersPartEditFragment$BirthplaceSelectListener(CustomersPartEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResultSelect(final View mtext, String value) {
        fragment.updateFieldAndSave(fragment.placeOfBirth, "birthplace", value);
    }
}
