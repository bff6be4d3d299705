/*
 * RootEvent carrying a list of member-center UserTasksBean entries through a getter and setter.
 * The setter keeps the given list reference itself, so later changes to that list show through the
 * getter. The getter returns null until the list is set.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.ArrayList;

/**
 * 通知更新任务列表
 */
public class RefreshTaskListRootEvent implements RootEvent {

    private ArrayList<GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean> mUserTasksBeans;

    public ArrayList<GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean> getUserTasksBeans() {
        return mUserTasksBeans;
    }

    public void setUserTasksBeans(ArrayList<GetMemberCenterNetRecevier.MembershipEntity.UserTasksBean> userTasksBeans) {
        mUserTasksBeans = userTasksBeans;
    }
}
