/*
 * Runs the same logout cleanup as ExitLoginTask with no UI. onPreExecute skips all setup, and
 * showResult shows no toast and finishes nothing; it posts LoginOutTimeExitSuccessRootEvent only
 * on success, and failure passes silently.
 */
package cn.com.dalrelix.JinKuAgency.control;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.event.LoginOutTimeExitSuccessRootEvent;

import java.util.List;

/**
 * 退出登陆task
 */
public class SilentExitLoginTask extends ExitLoginTask {

	public SilentExitLoginTask(Context context) {
		super(context);
	}


	@Override
	public Boolean clearFileAndCache(List<String>... params) {
		return super.clearFileAndCache(params);
	}

	@Override
	public void showResult(Boolean isSuccess) {
		if (isSuccess) {
			FinanceSecretApplication.mApplication.sendRootEvent(new LoginOutTimeExitSuccessRootEvent(SilentExitLoginTask.class.getCanonicalName()));
		}
	}

	
	/**
	 * The empty override skips both ExitLoginTask's and the base task's onPreExecute.
	 */
	@Override
	public void onPreExecute() {
	}

}
