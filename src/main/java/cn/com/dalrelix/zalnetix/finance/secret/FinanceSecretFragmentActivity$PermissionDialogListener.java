/*
 * Dialog callback for the host activity's permission-denied hint: when the user confirms, it opens
 * the app settings through AppInstallChecker for the activity's rootActivity; a cancel does
 * nothing.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

import unnamed.AppInstallChecker;

class FinanceSecretFragmentActivity$PermissionDialogListener extends DialogResultListener {
	final FinanceSecretFragmentActivity activity;

	FinanceSecretFragmentActivity$PermissionDialogListener(FinanceSecretFragmentActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onResultSelect(boolean isOk)
	{
		if (isOk)
			AppInstallChecker.openAppSettings(activity.rootActivity);
	}
}
