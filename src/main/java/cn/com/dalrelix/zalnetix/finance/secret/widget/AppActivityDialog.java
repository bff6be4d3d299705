/*
 * Shows a promotional image in a centred dialog: tapping the image opens the entity's link in an
 * in-app web page, and tapping the close icon just dismisses it. The dialog is built lazily by
 * doSex on the first show call and reused afterwards. Every show also writes false to the
 * "IS_SHOW_HOME_ACTIVITY" config key.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

public class AppActivityDialog {

	protected Context mContext;
	GetAppActivityNetRecevier.AppActivityEntity mAppActivityEntity;
	/**
	 * Supplied ready-made by the caller and placed into the image view when the dialog content is
	 * built.
	 */
	private final Bitmap bitmap;
	Dialog dialog;

	public AppActivityDialog(Context context,  GetAppActivityNetRecevier.AppActivityEntity appActivityEntity, Bitmap bitmap) {
		this.mContext = context;
		this.mAppActivityEntity = appActivityEntity;
		this.bitmap = bitmap;
	}

	/**
	 * Inflates the layout, creates the dialog through DialogUtil and wires both click handlers; it
	 * must run before dialog is used, which show ensures by calling it while dialog is null.
	 */
	protected AppActivityDialog doSex() {
		View content = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_home_app_activity, null);

		dialog = DialogUtil.showMiddleDialogWithouInput(mContext, content);
		// The back key does not close the dialog, but a tap outside it does.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(true);

		content.findViewById(R.id.ivDel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppActivityDialog.this.dismiss();
			}
		});

		content.findViewById(R.id.iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty link makes the image tap do nothing, and the dialog stays open.
				if (TextUtils.isEmpty(mAppActivityEntity.getLinkUrl())) {

					return;
				}

				//点击图片打开H5页面
				H5Bean bean = new H5Bean();
				bean.title = mAppActivityEntity.getTitle();
				bean.url = mAppActivityEntity.getLinkUrl();
				// The H5Bean travels as a Serializable extra under "EXTRA_KEY_SERIALIZABLE"; the
				// dialog closes only after the activity has been started.
				mContext.startActivity(new Intent(mContext, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean));
				AppActivityDialog.this.dismiss();
			}
		});

		ImageView iv = (ImageView) content.findViewById(R.id.iv);
		iv.setImageBitmap(bitmap);

		return this;
	}


	public AppActivityDialog show() {
		if (dialog == null) {
			doSex();
		}
		// Written on every show call before the dialog appears, so the flag is false even if the
		// user closes it at once.
		FinanceSecretApplication.mApplication.getConfig().put("IS_SHOW_HOME_ACTIVITY", false);

		dialog.show();

		return this;
	}

	/**
	 * Does nothing when the dialog has not been built yet.
	 */
	public AppActivityDialog dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}

		return this;
	}

}
