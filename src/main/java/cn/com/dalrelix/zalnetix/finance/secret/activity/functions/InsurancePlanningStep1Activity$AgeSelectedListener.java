/*
 * Handles the age picked in the select-age dialog by writing it into both the activity's page bean
 * and its age label.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class InsurancePlanningStep1Activity$AgeSelectedListener extends DialogResultListener {
    final InsurancePlanningStep1Activity activity;

    InsurancePlanningStep1Activity$AgeSelectedListener(InsurancePlanningStep1Activity insurancePlanningStep1Activity) {
        super();
        activity = insurancePlanningStep1Activity;
    }

    @Override
    public void onResultSelect(View v, String obj) {
        // The label is parsed back as the dialog's starting age the next time it opens.
        activity.tvAge.setText(obj);
        activity.mPageBean.setAge(obj);
    }
}
