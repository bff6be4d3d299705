package cn.com.dalrelix.zalnetix.finance.secret.fuction.share;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Result of a QQ / Qzone share: tells the user how it went and closes the waiting dialog, if any.
 */
public class QQIUiListener implements IUiListener {

	final Activity activity;
	final Dialog dialog;

	public QQIUiListener(Activity activity) {
		this(activity, null);
	}

	public QQIUiListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onComplete(Object response) {
		finish("分享成功");
	}

	@Override
	public void onError(UiError error) {
		finish("分享失败" + (error == null || error.errorMessage == null ? "" : "：" + error.errorMessage));
	}

	@Override
	public void onCancel() {
		finish("取消分享");
	}

	void finish(String message) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		if (activity != null)
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
