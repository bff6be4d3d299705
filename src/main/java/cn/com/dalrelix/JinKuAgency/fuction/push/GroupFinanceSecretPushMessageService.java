/*
 * Receives push callbacks from the inherited push service and hands each one to a PushDispatcher
 * obtained for this app's package, with a new PushCallback created on every call. Message, arrival
 * and click events all go through the same dispatchPush call. They differ only in the title and
 * description passed and in the last flag, which is true only for a notification click.
 */
package cn.com.dalrelix.JinKuAgency.fuction.push;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.push.FinanceSecretPushMessageService;

import unnamed.PushCallback;
import unnamed.PushDispatcher;

public class GroupFinanceSecretPushMessageService extends
		FinanceSecretPushMessageService {

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		PushCallback pushCallback = new PushCallback();
		PushDispatcher pushDispatcher = PushDispatcher.getInstance("cn.com.dalrelix.JinKuAgency", pushCallback);
		// A raw message carries no title or description, so empty strings are passed and only the
		// custom content is forwarded.
		pushDispatcher.dispatchPush(context, "", "", customContentString, false);
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description,
			String customContentString) {
		PushCallback pushCallback = new PushCallback();
		PushDispatcher pushDispatcher = PushDispatcher.getInstance("cn.com.dalrelix.JinKuAgency", pushCallback);
		pushDispatcher.dispatchPush(context, title, description, customContentString, true);
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description,
			String customContentString) {
		PushCallback pushCallback = new PushCallback();
		PushDispatcher pushDispatcher = PushDispatcher.getInstance("cn.com.dalrelix.JinKuAgency", pushCallback);
		pushDispatcher.dispatchPush(context, title, description, customContentString, false);
	}
}
