/*
 * Acts on the follow-the-account hint dialog: on confirm it launches the WeChat app through its
 * launcher intent, and on cancel it does nothing.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class MembershipTasksFragment$WeChatDialogListener extends DialogResultListener { final MembershipTasksFragment fragment;
	
	 MembershipTasksFragment$WeChatDialogListener(MembershipTasksFragment fragment) {	super();	this.fragment = fragment; }
	
	 @Override
	public void onResultSelect(boolean result) {
		if (result) {
			PackageManager packageManager = fragment.rootActivity.getPackageManager();
			Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
			// WeChat is not installed
			if (it == null) {
				return;
			}
			// The launcher category and new-task flag are added to the intent the package manager
			// returned, and then it is started from the activity.
			it.addCategory(Intent.CATEGORY_LAUNCHER);
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ComponentName cn = it.getComponent();
			it.setComponent(cn);
			fragment.rootActivity.startActivity(it);
		} 
	} 
}
