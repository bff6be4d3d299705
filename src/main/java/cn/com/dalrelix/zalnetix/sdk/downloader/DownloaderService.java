/*
 * Runs downloads in the background on Android. Callers use the static methods to validate a
 * DownloaderRequest and send a start or stop intent, and onHandleIntent creates or stops a loader
 * for that URL. IntentService calls onHandleIntent for one intent at a time on a worker thread.
 * Live loaders are tracked by URL in loaderCorge, so a second start for the same URL creates no
 * new loader; the listener callbacks remove the entry when a download finishes, stops or fails.
 * Progress, completion and errors go back as broadcasts on getActionBroadcast's action, carrying
 * the URL, a STATUS value and the request code.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChimoLogger;

public class DownloaderService extends IntentService {
	private static final String TAG = "DownloaderService";
	public static final String NAMESPACE = "cn.com.dalrelix.zalnetix.sdk";

	//客户端调用的action
	private static final String ACTION_DOWNLOADER_SUFFIX = ".action.downloader";
	private static final String STOP_ACTION_DOWNLOADER_SUFFIX = "stop" + ACTION_DOWNLOADER_SUFFIX;
	private static final String DOWNLOADER_PARAM = "action.downloader.param";
	/**
	 * Extra key for the caller's request code, read from start intents and copied into every
	 * broadcast.
	 */
	public static final String REQUEST_DOWNLOADER_PARAM = "action.request.downloader.param";
	
	//在收到子线程下载状态后，返回给客户端的广播
	private static final String BROADCAST_ACTION_SUFFIX = ACTION_DOWNLOADER_SUFFIX
			+ ".status";

	public static final String STATUS = "status";
	public static final String CURRENTSIZE = "currentsize";
	public static final String TOTALSIZE = "totalsize";
	public static final String DOWNLOADER_SAVE_PATH = "downloader_save_path";
	public static final String DOWNLOADER_ERROR_INFO = "downloader_error_info";
	public static final String DOWNLOADER_URL = "downloader_url";
	/**
	 * Set from each start intent. Each download's listener keeps the code of the request that
	 * started it, and its broadcasts carry that code.
	 */
	private String request_code = null;

	public static final int STATUS_START = 0;
	public static final int STATUS_IN_PROGRESS = 1;
	public static final int STATUS_COMPLETED = 2;
	public static final int STATUS_ERROR = 3;
	/**
	 * 在内存里储存当前下载对象的引用，用于停止下载
	 */
	static Map<String, SoftReference<MainDownLoader>> loaderCorge = Collections.synchronizedMap(new HashMap<>());

	public DownloaderService() {
		super(SERVICE_NAME);
	}

	private static final String SERVICE_NAME = DownloaderService.class.getName();
	/**
	 * Created in onCreate and acquired once per start intent; every acquire has a matching release
	 * in a finally block, so acquires and releases stay balanced even when handling throws.
	 */
	private PowerManager.WakeLock wakeLock;

	@Override
	public IBinder onBind(Intent intent) {
		return super.onBind(intent);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	    PowerManager pm = (PowerManager) this
	        .getSystemService(Context.POWER_SERVICE);
	    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
			    TAG);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			// A start intent whose URL already has an entry in loaderCorge does nothing and sends
			// no broadcast. The wake lock covers only handleFileDownloader, which returns right
			// after calling the loader's start, not the whole transfer.
			if (DownloaderService.getActionDownloader().equals(action)) {
				final MainDownLoadFileInfo param = (MainDownLoadFileInfo) intent
						.getSerializableExtra(DOWNLOADER_PARAM);
				request_code = intent.getStringExtra(REQUEST_DOWNLOADER_PARAM);
				wakeLock.acquire(); 
				try {
					if (!loaderCorge.containsKey(param.sSiteURL)) {
						handleFileDownloader(param);
					}
				} catch (Exception e) {
					// Any exception while setting up the loader becomes an error broadcast whose
					// path joins directory and file name, e.g. "/data/app" and "a.apk" give
					// "/data/app/a.apk".
					e.printStackTrace();
					broadcastError(param.sSiteURL, param.sFilePath + File.separator + param.sFileName, e.getMessage(), request_code);
				} finally {
					wakeLock.release();
				}
			} else if (DownloaderService.getStopActionDownloader().equals(action)) {
				final MainDownLoadFileInfo param = (MainDownLoadFileInfo) intent
						.getSerializableExtra(DOWNLOADER_PARAM);
				if (loaderCorge != null 
						&& loaderCorge.containsKey(param.sSiteURL)
						&& loaderCorge.get(param.sSiteURL)!=null) {
					MainDownLoader loader = loaderCorge.get(param.sSiteURL).get();
					if(loader !=null){
						loader.stopDownLoader();
					}
					loaderCorge.remove(param.sSiteURL);
				}
			}
		}
	}

	/**
	 * 处理文件下载功能
	 *
	 * @param param
	 */
	private MainDownLoader handleFileDownloader(
			MainDownLoadFileInfo param) {
        // Copied into a local so the listener keeps this request's code after a later start intent
        // overwrites the field.
        final String code = request_code;
        MainDownLoader loader = new MainDownLoader(param, new DownLoaderListener(){

			@Override
			public void onStart(String sSiteURL, int tryTime) {
				ChimoLogger.log("===downloader:onStart() -> tryTime："+tryTime);
			}

			@Override
			public void onStop(String sSiteURL) {
				// Removing the URL lets a new start intent for it create a loader again; the stack
				// trace only goes to the log.
				ChimoLogger.log("===downloader:onStop()->");
				DownloaderService.loaderCorge.remove(sSiteURL);
				new Exception(sSiteURL + "\n is stop！").printStackTrace();
			}

			@Override
			public void onProgress(String sSiteURL, long currentSize, long totalSize, int tryTime) {
				// The ratio is computed in double, so 512 of 1024 logs 0.5, and a totalSize of 0
				// logs Infinity or NaN instead of throwing.
				ChimoLogger.log("===downloader:onProgress()->" + ((currentSize * 1.0) /totalSize));
				if(currentSize <= totalSize){
					broadcastProgress(sSiteURL, currentSize, totalSize, code);
				}
			}

			@Override
			public void onFinish(String sSiteURL, String sFileSavePath) {
				ChimoLogger.log("===downloader:onFinish()->");
				// Removed before broadcasting, so a receiver that restarts the same URL on
				// completion finds no stale entry.
				DownloaderService.loaderCorge.remove(sSiteURL);
				broadcastCompleted(sSiteURL, sFileSavePath, code);
			}

			@Override
			public void onError(Exception e, String sSiteURL, String sFileSavePath, Float sFileVersion, int tryTime) {
				ChimoLogger.log("===downloader:onError()->");
				DownloaderService.loaderCorge.remove(sSiteURL);
				//删除出错的文件
				try {
					File file = new File(sFileSavePath);
					if (file.exists() && file.isFile()) {
						file.delete();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				SubDownLoadFileInfo.deleteUrlSubDownloadInfo(sSiteURL);  //严重错误，清除下载配置信息
				MainDownLoadErrorHistory historyInfo = new MainDownLoadErrorHistory();
				historyInfo.sSiteURL = sSiteURL;
				historyInfo.sFileSavePath = sFileSavePath;
				historyInfo.errorInfo = e.getMessage();
				historyInfo.errorTime = new Date();
				historyInfo.sFileVersion = sFileVersion;
				MainDownLoadErrorHistory.saveCurrentErrorHistory(historyInfo);

				e.printStackTrace();
				if(0 == tryTime){
					broadcastError(sSiteURL, sFileSavePath, e.getMessage(), code);
				}
			}
        });
        loader.setDaemon(true);
        // Stored before start so a listener callback that removes the entry cannot run first and
        // leave a stale entry blocking later starts for this URL.
        loaderCorge.put(param.sSiteURL, new SoftReference<>(loader));
        loader.start();
        return loader;
	}

	/**
	 * Validates the request, then reads the failure rows stored for this URL and version. A start
	 * is allowed while there are at most maxLoaderTime rows: with the default 6, six rows still
	 * give true and seven give false, and a null list gives true. startDownloader does not make
	 * this check itself.
	 */
	public static boolean isAllowedStartDownloader(DownloaderRequest task)
			throws MalformedURLException {
		if (task == null) {
			throw new IllegalArgumentException("Can't pass an empty task!");
		}
		task.validate(); // will throw exception if not valid
		
		List<MainDownLoadErrorHistory> nMainDownLoadErrorHistory = 
				MainDownLoadErrorHistory.getUrlErrorHistoryWithVersion(task.getsSiteURL(), task.getsFileVersion());
		if(null == nMainDownLoadErrorHistory || nMainDownLoadErrorHistory.size() <= MainDownLoadErrorHistory.maxLoaderTime){
			return true;
		}
		return false;
	}
	
	public static void startDownloader(DownloaderRequest task)
			throws MalformedURLException {
		if (task == null) {
			throw new IllegalArgumentException("Can't pass an empty task!");
		}
		task.validate(); // will throw exception if not valid
		Intent intent = new Intent(task.getContext(), DownloaderService.class);
		intent.setAction(getActionDownloader());

		// The request code is kept out of this payload and goes in its own extra so the service
		// can tag broadcasts with it.
		MainDownLoadFileInfo param = new MainDownLoadFileInfo();
		param.sFileName = task.getsFileName();
		param.sFilePath = task.getsFilePath();
		param.sSiteURL = task.getsSiteURL();
		param.nFileMd5 = task.getsFileMd5();
		param.nFileVersion = task.getsFileVersion();
		intent.putExtra(DOWNLOADER_PARAM,
				(Serializable) param);
		
		intent.putExtra(REQUEST_DOWNLOADER_PARAM,
				task.getRequestCode());

		task.getContext().startService(intent);
	}
	
	public static void StopDownloader(DownloaderRequest task)
			throws MalformedURLException {
		if (task == null) {
			throw new IllegalArgumentException("Can't pass an empty task!");
		}
		// Validation requires every field even though the stop branch reads only the URL; no
		// request code is sent, and the stop branch leaves request_code as it was.
		task.validate(); // will throw exception if not valid
		Intent intent = new Intent(task.getContext(), DownloaderService.class);
		intent.setAction(getStopActionDownloader());
		MainDownLoadFileInfo param = new MainDownLoadFileInfo();
		param.sFileName = task.getsFileName();
		param.sFilePath = task.getsFilePath();
		param.sSiteURL = task.getsSiteURL();
		param.nFileMd5 = task.getsFileMd5();
		param.nFileVersion = task.getsFileVersion();
		intent.putExtra(DOWNLOADER_PARAM,
				(Serializable) param);

		task.getContext().startService(intent);
	}
	
	/**
	 * Runs in the caller's thread and does not go through the service.
	 */
	public static void cleanDownloaderContent(DownloaderRequest task)
			throws MalformedURLException {
		if (task == null) {
			throw new IllegalArgumentException("Can't pass an empty task!");
		}
		task.validate(); // will throw exception if not valid
		MainDownLoadFileInfo param = new MainDownLoadFileInfo();
		param.sFileName = task.getsFileName();
		param.sFilePath = task.getsFilePath();
		param.sSiteURL = task.getsSiteURL();
		param.nFileMd5 = task.getsFileMd5();
		param.nFileVersion = task.getsFileVersion();
		MainDownLoadFileInfo.cleanDownLoaderContent(param);
	}
	
	/**
	 * Broadcasts are implicit and addressed only by action, so a receiver registered for
	 * getActionBroadcast gets every download's events and must use the URL or request code extra
	 * to tell them apart.
	 */
	final void broadcastProgress(String sSiteURL, long currentSize, long totalSize, String code) {
		Intent intent = new Intent(DownloaderService.getActionBroadcast());
		intent.putExtra(DOWNLOADER_URL, sSiteURL);
		intent.putExtra(CURRENTSIZE, currentSize);
		intent.putExtra(TOTALSIZE, totalSize);
		intent.putExtra(STATUS, STATUS_IN_PROGRESS);
		intent.putExtra(REQUEST_DOWNLOADER_PARAM, code);
		sendBroadcast(intent);
	}

	final void broadcastCompleted(String sSiteURL, String sFileSavePath, String code) {
		Intent intent = new Intent(DownloaderService.getActionBroadcast());
		intent.putExtra(DOWNLOADER_URL, sSiteURL);
		intent.putExtra(DOWNLOADER_SAVE_PATH, sFileSavePath);
		intent.putExtra(STATUS, STATUS_COMPLETED);
		intent.putExtra(REQUEST_DOWNLOADER_PARAM, code);
		sendBroadcast(intent);
	}
	
	final void broadcastError(String sSiteURL, String sFileSavePath, String info, String code) {
		Intent intent = new Intent(DownloaderService.getActionBroadcast());
		intent.putExtra(DOWNLOADER_URL, sSiteURL);
		intent.putExtra(STATUS, STATUS_ERROR);
		intent.putExtra(DOWNLOADER_SAVE_PATH, sFileSavePath);
		intent.putExtra(DOWNLOADER_ERROR_INFO, info);
		intent.putExtra(REQUEST_DOWNLOADER_PARAM, code);
		sendBroadcast(intent);
	}
	/**
	 * Unlike the other broadcasts, this reads the request_code field, so it reports whichever
	 * start intent was handled most recently.
	 */
	private void broadcastStart(String sSiteURL) {
		Intent intent = new Intent(DownloaderService.getActionBroadcast());
		intent.putExtra(DOWNLOADER_URL, sSiteURL);
		intent.putExtra(STATUS, STATUS_START);
		intent.putExtra(REQUEST_DOWNLOADER_PARAM, request_code);
		sendBroadcast(intent);
	}

	/**
	 * e.g. "cn.com.dalrelix.zalnetix.sdk.action.downloader.status".
	 */
	public static String getActionBroadcast() {
		return NAMESPACE + BROADCAST_ACTION_SUFFIX;
	}

	/**
	 * e.g. "cn.com.dalrelix.zalnetix.sdk.action.downloader".
	 */
	public static String getActionDownloader() {
		return NAMESPACE + ACTION_DOWNLOADER_SUFFIX;
	}

	/**
	 * NAMESPACE has no trailing dot, so this is
	 * "cn.com.dalrelix.zalnetix.sdkstop.action.downloader".
	 */
	public static String getStopActionDownloader() {
		return NAMESPACE + STOP_ACTION_DOWNLOADER_SUFFIX;
	}
}
