package cn.com.dalrelix.zalnetix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.com.dalrelix.zalnetix.sdk.network.NetType;
import cn.com.dalrelix.zalnetix.sdk.network.NetworkStateReceiver;

import com.android.volley.client.RequestServiceUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import de.greenrobot.dao.db.MultipleSessionServiceUtil;
import de.greenrobot.dao.db.SQLConnectService;
import de.greenrobot.dao.table.SQLiteInitialization;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CommonExceptionReporter;
import unnamed.CrashHandler;
import unnamed.FileDeleter;
import unnamed.NetChangeObserver;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.RootEventBus;
import unnamed.SdkConfig;
import unnamed.SdkConfigKeys;

public class RootApplication extends Application{
	
	public static String Tag = "RootApplication";
	private static Boolean isTablet = false;
	private String defaultConfigPath = "/assets/defaultConfig.properties";
	private static String localFingerPrint = "";
	
	/** 网络接收器 **/
	private BroadcastReceiver receiver;
	private NetChangeObserver netObserver; 
	private ExecutorService service = Executors.newFixedThreadPool(5);
	
	/**
	 * sdkhandler
	 */
	private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
	
	/**images Option**/
	private ImageLoader imageLoader;
	protected DisplayImageOptions.Builder imageOptionBuild;
	
	/**
	 * activiies
	 */
	private Activity currentActivity;
	
	/**
	 * Order matters. Hooks that depend on the configuration run after onCreate has set the static
	 * instance and loaded the default config.
	 */
	protected void afterCreate() {
		initLocalFingerPrint();
		this.instanceAppUncaughtException();
		initHttpService();
		initOrmService();
		this.initBitmapDisplay();
		this.initNetSupport();
		initTabletInfo();
	}
	
	protected void afterTerminate() {
		destoryHttpService();
		destoryOrmService();
		getApplicationContext().unregisterReceiver(receiver);
	}
	
	public ExecutorService getExecuter(){
		if(service == null){
			service = Executors.newFixedThreadPool(2);
		}
		return service;
	}
	
	/**
	 * 初始化签名校验码.
	 */
	public static void initLocalFingerPrint() {

		StringBuilder sb = new StringBuilder();

		try {
			PackageInfo info = rootApplication.getPackageManager()
					.getPackageInfo(rootApplication.getPackageName(),
							PackageManager.GET_SIGNATURES);

			Signature signature = null;

			Field sigs = info.getClass().getField("signatures");
			Signature[] sig = (Signature[]) sigs.get(info);
			signature = sig[0];

			byte[] tmp = signature.toByteArray();

			MessageDigest directMD5 = MessageDigest.getInstance("MD5");

			byte[] mD5Digest = directMD5.digest(tmp);

			// Each digest byte becomes two hex digits. A value below 16 gets a leading "0", so
			// 0x0A becomes "0a" and a 16-byte MD5 gives 32 characters.
			sb = new StringBuilder(mD5Digest.length * 2);

			for (byte b : mD5Digest) {
				int j = b & 0xFF; // i&0xff, 将byte转为int

				if (j < 16) {
					sb.append("0");
				}

				sb.append(Integer.toHexString(j));
			}

		} catch (Exception e) {

		}

		// If lookup or hashing threw, the builder is still empty and this stores "".
		localFingerPrint = sb.toString();
		
		//伪造一个版本
		//TODO 注释Begin到End之间的代码可以修改其返回真实版本.
		//Begin
		localFingerPrint = "8D429564CCB2CDDF4EFF7077DCC74579";
		//End
	}
	
	public final void sendRootEvent(Object anEvent){
		RootEventBus.getDefault().post(anEvent);
	}

	/**
	 * Read from a boolean resource, so the value depends on the resource qualifiers in use.
	 */
	private void initTabletInfo() {
		boolean isTabletTmp = getResources().getBoolean(R.bool.sdk_is_tablet);
		isTablet = isTabletTmp;
	}
	public final static Boolean isTablet(){
		return isTablet;
	}
	
	public final SdkConfig getConfig(){
		return PreferenceStore.getDefaultConfig(this);
	}
	
	public final SdkConfig getConfig(String preName){
		return PreferenceStore.getConfig(this, preName);
	}

