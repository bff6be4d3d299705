/*
 * Receives the birthday picker result through the one-argument onResultSelect and hands it to the
 * fragment's updateFieldAndSave as the birthday field, for age_common to show after the save.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class CustomersPartEditFragment$BirthdaySelectListener extends DialogResultListener {
    final CustomersPartEditFragment fragment;

    CustomersPartEditFragment$BirthdaySelectListener(CustomersPartEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResultSelect(final String value) {
        fragment.updateFieldAndSave(fragment.age_common, "birthday", value);
    }
}
