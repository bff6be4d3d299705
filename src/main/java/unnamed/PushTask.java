/*
 * Runs one push on a worker thread. It finds a handler for the snapshot's push type, first in the
 * shared cache and then by instantiating the provider's class. invokeHandler first reports
 * arrival, then branches on whether the package is installed and running and on isForeground. It
 * either launches the app with start parameters or calls the click or foreground callback.
 */
package unnamed;

import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SecretPushMessageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventObject;
import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventParams;

class PushTask implements Runnable {

	final PushDispatcher dispatcher;
	SecretPushMessageEntity messageEntity;
	boolean isForeground;

	public PushTask(PushDispatcher dispatcher, SecretPushMessageEntity messageEntity, boolean isForeground) {
		this.dispatcher = dispatcher;
		this.messageEntity = messageEntity;
		this.isForeground = isForeground;
	}

	@Override
	public void run() {
		try {
			// 是否存在pushHandler
			PushHandler handler = null;
			if (PushDispatcher.handlers.containsKey(dispatcher.pushType))
				handler = PushDispatcher.handlers.get(dispatcher.pushType);
			if (handler == null) {
				Class<? extends PushHandler> cls = dispatcher.handlerProvider
						.getHandlers().get(dispatcher.pushType);
				if (cls == null)
					return;
				// newInstance needs an accessible no-argument constructor, and its failures land
				// in the catch below.
				handler = cls.newInstance();
			}
			if (handler == null)
				return;

			invokeHandler(handler);
		} catch (Exception ex) {
			// Any exception, from lookup or from a handler callback, is printed and the push is
			// dropped.
			ex.printStackTrace();
		}
	}

	private void invokeHandler(PushHandler handler) {

		handler.onPushArrived(dispatcher.context, messageEntity, isForeground);// 推送预回调

		// Not installed: a launch needs the application, a current user and non-null start
		// parameters. In the background buildStartParams is still called, but nothing further
		// happens.
		if (!AppInstallChecker.isInstalled(dispatcher.context,
				dispatcher.packageName)) { // 未安装
			FinanceSecretApplication application = FinanceSecretApplication
					.getmApplication();
			if (application == null) {
				return;
			}
			JoleControlModel controlModel = application.getJoleControlModel();
			if (controlModel == null || controlModel.getCurrentUser() == null) {
				return;
			}
			StartAppEventObject startParams = handler.buildStartParams(dispatcher.context,
					messageEntity);
			if (startParams == null)
				return;
			if (isForeground) {
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity
				// context.
				Intent appIntent = dispatcher.context.getPackageManager()
						.getLaunchIntentForPackage(dispatcher.packageName);
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				appIntent.putExtra(
						StartAppEventParams.instanceStartParams, startParams);
				dispatcher.context.startActivity(appIntent);
			}
			return;
		}

		// Installed but not running: the checks are the same, but a background push goes to
		// onPushClick.
		if (!AppInstallChecker.isRunning(dispatcher.context,
				dispatcher.packageName)) { // 没有运行
			FinanceSecretApplication application = FinanceSecretApplication
					.getmApplication();
			if (application == null) {
				return;
			}
			JoleControlModel controlModel = application.getJoleControlModel();
			if (controlModel == null || controlModel.getCurrentUser() == null) {
				return;
			}
			StartAppEventObject startParams = handler.buildStartParams(dispatcher.context,
					messageEntity);
			if (startParams == null)
				return;
			if (isForeground) {
				Intent appIntent = dispatcher.context.getPackageManager()
						.getLaunchIntentForPackage(dispatcher.packageName);
				appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				appIntent.putExtra(
						StartAppEventParams.instanceStartParams, startParams);
				dispatcher.context.startActivity(appIntent);
			} else {
				handler.onPushClick(dispatcher.context, messageEntity);
			}
			return;
		}

		// Running: foreground pushes go to onPushForeground, others to onPushClick.
		if (isForeground) {
			handler.onPushForeground(dispatcher.context, messageEntity);
		} else {
			handler.onPushClick(dispatcher.context, messageEntity);
		}

		return;
	}
}
