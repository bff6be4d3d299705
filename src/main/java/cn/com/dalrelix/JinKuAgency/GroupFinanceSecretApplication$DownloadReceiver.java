/*
 * Turns downloader broadcasts into update-notifier calls for the APK update. An intent is handled
 * only if no forced upgrade is flagged, its request-type extra equals the registered label, and
 * its action is the downloader broadcast. The status extra then selects start, progress,
 * completion or failure handling. Completion also posts an UpdateApkSuccessRootEvent with the URL
 * and save path.
 */
package cn.com.dalrelix.JinKuAgency;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateApkSuccessRootEvent;
import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderService;

import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.File;

import unnamed.ViewHelper;

class GroupFinanceSecretApplication$DownloadReceiver extends BroadcastReceiver {
	/**
	 * Supplies the forced-upgrade flag, the update notifier and the root event sending.
	 */
	final GroupFinanceSecretApplication application;

	@Override
	public void onReceive(Context context, Intent intent) {
		if(application.isforcedUpgrade){
			return;
		}
		String regType = ViewHelper.getRegisterTypeLabel();
		// 获取请求具体类型
		String type = intent.getStringExtra("action.request.downloader.param");
		// Broadcasts for other request types are skipped, as are those where the extra or the
		// label is missing.
		if (type != null&&regType!=null&&regType.equals(type)) {
			// 获取广播动作类型，主要用于接收多种广播的唯一标识
			String action = intent.getAction();
			// 判断广播是否为下载的广播
			if (DownloaderService.getActionBroadcast().equals(action)) {
				// 获取下载的状态
				int status = intent.getIntExtra("status", -1);
				// 下载状态不存在时不处理
				if (status != -1) {
					// 下载任务已经完成
					if (status == 2) {
						String requestUrl = intent.getStringExtra("downloader_url");
						String mSaveApkPath = intent.getStringExtra("downloader_save_path");
						//下载完成
						application.apkUpdater.notifyDownloadComplete();
						// The progress notification is removed before the success event is posted.
						application.apkUpdater.cancelNotification(application.apkUpdater.notificationId);
						application.sendRootEvent(new UpdateApkSuccessRootEvent(GroupFinanceSecretApplication.class.getCanonicalName(), requestUrl, mSaveApkPath));
					}
					// 下载任务失败
					else if (status == 3) {
						String requestUrl = intent.getStringExtra("downloader_url");
						application.apkUpdater.notifyFailure();
						String mSaveApkPath = intent.getStringExtra("downloader_save_path");
						final String error_msg = intent.getStringExtra("downloader_error_info");
						LogFactory.getLog(getClass()).error(error_msg);
						try {
							File file = new File(mSaveApkPath);
							file.delete();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// 下载任务正在进行
					else if (status == 1) {
						String requestUrl = intent.getStringExtra("downloader_url");
						Long currentSize = intent.getLongExtra("currentsize", 0L);
						Long totalSize = intent.getLongExtra("totalsize", 100L);
						// Counts past the total are shown as complete.
						if(currentSize>totalSize){
							application.apkUpdater.notifyProgress(100);
						}else{
							// For example, currentsize 30 and totalsize 120 give 25.0, truncated
							// to 25. A missing totalsize defaults to 100, so currentsize then
							// reads directly as a percent.
							int progress = Float.valueOf((currentSize / (float)totalSize) * 100).intValue();

							progress = progress <= 0 ? 0 : progress;
							progress = progress >= 100 ? 100 : progress;
							// 更新进度条
							application.apkUpdater.notifyProgress(progress);
						}

					}
					// 下载准备开始
					else if (status == 0) {
						String requestUrl = intent.getStringExtra("downloader_url");
						application.apkUpdater.notifyDownloadStart();
					}
				}
			}
		}
	}

	GroupFinanceSecretApplication$DownloadReceiver(GroupFinanceSecretApplication application) {
		super();
		this.application = application;
	}
}
