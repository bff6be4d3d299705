/*
 * Reacts to the gender group and the three yes/no radio groups on step one. It flips the group's
 * background to show which side is checked, then writes the matching code into the activity's page
 * bean. One instance is shared by all four groups, so it works out what changed from the checked
 * button id alone.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import cn.com.dalrelix.zalnetix.sdk.R;

class InsurancePlanningStep1Activity$OptionCheckedListener implements OnCheckedChangeListener {
    final InsurancePlanningStep1Activity activity;

    InsurancePlanningStep1Activity$OptionCheckedListener(InsurancePlanningStep1Activity insurancePlanningStep1Activity) {
        super();
        activity = insurancePlanningStep1Activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The "no" answers and male get the left-checked background and the "yes" answers and
        // female the right one; an unknown id leaves the background unchanged.
        if (checkedId == R.id.rbChildNo || checkedId == R.id.rbSocialNo
                || checkedId == R.id.rbMarriageNo || checkedId == R.id.rbMale) {
            group.setBackgroundResource(R.drawable.icon_rg_checked_left);
        } else if (checkedId == R.id.rbChildYes || checkedId == R.id.rbSocialYes
                || checkedId == R.id.rbMarriageYes || checkedId == R.id.rbFemale) {
            group.setBackgroundResource(R.drawable.icon_rg_checked_right);
        }

        if (checkedId == R.id.rbMale)
            activity.mPageBean.setGender(InsurancePlanningStep1Activity.TYPE_GENDER_MALE);
        else if (checkedId == R.id.rbFemale)
            activity.mPageBean.setGender(InsurancePlanningStep1Activity.TYPE_GENDER_FEMALE);
        else if (checkedId == R.id.rbMarriageYes) {
            activity.mPageBean.setMaritalStatus(InsurancePlanningStep1Activity.TYPE_YES);
        } else if (checkedId == R.id.rbMarriageNo) {
            activity.mPageBean.setMaritalStatus(InsurancePlanningStep1Activity.TYPE_NO);
            // Choosing not married forces social security and children to "no". When this changes
            // a group's selection, RadioGroup.check fires this same listener for that group, which
            // then updates its background and bean field.
            activity.rgSocial.check(R.id.rbSocialNo);
            activity.rgChild.check(R.id.rbChildNo);
        } else if (checkedId == R.id.rbSocialYes) {
            activity.mPageBean.setHasSocialSecurity(InsurancePlanningStep1Activity.TYPE_YES);
        } else if (checkedId == R.id.rbSocialNo) {
            activity.mPageBean.setHasSocialSecurity(InsurancePlanningStep1Activity.TYPE_NO);
        } else if (checkedId == R.id.rbChildYes) {
            activity.mPageBean.setHasKids(InsurancePlanningStep1Activity.TYPE_YES);
        } else if (checkedId == R.id.rbChildNo) {
            activity.mPageBean.setHasKids(InsurancePlanningStep1Activity.TYPE_NO);
        }
    }
}
