/*
 * Builds the shared parameter set sent with common requests. It always sets userType, and when a
 * user is logged in with a positive id it also sets userId, clientId and advisorId to that same
 * id.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import unnamed.ViewHelper;

public class CommonSenderFactory {
    private CommonSenderFactory() {

    }

    public static CommonSender createCommonSender() {
        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userType", ViewHelper.getRegisterTypeLabel());
        JoleControlModel mRegistedModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
        // A null login model counts as not logged in, so the sender carries only userType.
        boolean isLogined = mRegistedModel != null && mRegistedModel.jole != JoleControlModel.Jole.UNLOGIN;

        if(!isLogined) {
            return commonSender;
        }

        UserModel userModel = mRegistedModel.getCurrentUser();

        if(userModel== null) {
            return commonSender;
        }

        Long userId = userModel.getId();
        // A null or non-positive id, such as 0, adds no id parameters.
        if(userId != null && userId > 0) {
            commonSender.setParam("userId", userId);
            commonSender.setParam("clientId", userId);
            commonSender.setParam("advisorId", userId);
        }

        return commonSender;
    }
}
