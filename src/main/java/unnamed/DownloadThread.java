/*
 * Runs one download attempt for an update record while holding ApkUpdater's shared lock: stop any
 * running download of the same request, wait two seconds, clear the old file and state, then
 * start.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.APKUpdateNetRecevier.APKUpdateRecever;
import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderRequest;
import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderService;

class DownloadThread extends Thread {
	APKUpdateRecever updateRecord;
	float version;
	String userType;
	final ApkUpdater owner;
	
	public DownloadThread(ApkUpdater owner,float version, String userType,
			APKUpdateRecever updateRecord) {
		super();
		this.owner = owner;
		this.version = version;
		this.userType = userType;
		this.updateRecord = updateRecord;
	}

	public void run() {
		ApkUpdater.updateLock.lock();
		try {
			//第一步,调用stop，停掉之前正在运行的下载
			DownloaderService.StopDownloader(new DownloaderRequest(FinanceSecretApplication.getmApplication(), ViewHelper.getRegisterTypeLabel(), 
					updateRecord.apkUrl, ApkUpdater.getLogDir(), updateRecord.apkName, updateRecord.apkMd5, updateRecord.versionNo));
			// Throws at once if cancelUpdate interrupted the thread before it took the lock; any
			// exception ends the run without starting the download, and finally releases the lock.
			Thread.sleep(2 * 1000);
			owner.prepareDownload(version, userType, updateRecord);
			ApkUpdater.startDownload(updateRecord);
		} catch (Exception ee) {
		} finally {
			ApkUpdater.updateLock.unlock();
		}
	}
}