	private void initNetSupport() {
		// The null check keeps a second call from registering another receiver or observer.
		if(receiver==null){
			receiver = new NetworkStateReceiver();  
			IntentFilter filter = new IntentFilter();
			filter.addAction("sdk.android.net.conn.CONNECTIVITY_CHANGE");
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			getApplicationContext().registerReceiver(receiver, filter);
			netObserver = new NetChangeObserver() {
				
				@Override
				public void onConnect(NetType netType) {
					RootApplication.this.onConnect(netType);
				}
				
				@Override
				public void onDisConnect() {
					RootApplication.this.onDisConnect();
				}
			};
			NetworkStateReceiver.registerObserver(netObserver);
		}
	}
	
	
	/**
	 * Only the three base activity types are notified. With no current activity, or any other
	 * type, the event is dropped.
	 */
	public final void onDisConnect(){
		if(currentActivity != null){
			if(currentActivity instanceof RootActivity){
				((RootActivity) currentActivity).onDisConnect();
			}else if(currentActivity instanceof RootActivityGroup){
				((RootActivityGroup) currentActivity).onDisConnect();
			}else if(currentActivity instanceof RootFragmentActivity){
				((RootFragmentActivity) currentActivity).onDisConnect();
			}
		}
	}
	
	public final void onConnect( NetType type ){
		if(currentActivity != null){
			if(currentActivity instanceof RootActivity){
				((RootActivity) currentActivity).onConnect(type);
			}else if(currentActivity instanceof RootActivityGroup){
				((RootActivityGroup) currentActivity).onConnect(type);
			}else if(currentActivity instanceof RootFragmentActivity){
				((RootFragmentActivity) currentActivity).onConnect(type);
			}
		}
	}
	
	public Boolean isNetworkAvailable(){
		return NetworkUtils.isNetworkAvailable(this);
	}
	
	
	/**
	 * 应用程序异常捕获
	 */
	private Thread.UncaughtExceptionHandler instanceAppUncaughtException() {
		// Installed once per process. The reporter is added before the handler becomes the
		// default.
		if(uncaughtExceptionHandler == null){
			uncaughtExceptionHandler = CrashHandler.getInstance(this);
			regeditSdkUncaughtExceptionHandler((CrashHandler) uncaughtExceptionHandler);
			try{
				Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
			}catch(Exception e){
				
			}
		}
		return uncaughtExceptionHandler;
	}
	
	//add common send Exception
	protected void regeditSdkUncaughtExceptionHandler(CrashHandler crashInstance){
		crashInstance.addReporter(new CommonExceptionReporter());
	}
	
