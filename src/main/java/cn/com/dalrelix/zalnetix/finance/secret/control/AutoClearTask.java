/*
 * Clears files and cache for a list of paths on a background thread while a wait dialog stays on
 * screen that the user cannot close. onPreExecute builds and shows the dialog on the UI thread.
 * doInBackground hands the paths to FinanceSecretApplication.clearPathFileAndCache. onPostExecute
 * passes the outcome to showResult, which toasts success or failure and then closes the dialog.
 */
package cn.com.dalrelix.zalnetix.finance.secret.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import java.util.List;

/**
 * 需要展示对话框，但是不能进行取消的 异步清理cache
 **/
public class AutoClearTask extends AsyncTask<List<String>, Integer, Boolean> {

	protected Dialog waitDialog;

	protected View dialogView;

	protected TextView messageView;

	/**
	 * Subclasses can set this to false to finish without a toast; the dialog is still dismissed.
	 */
	protected boolean showToast = true;

	protected Context context;

	@Override
	protected Boolean doInBackground(List<String>... params) {
		return clearFileAndCache(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	public AutoClearTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		dialogView = LayoutInflater.from(context).inflate(
				R.layout.main_common_wait_toast, null);

		messageView = (TextView) dialogView.findViewById(R.id.toast_text);

		messageView.setText(context.getResources().getString(
				R.string.please_waiting));

		waitDialog = DialogUtil.showWaitDialog(context, dialogView);

		// Neither the back key nor a touch outside can close the dialog, so it stays until
		// showResult dismisses it.
		waitDialog.setCancelable(false);

		waitDialog.setCanceledOnTouchOutside(false);

		waitDialog.show();
	}

	protected Boolean clearFileAndCache(List<String>... params) {

		// Only the first list is used, so execute must be given at least one list or this index
		// throws.
		Boolean result = FinanceSecretApplication.clearPathFileAndCache(params[0]);

		return result;
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		if (this.showToast) {

			ToastView toastView = null;
			if (!result) {
				toastView = new ToastView(
						context,
						context.getResources().getString(
								R.string.setting_clear_failed));
				toastView.show();
			} else {
				toastView = new ToastView(
						context,
						context.getResources().getString(
								R.string.setting_clear_successed));
				toastView.show();
			}

		}

		// Any Throwable from dismiss is swallowed, so failing to close the dialog cannot crash the
		// post-execute callback.
		try {

			if (context instanceof Activity && context != null
					&& !((Activity) context).isFinishing()) {
				waitDialog.dismiss();
			} else {
				waitDialog.dismiss();
			}
		} catch (Throwable e) {
		}
	}
}
