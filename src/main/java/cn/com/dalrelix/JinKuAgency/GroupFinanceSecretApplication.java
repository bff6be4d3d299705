/*
 * Application subclass that sets up shared services once the base class has created it. It
 * publishes itself as the static instance, creates the APK update notifier and the task manager,
 * and reads the share and push app ids from system properties. It then registers the WX API and
 * the download receiver, and queues background loads of bank and city data when none is cached
 * locally. Teardown cancels update notifications and unregisters the receiver. The current
 * platform is resolved from a string resource, with the base class as fallback.
 */
package cn.com.dalrelix.JinKuAgency;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectBankSortAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectCitySortAdapter;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.downloader.DownloaderService;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import unnamed.AgencyInfoSyncTask;
import unnamed.ApiIdProvider;
import unnamed.ApkUpdateController;
import unnamed.AppTaskManager;
import unnamed.CityInfoLoader;
import unnamed.UpdateNotifier;

public class GroupFinanceSecretApplication extends FinanceSecretApplication implements ApiIdProvider{
	/**
	 * Set in afterCreate and null before that runs.
	 */
	public static GroupFinanceSecretApplication instance;
	UpdateNotifier apkUpdater;
	AppTaskManager taskManager; 
	IWXAPI wxApi;
	public String wxAppId = "";
	public String wxSecret = "";
	public String qqAppId = "";
	public String baiduPushAppId = "";
	@Override
	public void afterCreate() {
		super.afterCreate();
		// Must be assigned before preloadSelectionData, which reaches the executor through
		// getInstance.
		instance = this;
		apkUpdater = new ApkUpdateController(this, 109);
		taskManager = new AppTaskManager();
		// For these three ids a missing property yields the literal string "null". The push id
		// below has no default and can be null.
		wxAppId = System.getProperty("com.zalnetix.app" + "." + "wx" + "." + "share.appid", "null");
		wxSecret = System.getProperty("com.zalnetix.app" + "." + "wx" + "." + "share.secret", "null");
		qqAppId = System.getProperty("com.zalnetix.app" + "." + "qq" + "." + "share.appid", "null");
		baiduPushAppId = System.getProperty("com.zalnetix.app" + ".baidu.push.appid");
		// The WX API is created and registered with the same id read above.
		wxApi = WXAPIFactory.createWXAPI(this,wxAppId, true);
		wxApi.registerApp(wxAppId);

		registerDownloadReceiver();
		preloadSelectionData();
	}

	/**
	 * 注册下载Apk的广播接收器
	 */
	private void registerDownloadReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(DownloaderService.getActionBroadcast());
		// Only senders holding the given permission can deliver to this receiver.
		registerReceiver(downloadReceiver, filter, "cn.com.dalrelix.JinKuAgency.permission.DOWNLOADER", null);
	}

	/**
	 * Built at field initialization, so it already exists when afterCreate registers it.
	 */
	BroadcastReceiver downloadReceiver = new GroupFinanceSecretApplication$DownloadReceiver(this);

	@Override
	public void afterTerminate() {
		if (apkUpdater != null) {
			apkUpdater.cancelAll();
		}
		super.afterTerminate();
		unregisterReceiver(downloadReceiver);
	}

	public UpdateNotifier getApkUpdater() {
		return apkUpdater;
	}
	/**
	 * 获取当前的Application
	 */
	public static GroupFinanceSecretApplication getInstance() {
		return instance;
	}

	@Override
	public CurrentPlatformModel getCurrentPlatform() {
		// The resource text is matched against each model's description. Empty or unmatched text
		// falls back to the base platform.
		String currentPlatformString = RootApplication.getRootApplication().getResources().getString(R.string.current_platform);
		if(currentPlatformString==null||"".equals(currentPlatformString)){
			return super.getCurrentPlatform();
		}
		if(currentPlatformString.equals(CurrentPlatformModel.FinancialPlanner.getDescrible())){
			return CurrentPlatformModel.FinancialPlanner;
		}else if (currentPlatformString.equals(CurrentPlatformModel.FinancialRequirePerson.getDescrible())){
			return CurrentPlatformModel.FinancialRequirePerson;
		}
		return super.getCurrentPlatform();

	}

	@Override
	public String getWxApiId() {
		return wxAppId;
	}

	@Override
	public String getWxSecret() {
		return wxSecret;
	}

	@Override
	public String getQQApiId() {
		return qqAppId;
	}

	public String getBaiduPushAppId(){
		return baiduPushAppId;
	}

	/**
	 * 本地没有银行或城市数据时，提交任务拉取
	 */
	private void preloadSelectionData() {

		//拉取银行信息
		List<AgencyInfoEntity> currenat = SelectBankSortAdapter.selectCurerntDatas();
		// A null or empty cached list triggers a background sync task on the shared executor.
		if(currenat == null || currenat.size() <= 0){
			GroupFinanceSecretApplication.getInstance().getExecuter().submit(new AgencyInfoSyncTask());
		}

		//拉取城市信息
		List<CityInfoEntity> curernt = SelectCitySortAdapter.selectCurerntDatas();
		if(curernt == null || curernt.size() <= 0){
			GroupFinanceSecretApplication.getInstance().getExecuter().submit(new CityInfoLoader());
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed here, before onCreate runs, so classes in secondary dex files can
		// load.
		MultiDex.install(this);
	}
}
