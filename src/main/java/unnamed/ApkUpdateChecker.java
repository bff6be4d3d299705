/*
 * Asks a web API whether a newer app build exists and reacts to the answer. run() calls
 * checkUpdate with a listener that broadcasts an UpdateApkHasRootEvent. checkUpdate sends the user
 * type, the installed version code and the device fingerprint, then parses the JSON reply. It
 * either hands newer-version data to the listener or, when the installed version is current,
 * resets downloader content for that build. A thrown error, a rejected reply or a reply without
 * data ends in an UpdateApkFailedRootEvent. startDownload is called separately with the update
 * data to start the download service and persist an UpdateApkEntity.
 */
package unnamed;

import android.os.Environment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UpdateApkEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateApkFailedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateApkHasRootEvent;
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

import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.File;
import java.net.URI;

/**
 * ApkUpdateChecker APK更新检查器
 * 后台查看更新
 */
public class ApkUpdateChecker implements Runnable {

	public ApkUpdateChecker() {
	}

	@Override
	public void run() {
		// The listener fires only when the server reports a newer version. checkUpdate catches its
		// own errors and reports them as UpdateApkFailedRootEvent, so run() needs no error
		// handling.
		ApkUpdateChecker.this.checkUpdate (new ApkUpdateListener() {
			
			@Override
			public void onUpdateChecked(APKUpdateRecever mDatas) {
				//发送事件进行广播
				FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateApkHasRootEvent (ApkUpdateChecker.class.getCanonicalName(),mDatas));
			}
		});
	}
	
	/**
	 * 检查apk是否有更新
	 */
	public static void checkUpdate (ApkUpdateListener listener)
	{
		// These are declared outside the try so the failure event after the catch can report the
		// request URI and the error message. The URI is empty if it was never built, and the
		// message is null when the reply was rejected rather than thrown.
		URI mUri = null;
		String exception = null;
		try {
			
			String mUserType = ViewHelper.getRegisterTypeLabel();//获取注册用户类型标识
			// The version code string is parsed as an Integer and widened to float so it can be
			// compared with the server's versionNo. A null or non-numeric value throws
			// NumberFormatException, which the outer catch turns into a failure event.
			float mVersionNo = Integer.valueOf(ViewHelper.getVersionCode("version", FinanceSecretApplication.getmApplication())).floatValue();
			String code = RootApplication.getFingerPrint();
			
			CommonSender sender = new CommonSender ();
			sender.setParam("userType", mUserType);
			sender.setParam("versionNo", mVersionNo);
			sender.setParam("deviceType", 0);
			BeanRequest request = new BeanRequest (sender);
			request.code = code;
			
			
			mUri = NetUtil.createUri("https", "www.finance.example/service/webapi", -1, "/api/CheckVersion/CheckVersion",  request.toEncodeRequest(), null);
			NetStreamLoader mNetStreamLoader = new NetStreamLoader (RootApplication.getRootApplication());
			// The whole response body is read as UTF-8 text and passed through
			// NetUtil.decodeQuotedUrl before Gson maps it onto APKUpdateNetRecevier.
			String mResponse = NetUtil.decodeQuotedUrl (IoUtils.readStream(mNetStreamLoader.loadStream(mUri.toString(), null),"UTF-8"),"UTF-8");
			APKUpdateNetRecevier apkUpdateNetRecevier = GsonFormat.getGsonInstance().fromJson(mResponse, APKUpdateNetRecevier.class);
				
			// A null check field is passed as false. Concatenating errorMsg with "" turns a null
			// message into the text "null".
			boolean result = NetUtil.checkResultWithToast (RootApplication.getRootApplication(), 
					new ResultStatus(apkUpdateNetRecevier.status, apkUpdateNetRecevier.errorMsg+"",apkUpdateNetRecevier.check==null?false:apkUpdateNetRecevier.check), true);
			// If the result check fails or datas is null, control leaves the try and reaches the
			// failure event below.
			if (result&&apkUpdateNetRecevier.datas!=null) {//判断返回是否正确
				
				//marked isforceDown 
				FinanceSecretApplication.getmApplication().setIsforcedUpgrade(false);
				APKUpdateRecever mDatas = apkUpdateNetRecevier.datas;
				if (mDatas!=null) {
					if (mDatas.apkName!=null) {
						// Only the last path segment is kept, and ".apk" is appended if missing,
						// e.g. "dir/app" becomes "app" and then "app.apk".
						mDatas.apkName = new File(mDatas.apkName).getName();
					}
					if (mDatas.apkName!=null&&!mDatas.apkName.endsWith(".apk")) {
						mDatas.apkName+=".apk";
					}
					// A missing MD5 becomes two spaces, so DownloaderRequest gets a non-null
					// string.
					if (mDatas.apkMd5==null) {
						mDatas.apkMd5="  ";
					}
					// An equal or higher installed version means no update. For example, installed
					// 12 and server 12 takes this branch, while server 13 goes to the listener.
					if (mVersionNo>=mDatas.versionNo) {//没有版本更新
						
						FinanceSecretApplication mApp = FinanceSecretApplication.getmApplication();
						String originAPKName = mDatas.apkUrl;
						if (originAPKName==null) {
							// A null download URL prints a stack trace and returns without sending
							// a failure event.
							new Exception ("更新URL的内容为null，请主意").printStackTrace();
							return ;
						}
						String apkUrl = mDatas.apkUrl;
						String downloadDir = getDownloadDir();
						String saveAsName = mDatas.apkName;
						
						//if exists and then delete
						try {
							// Any error while deleting is swallowed so it cannot stop the
							// downloader cleanup below.
							File libaray = new File(downloadDir+File.pathSeparator+saveAsName);
							if (libaray.exists()&&libaray.isFile()) {
								libaray.delete();
							}
						} catch (Exception e) {}
						

						String register = ViewHelper.getRegisterTypeLabel();
						DownloaderRequest mRequest = new DownloaderRequest (mApp,register,apkUrl,downloadDir,saveAsName,mDatas.apkMd5,mDatas.versionNo);

						// The request is built for the server's version and given to
						// cleanDownloaderContent. The return that follows keeps the failure event
						// from being sent.
						DownloaderService.cleanDownloaderContent(mRequest);
						return;
						
					}else {
						// The update text is stored under "update_control_content" before the
						// listener runs. Without a listener the newer version is neither stored
						// nor reported, and the method still returns without a failure event.
						if (listener!=null) {
							//store the update content
							FinanceSecretApplication.mApplication.getConfig().put("update_control_content", mDatas.updateContent);
							listener.onUpdateChecked(mDatas);
						}
						return;
					}
				}
			}
		} catch (Throwable e) {
			// Throwable is caught, so Errors as well as exceptions become a failure event that
			// carries the message.
			e.printStackTrace();
			LogFactory.getLogger(ApkUpdateChecker.class).error(e.getMessage(), e);
			exception = e.getMessage();
		}
		
		//get the URL to String
		String mUriStr = "";
		// The failure event is reached both from the catch and from a rejected or data-less reply.
		if (mUri!=null) {
			mUriStr = mUri.toString();
			}
		//report the failed check
		FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateApkFailedRootEvent(ApkUpdateChecker.class.getCanonicalName(),mUriStr,exception));
	}
	
	/**
	 * startDownload
	 */
	public static void startDownload (APKUpdateRecever apkUpdateRecever)
	{
		try {
				FinanceSecretApplication mApp = FinanceSecretApplication.getmApplication();
				//start download service
				String apkUrl = apkUpdateRecever.apkUrl;
				String downloadDir = getDownloadDir();
				// Unlike checkUpdate, this only trims apkName to its last path segment without
				// adding ".apk". A null name stays null.
				String saveAsName = apkUpdateRecever.apkName == null ? null : new File(apkUpdateRecever.apkName).getName();

				String register = ViewHelper.getRegisterTypeLabel();
				DownloaderRequest mRequest = new DownloaderRequest (mApp,register,apkUrl,downloadDir,saveAsName,apkUpdateRecever.apkMd5,apkUpdateRecever.versionNo);
				// When the downloader refuses the request, nothing is started or saved.
				if (!DownloaderService.isAllowedStartDownloader(mRequest)) {//判断是否允许下载
					return;
				}
				DownloaderService.startDownloader(mRequest);
				
				// The entity is saved only after the download service was asked to start. It
				// records name, URL and version, with isTips set to true.
				UpdateApkEntity upEntity = new UpdateApkEntity ();
				upEntity.apkName = apkUpdateRecever.apkName;
				upEntity.isTips = true;
				upEntity.apkUrl = apkUpdateRecever.apkUrl;
				upEntity.versionNo = apkUpdateRecever.versionNo;
				UpdateApkEntity.saveUpdateApkEntity(upEntity);
				
		} catch (Exception e) {
			e.printStackTrace();
			LogFactory.getLogger(ApkUpdateChecker.class).error(e.getMessage(), e);
			String exception = e.getMessage();
			// Failures here report the apk URL in place of a request URI.
			FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateApkFailedRootEvent(ApkUpdateChecker.class.getCanonicalName(),apkUpdateRecever.apkUrl,exception));
		}

	}
	
	
	/**
	 * Joins the external storage root and the "com.zalnetix.sdk.log.path" system property (default
	 * "SLog") with a single separator. For example, "/storage/emulated/0/" and "/SLog" give
	 * "/storage/emulated/0/SLog".
	 */
	private static String getDownloadDir() {
		String managerDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String logPahtPrix = System.getProperty("com.zalnetix.sdk.log.path", "SLog");
        String separatorPath = (managerDir!=null&&!"".equals(managerDir)&&endsWithSeparator(managerDir))?managerDir.substring(0, managerDir.length()-1):managerDir;
        String separatorPrix = (logPahtPrix!=null&&!"".equals(logPahtPrix)&&startsWithSeparator(logPahtPrix))?logPahtPrix.substring(1):logPahtPrix;
        String dir = separatorPath+File.separator+separatorPrix;
        return dir;
	}
	
	/**
	 * Returns false for null or empty input, so getDownloadDir leaves such values untrimmed.
	 * startsWithSeparator below follows the same rule.
	 */
	private static boolean endsWithSeparator (String str) {
		
		if (str==null||"".equals(str)) {
			return false;
		}else if (str.endsWith(File.separator)) {
			return true;
		}else {
			return false;
		}
	}
	
	private static boolean startsWithSeparator (String str) {
		
		if (str==null||"".equals(str)) {
			return false;
		}else if (str.startsWith(File.separator)) {
			return true;
		}else {
			return false;
		}
	}
	
}
