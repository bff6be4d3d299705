package unnamed;

import android.app.Activity;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UserLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

/**
 * Logs the current user in again with the stored name and password, so the profile gets the
 * server's fresh state (verification, token). The user stays on the screen they are on. With no stored
 * password (logged in by SMS code) nothing is sent.
 */
public class AutoLoginTask implements Runnable {

	final Activity activity;
	final String loginName;
	final String loginPassword;

	public AutoLoginTask(Activity activity, String loginName, String loginPassword) {
		this.activity = activity;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
	}

	@Override
	public void run() {
		if (loginPassword == null || "".equals(loginPassword)) {
			return; // logged in by SMS code: no password to log in with
		}
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("loginName", loginName);
		sender.setParam("loginPassword", loginPassword);
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		new UserLoginedNetRecevier().netGetUserLogin(activity, request, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int code, String message, T data) {
				super.onResponse(code, message, data);
				if (code == UserLoginedNetRecevier.requestGetUserLogin && data instanceof UserLoginedNetRecevier) {
					refreshUser((UserLoginedNetRecevier) data);
				}
			}
		});
	}

	void refreshUser(UserLoginedNetRecevier response) {
		UserModel user = response.datas;
		String token = response.getToken();
		JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (user == null || token == null || "".equals(token) || jole == null
				|| jole.jole == JoleControlModel.Jole.UNLOGIN) {
			return;
		}
		user.loginName = loginName;
		user.loginPassword = loginPassword;
		user.token = token;
		jole.setCurrentUser(user);
		FinanceSecretApplication.daoAddAndDelete(user, FinanceSecretApplication.getMainSqlService().openConnect());
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}
}
