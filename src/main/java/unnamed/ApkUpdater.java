/*
 * Checks a server for a newer APK and, when an upgrade is required, downloads it on a background
 * thread, reporting back to an UpdateCallback on the main thread. run fetches the update record,
 * checkUpdate decides whether an upgrade applies, and handleUpdate either clears old download
 * state or starts a DownloadThread. The static updateLock is shared with DownloadThread, so
 * cancelUpdate and the thread's stop-wait-prepare-start sequence never run at the same time. Both
 * the updater and the thread build the same DownloaderRequest from the record, with the file
 * placed under getLogDir.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.APKUpdateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.APKUpdateNetRecevier.APKUpdateRecever;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.ResultStatus;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderRequest;
import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderService;
import cn.com.dalrelix.zalnetix.sdk.netstream.NetStreamLoader;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.concurrent.locks.ReentrantLock;

public class ApkUpdater implements Runnable{
	
	static ReentrantLock updateLock = new ReentrantLock();
	
	UpdateCallback callback;
	public ApkUpdater(UpdateCallback callback) {
		super();
		this.callback = callback;
	}


	@Override
	public void run() {
		final String registerType = ViewHelper.getRegisterTypeLabel();
        final int version = ViewHelper.getVersionCode("version", FinanceSecretApplication.getmApplication());
        // The integer version code is compared as a float against the server's version numbers,
        // e.g. code 105 becomes 105.0.
        final float versionNo = Integer.valueOf(version).floatValue();
    	try{
            APKUpdateNetRecevier nreceiver = fetchUpdateInfo(versionNo, registerType);
            checkUpdate(versionNo, registerType, nreceiver);
            // Set only after checkUpdate returns without throwing; cancelUpdate calls
            // StopDownloader only when this is non-null.
            updateInfo = nreceiver.datas;
    	}catch(Exception ex){
    		ex.printStackTrace();
    		// Any failure in fetching, parsing or checking is posted as message 0, which the
    		// handler turns into onFailure2 with an empty message.
    		handler.sendEmptyMessage(0);
    	}
	}

	
    private void checkUpdate(final float versionNo, final String registerType, APKUpdateNetRecevier nreceiver)
            throws Exception {
        // Passes only when the result check succeeds and the response carries data; a null check
        // flag counts as false, and a null errorMsg becomes the text "null" through string
        // concatenation.
        if(NetUtil.checkResultWithToast(RootApplication.getRootApplication(),
        		new ResultStatus(nreceiver.status, nreceiver.errorMsg + "", nreceiver.check == null ? false : nreceiver.check), true)
        		&& nreceiver.datas != null){
                    FinanceSecretApplication.getmApplication().setIsforcedUpgrade(true);
                    // The null test comes first so the second branch only unboxes
                    // minUpgradeVersionNo when it is non-null. Example: local 105, minimum 106,
                    // forced: 105 <= 106 so the update is handled; with minimum 104 it falls
                    // through to message 1.
                    if(nreceiver.datas.forcedUpgrade && nreceiver.datas.minUpgradeVersionNo == null){
                        handleUpdate(versionNo, registerType, nreceiver.datas);
                    }else if(nreceiver.datas.forcedUpgrade && versionNo <= nreceiver.datas.minUpgradeVersionNo){
                        handleUpdate(versionNo, registerType, nreceiver.datas);
                    }else{
                    	handler.sendEmptyMessage(1);
                    }
        }else{
            throw new Exception("http应答出现问题，请改正！");
        }
        
    }

    
    private APKUpdateNetRecevier fetchUpdateInfo(final float versionNo, final String registerType) throws IOException {
        final String DeviceNo = RootApplication.getFingerPrint();
        CommonSender sender = new CommonSender();
        // The server receives the user type, the local version as a float and device type 0; the
        // device fingerprint travels as the request code.
        sender.setParam("userType", registerType);
        sender.setParam("versionNo", versionNo);
        sender.setParam("deviceType", 0);
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = DeviceNo;
        String url = "/CheckVersion/CheckVersion";
        URI uri = null;
        uri = NetUtil.createUri("http", "www.update-server.example/webapi", -1, "/api" + url, request.toEncodeRequest(), null);
        // The whole response body is read as UTF-8 text, then decoded by decodeQuotedUrl before
        // Gson maps it onto APKUpdateNetRecevier.
        String result = IoUtils.readStreamAsString(new NetStreamLoader(RootApplication.getRootApplication()).openStream(uri.toString(), null), "UTF-8");
        //使用decodeQuotedUrl方法来解析
        result = NetUtil.decodeQuotedUrl(result, "UTF-8");
        APKUpdateNetRecevier nreceiver = GsonFormat.getGsonInstance().fromJson(result, APKUpdateNetRecevier.class);
        return nreceiver;
    }

	private void handleUpdate(float versionNo, String registerType, APKUpdateRecever remoteUpdate) throws MalformedURLException {
    	// Rewrites remoteUpdate.apkName in place to a bare file name ending in .apk, which every
    	// later DownloaderRequest for this record uses.
    	appendApkSuffix(remoteUpdate);
    	getMd5OrDefault(remoteUpdate);
    	
    	// Example: local 107 against remote 107 takes this branch, clearing stale download state
    	// and reporting completion; local 105 against remote 107 starts a download instead and
    	// posts no message.
    	if (versionNo >= remoteUpdate.versionNo) { // 当前应用版本已是最新版本
    		prepareDownload(versionNo, registerType, remoteUpdate);
    		handler.sendEmptyMessage(1);
    	} else {
    		
    		// 当前应用版本还不是最新版本，需要下载最新版本的APK
    		if (downloadThread == null) {
    			// A thread is started only while downloadThread is null; an existing one is left
    			// in place.
    			downloadThread = new DownloadThread(this, versionNo, registerType, remoteUpdate);
    			downloadThread.start();
    		}
    	}
    }
    
   /**
     * 取消更新：停止下载并中断下载线程
     */
    public void cancelUpdate(){
        // Waits while a DownloadThread holds the lock, so cancellation happens before or after its
        // whole stop-prepare-start sequence, never during it.
        updateLock.lock();
        try {
            if(downloadThread != null){//下载线程如果不为空
        		if(updateInfo != null){
        			DownloaderService.StopDownloader(new DownloaderRequest(FinanceSecretApplication.getmApplication(), 
        					ViewHelper.getRegisterTypeLabel(), updateInfo.apkUrl, getLogDir(), updateInfo.apkName, updateInfo.apkMd5, updateInfo.versionNo));
        		}
                // If the thread has not yet taken the lock, the interrupt flag stays set and its
                // Thread.sleep throws at once, so it skips preparing and starting the download.
                downloadThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            updateLock.unlock();
        }
    }
	
    /**
     * 准备下载APK：删除已存在的安装包并清理下载内容
     * @param version
     * @param registerType
     * @param remoteUpdate
     * @throws MalformedURLException 
     */
    final void prepareDownload(float version, String registerType, APKUpdateRecever remoteUpdate) throws MalformedURLException{
		FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
		String trackName = remoteUpdate.apkUrl;
		if (trackName == null) {
			new Exception("更新URL的内容为null，请主意").printStackTrace();
		} else {
			String logDir = getLogDir();
			String logName = fileNameOf(remoteUpdate.apkName);

			// 已有此文件存在的话，移掉此文件
			File p = new File(logDir + File.separator + logName);
			// Removes a leftover file of the same name so the new download starts from nothing; a
			// directory at that path is left alone.
			if (p.exists() && p.isFile()) {
				p.delete();
			}

			// 准备下载
			DownloaderRequest req = new DownloaderRequest(application,
					ViewHelper.getRegisterTypeLabel(), trackName, logDir, logName,
					remoteUpdate.apkMd5, remoteUpdate.versionNo);
			DownloaderService.cleanDownloaderContent(req);
		}
    }

    /**
     * 开始下载发布包
     * @param remoteUpdate
     * @throws MalformedURLException 
     */
    public static void startDownload(APKUpdateRecever remoteUpdate) throws MalformedURLException{
		FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
		String trackName = remoteUpdate.apkUrl;
		String logDir = getLogDir();
		String logName = fileNameOf(remoteUpdate.apkName);
		// 准备下载
		DownloaderRequest req = new DownloaderRequest(application, ViewHelper.getRegisterTypeLabel(), trackName, logDir, logName, remoteUpdate.apkMd5, remoteUpdate.versionNo);
		// Builds the same request as prepareDownload, so the file lands at the path that method
		// just cleared.
		DownloaderService.startDownloader(req);
    }
    
    
    private String getMd5OrDefault(APKUpdateRecever remoteUpdate) {
		String apkMd5 = remoteUpdate.apkMd5;
		return apkMd5 == null ? "  " : apkMd5; // 为空时返回空占位符
	}
	
	private String appendApkSuffix(APKUpdateRecever remoteUpdate) {
		String apkName= remoteUpdate.apkName;
		if(apkName != null){
			String fileName = fileNameOf(apkName);
			if(!fileName.endsWith(".apk")){
				fileName = fileName + ".apk";
			}
			remoteUpdate.apkName = fileName;
		}
		// Returns the name as it was before the rewrite; with null the record is left unchanged.
		// Example: "dir/app" becomes "app.apk".
		return apkName;
	}

	private static String fileNameOf(String name) {
		// Keeps only the last path segment, e.g. "a/b/app.apk" gives "app.apk"; null stays null.
		return name == null ? null : new File(name).getName();
	}
	
	/**
	 * 返回APK下载的缓存目录路径
	 * @return
	 */
	static String getLogDir() {
		String root = Environment.getExternalStorageDirectory().getAbsolutePath();
		String sub = System.getProperty("com.zalnetix.sdk.log.path", "SLog");
		// Removes at most one separator from each side so one joins them, e.g. root "/x/" and sub
		// "/SLog" give "/x/SLog"; the sub-path comes from the system property
		// com.zalnetix.sdk.log.path, defaulting to SLog.
		root = endsWithSeparator(root) ? root.substring(0, root.length() - 1) : root;
		sub = startsWithSeparator(sub) ? sub.substring(1) : sub;
		return new StringBuilder().append(root).append(File.separator).append(sub).toString();
	}
	
	private static boolean endsWithSeparator(String path){
		if(path == null || "".equals(path)){
			return false;
		}
		if(path.endsWith(File.separator)){
			return true;
		}
		return false;
	}
	
	private static boolean startsWithSeparator(String path){
		if(path == null || "".equals(path)){
			return false;
		}
		if(path.startsWith(File.separator)){
			return true;
		}
		return false;
	}
	
	DownloadThread downloadThread;
	APKUpdateRecever updateInfo;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread posts; 0 means
	 * failure and 1 means the check finished without starting a download.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 0){
            			callback.onFailure2("");
			}
			if(msg.what  == 1){
                callback.onComplete();
			}
		};
		
	};

}
