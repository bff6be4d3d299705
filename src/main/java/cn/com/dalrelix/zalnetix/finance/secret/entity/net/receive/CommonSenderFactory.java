/*
 * Builds the base parameter set for requests: a CommonSender that always carries userType, plus
 * the current user's id when someone is logged in. The id is written under userId, clientId and
 * advisorId alike, so endpoints that read any of those three keys get the same value.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.ViewHelper;

public class CommonSenderFactory {

	public static CommonSender createCommonSender() {
		CommonSender datas = new CommonSender();
		datas.setParam("userType", ViewHelper.getRegisterTypeLabel());
		FinanceSecretApplication mApplication = FinanceSecretApplication.getmApplication();
		JoleControlModel m = mApplication.getJoleControlModel();
		// A null model or the UNLOGIN role leaves only userType set.
		if (m != null && m.jole != JoleControlModel.Jole.UNLOGIN) {
            UserModel ultmate = m.getCurrentUser();
			if (ultmate == null)
				return datas;
            Long uid = ultmate.getId();
			// A null or non-positive id is skipped: id 42 sets all three keys to 42, while id 0
			// adds nothing.
			if ((uid != null) && (uid > 0)) {
				datas.setParam("userId", uid);
				datas.setParam("clientId", uid);
				datas.setParam("advisorId", uid);
			}
		}
		return datas;
	}
	
	private CommonSenderFactory() {
	}

}