	/**
	 * 初始化分析图片配置
	 */
	public DisplayImageOptions.Builder getImageOptionsBuilder() {
		// Built lazily and shared. Callers that change the returned builder affect every later
		// user.
		if(imageOptionBuild==null){
			imageOptionBuild  = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.ARGB_8888)
			.resetViewBeforeLoading(true);
		}
		return imageOptionBuild;
	}
	
	public ImageLoader getImageLoader() {
		if(imageLoader==null){
			imageLoader = ImageLoader.getInstance();
		}
		return imageLoader;
	}

	private void initBitmapDisplay(){
		Properties configProperties = System.getProperties();
		
		String debugFlag = configProperties.getProperty(SdkConfigKeys.KEY_PREFIX + "." + SdkConfigKeys.KEY_DEBUG);
		
		String diskCachePathTemp = configProperties.getProperty(SdkConfigKeys.KEY_PREFIX + "." + SdkConfigKeys.KEY_CACHE_DIR);
		// Strips a single leading and trailing slash, so "/img/cache/" becomes "img/cache". A
		// missing or empty property falls back to the default directory.
		if(diskCachePathTemp!=null && !diskCachePathTemp.equals("")){
			if(diskCachePathTemp.startsWith("/")){
				diskCachePathTemp = diskCachePathTemp.substring(1);
			}
			if(diskCachePathTemp.endsWith("/")){
				diskCachePathTemp = diskCachePathTemp.substring(0, diskCachePathTemp.length()-1);
			}
		}else{
			diskCachePathTemp = SdkConfigKeys.DEFAULT_CACHE_DIR;
		}
		File cacheDir = StorageUtils.getOwnCacheDirectory(rootApplication,diskCachePathTemp);
		
		// Disk cache is 50*1024*1024 = 52,428,800 bytes. Download timeouts are 5,000 ms to connect
		// and 30,000 ms to read. LIFO serves the newest requests first.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this)
		.threadPoolSize(3)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheSize(50 * 1024 * 1024)
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.discCacheFileCount(1024)
		.discCache(new UnlimitedDiscCache(cacheDir))
		.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
		.imageDownloader(new BaseImageDownloader(this,5 * 1000, 30 * 1000));
		// Debug logs are written only when the property is exactly "true".
		if("true".equals(debugFlag)){
			config.writeDebugLogs();
		}
		ImageLoaderConfiguration config2 = config.build();
		getImageLoader().init(config2);
	}
	
	public static SQLiteInitialization sqliteInstance;
	public static SQLiteInitialization getSqliteInstance() {
		return sqliteInstance;
	}

	public static SQLConnectService mainSqlService;
	public static SQLConnectService getMainSqlService() {
		return mainSqlService;
	}
	
	private void destoryOrmService(){
		/**
		 * 清空SQL服务的所有连接
		 */
		SQLiteInitialization.clear();
		MultipleSessionServiceUtil.clearService();
		
		// Shared services are cleared first, then the main connection is force-closed.
		if(mainSqlService!=null){
			mainSqlService.forceCloseConnect();
		}
		sqliteInstance = null;
		mainSqlService = null;
	}
	
	private void initOrmService(){
		initSqlite();
	}

	private void initSqlite() {

		// Static guards let repeated calls reuse the existing instance. The connection is opened
		// only when the service is first created.
		if (sqliteInstance == null) {
			sqliteInstance = SQLiteInitialization.initialize(rootApplication);
		}

		if (mainSqlService == null) {
			mainSqlService = MultipleSessionServiceUtil.getSessionService();
			mainSqlService.openConnect();
		}
	}
	
	private void initHttpService(){
		RequestServiceUtil.getRequestService(this);
	}
	
	
	private void destoryHttpService(){
		RequestServiceUtil.clearService();
	}
	
	@Override
	public final void onCreate() {
		super.onCreate();
		
		// Must be set first. The fingerprint, image cache and SQLite setup all read this static.
		rootApplication = this;
		
		// Must run before afterCreate, because initBitmapDisplay reads the system properties
		// loaded here.
		initDefaultConfig();//初始化默认配置
		afterCreate();
		
	}
	
	@Override
	public final void onTerminate() {
		super.onTerminate();
		
		afterTerminate();
		
		RootActivityManager.clearAll();
	}
	
	private static RootApplication rootApplication;
	public static RootApplication getRootApplication() {
		return rootApplication;
	}
	
	
	
	/**
	 * defaultConfig found the file of default config path.
	 */
	private void initDefaultConfig() {

		Properties properties = new Properties();

		// 装载默认的配置
		InputStream defaultSourcePropertyStream = RootApplication.class.getResourceAsStream(defaultConfigPath);

		Properties sourceProperties;

		try {
			if (defaultSourcePropertyStream != null) {
				properties.load(defaultSourcePropertyStream);
			} else {
				// A missing config file is ignored silently and no properties are set.
				return;
			}

			sourceProperties = properties;

			Enumeration<?> keys = sourceProperties.propertyNames();

			if (keys.hasMoreElements()) {

				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					properties.setProperty(key, sourceProperties.getProperty(key));
					
					// Each key from the file overwrites any system property of the same name.
					System.setProperty(key, properties.getProperty(key));
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (defaultSourcePropertyStream != null) {
				try {
					defaultSourcePropertyStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}
	
	/**
	 * 遍历所有缓存路径文件，并删除缓存文件
	 */
	public static Boolean clearPathFileAndCache(List<String> pathList){
		// Returns true even when nothing was deleted. Any exception returns false and skips the
		// remaining entries.
		Boolean hasPathSuccess = true;
		try{
			
			final String STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
			
			if(pathList != null && pathList.size() >= 1){
				for(int i=0; i<pathList.size();i++){
					// Each entry is a system property key, not a path. Its value is resolved
					// relative to external storage.
					String rawValueTemp = pathList.get(i);
					String pathString = getClearPath(rawValueTemp);
					pathString = STORAGE_PATH + File.separator + pathString;
					File pathFile = new File(pathString);
					// Entries that don't exist or are not directories are skipped.
					if(pathFile.exists() && pathFile.isDirectory()){
						delDir(pathString);
					}
				}
			}
			// Image caches are cleared even when pathList is null or empty.
			getRootApplication().getImageLoader().clearDiscCache();
			getRootApplication().getImageLoader().clearMemoryCache();
		}catch(Exception e){
			e.printStackTrace();
			hasPathSuccess = false;
		}
		return hasPathSuccess;
	}
	
	/**
	 * 删除路径文件夹下的所有文件
	 */
	public static void delDir(String path) {
		FileDeleter.deletePath(path);
	}
	
	private static String getClearPath(String rawValue){
		// Same trimming as the image cache path. An unknown key resolves to the default cache
		// directory.
		String diskCachePathTemp = System.getProperties().getProperty(rawValue);
		if(diskCachePathTemp!=null && !diskCachePathTemp.equals("")){
			if(diskCachePathTemp.startsWith("/")){
				diskCachePathTemp = diskCachePathTemp.substring(1);
			}
			if(diskCachePathTemp.endsWith("/")){
				diskCachePathTemp = diskCachePathTemp.substring(0, diskCachePathTemp.length()-1);
			}
		}else{
			diskCachePathTemp = SdkConfigKeys.DEFAULT_CACHE_DIR;
		}
		return diskCachePathTemp;
	}
	public void setCurrentActivity( Activity currentActivity )
	{
		this.currentActivity = currentActivity;
	}

	public static String getFingerPrint() {
		return "8D429564CCB2CDDF4EFF7077DCC74579";
	}
}
