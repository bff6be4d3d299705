/*
 * Runs the settings screen: it shows the app version, checks for updates, clears cached files,
 * logs out, and opens the account, about, feedback and web-page screens. Account, about and
 * feedback open in the shared host activity, chosen by a fragment index extra. Web pages open in
 * UserAgreementActivity with a title and a URL. The update check runs across three calls:
 * checkVersionUpdate sends the request, onResponse stores the reply in currentNewVersion and opens
 * a dialog, and onActivityResult starts the download from that stored reply. Logout asks the
 * server first, and the reply triggers local cleanup in finishLogout.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.control.ExitLoginTask;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.UserAgreementActivity;
import cn.com.dalrelix.zalnetix.finance.secret.control.AutoClearTask;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.APKUpdateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.NewVersionNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.NoUpdateDialogActivity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.UpdateDialogActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.ApkUpdateChecker;
import unnamed.FileCacheHelper;
import unnamed.TaskFactory;
import unnamed.TaskRunner;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class PersonSettingFragment extends GroupFinanceSecretFragment implements View.OnClickListener{
	
	@InV(id=R.id.login_vw_userPrivacyProtocal,on=true) FrameLayout vUserPrivacyProtocal;
	
	@InV(id=R.id.profole_return,on=true)
	LinearLayout profole_return;
	@InV(id=R.id.newversion_layout,on=true)
	RelativeLayout newversionLayout;
	@InV(id=R.id.newversion_text)
	TextView newversionText;
	@InV(id=R.id.clearcache_layout,on=true)
	RelativeLayout clearCacheLayout;
	@InV(id=R.id.accountsafed_layout,on=true)
	RelativeLayout accountsafedLayout;
	@InV(id=R.id.aboutus_layout,on=true)
	RelativeLayout aboutusLayout;
	@InV(id=R.id.feedback_layout,on=true)
	RelativeLayout feedbackLayout;
	@InV(id=R.id.layout_exit,on=true)
	RelativeLayout layout_exit_layout;
	@InV(id=R.id.protocol_layout,on=true)
	RelativeLayout protocolLayout;
	@InV(id=R.id.title)
	TextView title;
	
	@InV(id=R.id.id_personsetting_complete_setting)
	View vLoginParent;
	
	@InV(id=R.id.id_personsetting_help, on=true)
	View vHelp;
	//自动更新
	APKUpdateNetRecevier.APKUpdateRecever currentNewVersion;
	Dialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mRootView=inflater.inflate(R.layout.activity_group_finance_secret_person_setting_fragment, container, false);
		return mRootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		updateViews();
	}
	
	private void updateViews(){
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.setting_titlebar_name));
		// The shown text is "V " plus the package version name, for example "V 1.2.0", or just "V
		// " if the name lookup fails.
		ViewHelper.setText(newversionText, "V "+getVersionName());
		// Hides the block with the id_personsetting_complete_setting id when needLogin() is true.
		if (needLogin()) {
			vLoginParent.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.profole_return:
			closeActivity();
			break;
		case R.id.newversion_layout:
			checkVersionUpdate();
			break;
		case R.id.clearcache_layout:
			clearCache();
			break;
		case R.id.accountsafed_layout:
			openAccountSecurity();
			break;
		case R.id.aboutus_layout:
			openAboutUs();
			break;
		case R.id.feedback_layout:
			openFeedback();
			break;
		case R.id.layout_exit://退出登录
			logout();
			break;
		case R.id.protocol_layout:	//服务协议
			startActivity(new Intent(rootActivity, UserAgreementActivity.class)
			.putExtra("EXTRA_KEY_STRING", "示例服务协议")
			.putExtra("EXTRA_KEY_STRING2", "http://www.app.example/H5web/ServiceProtocol.html")
			);
			break;
            case R.id.id_personsetting_help:	//帮助中心
		    	// The help page URL carries the current user type as a query parameter.
		    	String helpUrl = "http://www.app.example/H5web/HelpCenter.html"+"?userType="+ViewHelper.getUserType();
			startActivity(new Intent(rootActivity, UserAgreementActivity.class)
			.putExtra("EXTRA_KEY_STRING", "帮助中心")
			.putExtra("EXTRA_KEY_STRING2", helpUrl)
			);
			break;
                case R.id.login_vw_userPrivacyProtocal: //隐私政策
			startActivity(new Intent(rootActivity, UserAgreementActivity.class)
			.putExtra("EXTRA_KEY_STRING", "隐私政策")
			.putExtra("EXTRA_KEY_STRING2", "http://www.app.example/H5web/PrivacyPolicy.html")
			);
			break;
		default :
			break;
		}
	}
	
	private void checkVersionUpdate() {
		String userType = ViewHelper.getUserType();
		// The config value must parse as an integer; otherwise Integer.valueOf throws
		// NumberFormatException.
		int versionNo = Integer.valueOf(ViewHelper.getConfigValue("version", FinanceSecretApplication.getmApplication()));
		String fp = RootApplication.getFingerPrint();
		
		CommonSender reqeustModel = new CommonSender();
		reqeustModel.setParam("userType", userType);
		// Sent as a float, so a config version of 12 goes out as 12.0.
		reqeustModel.setParam("versionNo", (float) versionNo);
		
		BeanRequest request = new BeanRequest(reqeustModel);
		request.code = fp;
		
		NewVersionNetRecevier receiver = new NewVersionNetRecevier();
		receiver.netGetCheckVersionUpdate(rootActivity, request, this);
	}
	
	private void openAccountSecurity(){
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 3);
		rootActivity.startActivity(intent);
	}
	
	private void clearCache() {
		List<String> cacheFils = FileCacheHelper.collectCachePaths();
		
        TaskFactory factory = new TaskFactory();
        TaskRunner runner = factory.createRunner();
        // The cache paths are collected here and handed to AutoClearTask, which runs on the runner
        // made by TaskFactory.
        runner.execute(new AutoClearTask(rootActivity), cacheFils);
	}
	
	private void openFeedback() {
		Intent intent=new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 1);
		rootActivity.startActivity(intent);
	}
	
	private void openAboutUs() {
		Intent intent=new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 0);
		rootActivity.startActivity(intent);
	}
	
	private void closeActivity() {
		rootActivity.finish();
	}
	
	
	private void logout(){
		UserModel um = FinanceSecretApplication.getmApplication().  getJoleControlModel().getCurrentUser();
		// With no current user there is no account to sign out on the server, so only the local
		// cleanup runs.
		if(um==null){
			finishLogout();
			return;
		}
		CommonSender reqeustModel = new CommonSender();
		reqeustModel.setParam("userName", um.loginName);
		
		String fp = RootApplication.getFingerPrint();
		BeanRequest request=new BeanRequest(reqeustModel);
		request.code = fp;
		
		EmptyCommonUnLoginNetRecevier receiver = new EmptyCommonUnLoginNetRecevier();
		// The reply arrives in onResponse as requestGetUserLoginOut, which then calls
		// finishLogout.
		receiver.netGetUserLoginOut(rootActivity, request, this);
	}
	
	@Override
	public <T> void onResponse(int requestCode, String command, T t) {
		super.onResponse(requestCode, command, t);
		if (requestCode == EmptyCommonUnLoginNetRecevier.requestGetUserLoginOut && t instanceof EmptyCommonUnLoginNetRecevier) {
			finishLogout();
		} else if(requestCode == NewVersionNetRecevier.requestGetCheckVersionUpdate && t instanceof NewVersionNetRecevier) {
			NewVersionNetRecevier receiver = (NewVersionNetRecevier)t;
			currentNewVersion = receiver.datas;
			// The local version is read from config again and compared as an integer. With 3
			// locally and 5 on the server, the update dialog opens; with 5 on both, the no-update
			// dialog opens.
			int current_versioNO = Integer.valueOf(ViewHelper.getConfigValue("version", FinanceSecretApplication.getmApplication()));
			
			if(current_versioNO < currentNewVersion.versionNo) {
				// A newer version with no APK URL opens no dialog at all.
				if(currentNewVersion.apkUrl != null) {
					Intent intent = new Intent(rootActivity, UpdateDialogActivity.class);
					startActivityForResult(intent, 1);
				}
			} else {
				Intent intent = new Intent(rootActivity, NoUpdateDialogActivity.class);
				startActivityForResult(intent, 2);
			}
		}

	}
	
	private void finishLogout(){
		// Same cache-path collection as clearCache, but run through ExitLoginTask.
		List<String> cacheFils = FileCacheHelper.collectCachePaths();
		
        TaskFactory factory = new TaskFactory();
        TaskRunner runner = factory.createRunner();
        ExitLoginTask task = new ExitLoginTask(rootActivity);
		runner.execute(task, cacheFils);
	}
	
	private String getVersionName() {
    	String versionName = "";
    	
    	try {
			PackageInfo pi=rootActivity.getPackageManager().getPackageInfo(rootActivity.getPackageName(), 0);
			// If the package lookup fails, the stack trace is printed and the empty string is
			// returned.
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	
    	return versionName;
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on the result code, not the request code, so any child returning 200
		// starts the download if a version reply is stored.
		switch(resultCode) {
		case 200: // update
			if(currentNewVersion != null) {
				ApkUpdateChecker.startDownload(currentNewVersion);
			}
		break;
		}
		
	}

	@Override
	public boolean shouldCheckLogin() {
		// Unlike the profile screen, this one opens without a login; login-only parts are hidden
		// in updateViews instead.
		return false;
	}
	
	
}
