/*
 * A base activity that, on each resume, pins the font scale to 1 and reports the resume to Baidu
 * Mobile Stats. It reacts to network callbacks by toggling an optional error container view. A
 * subclass registers that view through setErrorContrainerView: a successful response hides it, an
 * error response shows it, and each resume re-initialises it. Login checks read the
 * JoleControlModel held by FinanceSecretApplication. A permission denial shows a hint dialog that
 * is built once and then reused.
 */
package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.network.NetType;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;

import java.util.List;

import unnamed.AppInstallChecker;
import unnamed.DialogFactory;

public class FinanceSecretActivity extends RootActivity implements NetResopnseListener, ErrorContrainerView.ErrorRefreshListener {
	private ErrorContrainerView errorContrainerView;

	@Override
	public void onResume() {

		// Logs the concrete subclass name at error level on every resume, so the log shows which
		// screen came to the front.
		Log.e("activity --> ", getClass().getName());

		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		try{

			// A user font size setting such as 1.15 becomes 1.0 here, so text keeps its designed
			// size whatever the system setting is.
			if (config.fontScale != 1) {

				config.fontScale = 1;
				resources.updateConfiguration(config, resources.getDisplayMetrics());
			}
		}catch (Exception e){
			// The catch repeats the same reset, so the scale is forced to 1 even if the comparison
			// path threw.
			config.fontScale = 1;
			resources.updateConfiguration(config, resources.getDisplayMetrics());
		}

		// The font reset is applied before super.onResume() runs.
		super.onResume();

		// The error view stays null unless a subclass called setErrorContrainerView, so every
		// callback below checks for null first.
		if (errorContrainerView!=null){
			errorContrainerView.initErrorView();
		}
		// Must stay paired with StatService.onPause in onPause so the analytics session for this
		// page is closed.
		StatService.onResume(this);


	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		Log.e("TAG", "onResponse() called with: requestCode = [" + requestCode + "], url = [" + url + "], response = [" + response + "]");
		// Any successful response hides the error view, whatever the request code.
		if (errorContrainerView!=null){
			errorContrainerView.hideErrorView();
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int requestCode, int responseStatus, String url, T response) {

	}

	@Override
	public void onConnect(NetType netType) {

	}

	@Override
	public void onDisConnect() {

	}

	@Override
	public void onErrorResponse(int requestCode, String url, VolleyError error) {
		Log.e("TAG", "onErrorResponse() called with: requestCode = [" + requestCode + "], url = [" + url + "], error = [" + error + "]");
		// Any failed request shows the error view; onErrorRefresh is empty here, so subclasses
		// must override it to retry.
		if (errorContrainerView!=null){
			errorContrainerView.showErrorView();
		}
	}

	@Override
	public void onCancelResponse(int requestCode, String url) {
		Log.e("TAG", "onCancelResponse() called with: requestCode = [" + requestCode + "], url = [" + url + "]");
		// A cancelled request shows the user_cancel string as a toast on rootActivity, which comes
		// from RootActivity.
		toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.user_cancel));

	}

	@Override
	public void onErrorRefresh() {

	}

	public void setErrorContrainerView(ErrorContrainerView errorContrainerView){
		this.errorContrainerView = errorContrainerView;
	}
	public boolean isPlannerLogin(){
		// Inherits getCurrentPlatform's behaviour: if the platform property is missing or unknown,
		// this throws IllegalAccessError instead of returning false.
		return FinanceSecretApplication.getmApplication().getCurrentPlatform()==CurrentPlatformModel.FinancialPlanner;
	}

	protected boolean needLogin(){
		JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// A missing model counts as logged out, as does one in the UNLOGIN role.
		if (model==null ||model.jole== JoleControlModel.Jole.UNLOGIN){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Cached so that repeated denials reuse one dialog instead of stacking new ones.
	 */
	private Dialog mShowHitmInfoDialog;

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		super.onPermissionsDenied(requestCode, perms);
		// The first denial builds the dialog; later denials only call show() again on the cached
		// instance.
		if (mShowHitmInfoDialog == null) {
			mShowHitmInfoDialog = DialogFactory.showHintDialog(rootActivity, R.style.dialog_theme, "您未允许云帆获取手机相关权限，您可在系统设置中开启",
					new DialogResultListener() {
						@Override
						public void onResultSelect(boolean t) {
							// A true result from the confirm button opens this app's system
							// settings page; a false result does nothing here.
							if (t){
								AppInstallChecker.openAppSettings(rootActivity);
							}
						}
					}, "去设置", "暂不");
		} else {
			mShowHitmInfoDialog.show();
		}
	}

}
