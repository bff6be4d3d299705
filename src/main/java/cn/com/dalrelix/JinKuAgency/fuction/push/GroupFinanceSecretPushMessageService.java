package cn.com.dalrelix.JinKuAgency.fuction.push;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.push.FinanceSecretPushMessageService;

import unnamed.PushCallback;
import unnamed.PushDispatcher;

public class GroupFinanceSecretPushMessageService extends
		FinanceSecretPushMessageService {

	@Override
	public void onMessage(Context arg0, String arg1, String arg2) {
		PushCallback pushCallback = new PushCallback();
		PushDispatcher pushDispatcher = PushDispatcher.getInstance("cn.com.dalrelix.JinKuAgency", pushCallback);
		pushDispatcher.dispatchPush(arg0, "", "", arg2, false);
	}

	@Override
	public void onNotificationClicked(Context arg0, String arg1, String arg2,
			String arg3) {
		PushCallback pushCallback = new PushCallback();
		PushDispatcher pushDispatcher = PushDispatcher.getInstance("cn.com.dalrelix.JinKuAgency", pushCallback);
		pushDispatcher.dispatchPush(arg0, arg1, arg2, arg3, true);
	}

	@Override
	public void onNotificationArrived(Context arg0, String arg1, String arg2,
			String arg3) {
		PushCallback pushCallback = new PushCallback();
		PushDispatcher pushDispatcher = PushDispatcher.getInstance("cn.com.dalrelix.JinKuAgency", pushCallback);
		pushDispatcher.dispatchPush(arg0, arg1, arg2, arg3, false);
	}
}
