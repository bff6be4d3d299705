/*
 * Success callback for saving a job position. It shows a toast, writes the position into the
 * cached current user, refreshes the cached user and closes the activity.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.text.TextUtils;

import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

import unnamed.UserInfoUpdater;

class ChangeJobActivity$SaveJobListener extends NetResopnseImplListener {

    ChangeJobActivity$SaveJobListener(ChangeJobActivity activity, String job) {
        super();
        this.activity = activity;
        position = job;
    }

    @Override
    public <T> void onResponse(int code, String msg, T response) {
        super.onResponse(code, msg, response);
        activity.toast(activity.rootActivity, "保存成功");
        UserModel u = activity.getCurrentUser2();
        if (u != null) {
            // An empty position is stored as the default title 理财师, the same value
            // ChangeJobActivity shows as an empty field.
            if (TextUtils.isEmpty(position)) {
                u.position = "理财师";
            } else {
                u.position = position;
            }
            UserInfoUpdater.updateCachedUser();
        }
        activity.finish();
    }
      final ChangeJobActivity activity;
      final String position;
}
