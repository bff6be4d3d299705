/*
 * Tag selection listener that only logs the set of selected positions; the selection itself is
 * read from the layout when saving.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import java.util.Set;

import unnamed.ChimoLogger;
import unnamed.TagSelectListener;

class ChoiceSkillsActivity$SkillSelectListener implements TagSelectListener {

    ChoiceSkillsActivity$SkillSelectListener(ChoiceSkillsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        ChimoLogger.log(selectPosSet);
    }
      final ChoiceSkillsActivity activity;
}
