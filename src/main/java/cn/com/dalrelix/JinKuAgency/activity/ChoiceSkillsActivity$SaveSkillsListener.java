/*
 * Success callback for saving skills. It shows a toast, stores the comma-joined goodAt string on
 * the cached current user, refreshes the cache and finishes the activity.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

import unnamed.UserInfoUpdater;

class ChoiceSkillsActivity$SaveSkillsListener extends NetResopnseImplListener {

    ChoiceSkillsActivity$SaveSkillsListener(ChoiceSkillsActivity activity, String goodAt) {
        super();
        this.activity = activity;
        this.goodAt = goodAt;
    }

    @Override
    public <T> void onResponse(int code, String msg, T response) {
        super.onResponse(code, msg, response);
        activity.toast(activity.rootActivity, "保存成功");
        
        UserModel u = activity.getCurrentUser2();
        // With no cached user the screen still closes, but nothing is updated locally.
        if (u != null) {
            u.goodAt = goodAt;
            UserInfoUpdater.updateCachedUser();
        }
        activity.finish();
    }
      final ChoiceSkillsActivity activity;
      final String goodAt;
}
