/*
 * Receives the sex dialog's choice and saves it as gender through updateFieldAndSave, ignoring the
 * view argument.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class CustomersPartEditFragment$SexSelectListener extends DialogResultListener {
    final CustomersPartEditFragment fragment;

    CustomersPartEditFragment$SexSelectListener(CustomersPartEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResultSelect(final View mtext, String value) {
        // A null or empty choice is dropped, so neither info nor the server is touched.
        if (value != null && !"".equals(value)) {
            fragment.updateFieldAndSave(fragment.text_userinfo_person_sex, "gender", value);
        }
    }
}
