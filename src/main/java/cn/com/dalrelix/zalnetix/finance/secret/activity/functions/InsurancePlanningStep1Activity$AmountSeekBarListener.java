/*
 * Mirrors each move of the three amount seek bars into the activity's page bean and into the
 * matching label, telling the bars apart by view id, so one instance serves all three.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import cn.com.dalrelix.zalnetix.sdk.R;

class InsurancePlanningStep1Activity$AmountSeekBarListener implements OnSeekBarChangeListener {
    final InsurancePlanningStep1Activity activity;

    InsurancePlanningStep1Activity$AmountSeekBarListener(InsurancePlanningStep1Activity insurancePlanningStep1Activity) {
        super();
        activity = insurancePlanningStep1Activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        // The raw progress is stored as text with no scaling: progress 25 is saved and shown as
        // "25".
        String finalProgress = String.valueOf(progress);
        // A bar whose id matches none of the three is ignored.
        if (id == R.id.sbIncomeFamily) {
            activity.mPageBean.setFamilyIncome(finalProgress);
            activity.tvIncomeFamily.setText(finalProgress);
        } else if (id == R.id.sbSpendFamily) {
            activity.mPageBean.setAnnualExpenditure(finalProgress);
            activity.tvSpendFamily.setText(finalProgress);
        } else if (id == R.id.sbLiabilities) {
            activity.mPageBean.setTotalLiabilities(finalProgress);
            activity.tvLiabilities.setText(finalProgress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
