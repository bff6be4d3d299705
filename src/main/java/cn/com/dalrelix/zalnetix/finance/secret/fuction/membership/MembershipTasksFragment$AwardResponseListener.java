/*
 * Reacts to a finished task-award claim by broadcasting two root events, one to refresh the
 * membership center and one to refresh task lists; MembershipTasksFragment handles the second in
 * onEventMainThread to reload its grid.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshMembershipCenterRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.RefreshTaskListRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class MembershipTasksFragment$AwardResponseListener extends NetResopnseImplListener { final MembershipTasksFragment fragment;
	
	 MembershipTasksFragment$AwardResponseListener(final MembershipTasksFragment fragment) {	super();	this.fragment = fragment;	}
	
	 @Override
	public <T> void onResponse(int what, String msg, T recevier) {
		// Base handling runs before the events are sent.
		super.onResponse(what, msg, recevier);
		FinanceSecretApplication.mApplication.sendRootEvent(new RefreshMembershipCenterRootEvent());
		FinanceSecretApplication.mApplication.sendRootEvent(new RefreshTaskListRootEvent());
	}
	
}
