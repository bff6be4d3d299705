/*
 * Shows a platform picker dialog and shares content from a ShareContentProvider to the chosen
 * target. The constructor builds a wait dialog and a SelectShareDialog wired to resultListener,
 * and writes the launcher icon to a PNG on external storage. Each show method picks the advisor or
 * person icon from the current platform and rewrites that PNG before showing the picker. A
 * selection dismisses the picker and runs onShareSelected. That fetches URL, title, content and
 * thumbnail on a new thread, fills in the app name and description as defaults, and dispatches on
 * the selected label to the WeChat, QQ, SMS or generic share helpers.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.share.QQIUiListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectShareDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.util.ArrayList;

public class ShareDialogHelper {
	/** Activity */
	Activity activity;
	/** wx Api */
	private IWXAPI wxApi;
	
	/**
	 * Passed to QqShareHelper by both QQ targets; checkShareReady does not check it.
	 */
	private Tencent tencent;
	
	/** ShareDialog */
	private SelectShareDialog shareDialog;//选择弹出框，分享到哪个平台
	/** 进度框 */
	Dialog progressDialog;
	/** contentProvider */
	ShareContentProvider contentProvider;
	
	/**
	 * Read once per instance from resources. It serves as the fallback title, and appDescribe as
	 * the fallback content and as an argument to the QQ and generic share calls.
	 */
	String appName = RootApplication.getRootApplication().getResources().getString(R.string.app_name);
	String appDescribe = RootApplication.getRootApplication().getResources().getString(R.string.app_describe);
	
	
	/**
	 * do Processing ShareContent
	 * 处理分享内容
	 */
	String shareContent;
	
	/**
	 * do Processing ShareTitle
	 * 处理分享标题
	 */
	String shareTitle;
	
	/**
	 * do Processing ShareURL
	 * 处理分享URL
	 */
	String shareUrl,thumbUrl;
	
	
	/**
	 * share Icon URL
	 * 分享图标URL
	 */
	String iconUrl;
	
	//点击所执行的代码块
	DialogResultListener resultListener = new DialogResultListener() {

		// Dismissing first means the picker also closes when checkShareReady later rejects the
		// share.
		@Override
		public void onResultSelect(View view, String msg) {
			dismissShareDialog();   //让分享选择dialog消失
			onShareSelected (view, msg);
		}
	};
	
	public ShareDialogHelper(Activity activity,ShareContentProvider provider,IWXAPI wxApi,Tencent tencent,boolean autoShow)
	{
		this.activity = activity;
		this.tencent = tencent;
		this.wxApi = wxApi;
		this.contentProvider = provider;
		
		progressDialog = DialogFactory.createWaitDialog(activity);
		shareDialog = new SelectShareDialog(activity,resultListener);
		this.autoShow = autoShow;
		
		// Field initializers, including iconResId, run before this constructor body, so the first
		// image is written from the person icon.
		this.prepareShareImage(1);
	}
	
	private File shareImageFile;
	/**
	 * Mode 1 uses "logon2.png" for FinancialPlanner and "logon.png" for FinancialRequirePerson,
	 * and any other mode uses "logon.png". The chosen file is deleted so the check below rewrites
	 * it from the current iconResId. In mode 1 with another platform the previous file is kept and
	 * is only written if it is missing.
	 */
	private void prepareShareImage(int showIndex)
	{
		CurrentPlatformModel platformModel_ = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if(showIndex == 1)
		{
			if(platformModel_ == CurrentPlatformModel.FinancialPlanner)
			{
				shareImageFile = new File(android.os.Environment.getExternalStorageDirectory(),"logon2.png");
				if (shareImageFile.exists()) {
					shareImageFile.delete();
				}
			}
			else if(platformModel_ == CurrentPlatformModel.FinancialRequirePerson)
			{
				shareImageFile = new File(android.os.Environment.getExternalStorageDirectory(),"logon.png");
				if (shareImageFile.exists()) {
					shareImageFile.delete();
				}
			}
		}else  {
			shareImageFile = new File(android.os.Environment.getExternalStorageDirectory(),"logon.png");
			if (shareImageFile.exists()) {
				shareImageFile.delete();
			}
		}
		
		if(!shareImageFile.exists())
		{
			Bitmap bitmap_temp = BitmapFactory.decodeResource(activity.getResources(), iconResId);
			CommonUtils.saveBitmap(shareImageFile, bitmap_temp);
		}
	}
	
	
	protected void onShareSelected(View view, final String msg) {
				
		// Readiness is checked on the calling thread, and the progress dialog is shown only when
		// it passes.
		if(!this.checkShareReady())
		{
			return;
		}
		showProgress();
		
		// The provider calls run on a new thread, so the doProcessing methods can do slow work
		// without holding up the caller.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				//doProcessingShareURL
				if(contentProvider != null)
				{
					shareUrl = contentProvider.doProcessingShareURL();
				}
				
				// A null URL stops every target: a toast is shown and the progress dialog is
				// dismissed.
				if(shareUrl == null)
				{
					new ToastView(activity,activity.getResources().getString(R.string.share_url_not_null)).show();
					progressDialog.dismiss();
					return;
				}
				
				shareContent = contentProvider.doProcessingShareContent();
				shareTitle = contentProvider.doProcessingShareTitle();
				thumbUrl = contentProvider.doProcessingThumbURL();
				// Null title and content fall back to the app name and description. Empty strings
				// are kept as they are.
				if(shareTitle == null)
				{
					shareTitle = appName;
				}
				
				if(shareContent == null)
				{
					shareContent = appDescribe;
				}
				
				// Targets are chosen by comparing msg with localized label strings, so msg has to
				// equal one of these resources. Any other text shares nothing and only dismisses
				// the progress dialog.
				if(msg.equals(activity.getString(R.string.dialog_wechat_cicle)) )//微信朋友圈	
				{
					// For the timeline target, non-empty content replaces the title. For example,
					// title "App" with content "Join me" is shared as "Join me".
					if(!TextUtils.isEmpty(shareContent))
					{
						shareTitle = shareContent;
					}
					shareToWechatTimeline();
				}
				else if(msg.equals(activity.getString(R.string.dialog_wechat_person)) ) //微信好友
				{
					shareToWechatSession();
				}
				else if(msg.equals(activity.getString(R.string.dialog_qq_plase)) ) //QQ空间
				{
					shareToQQZone();
				}
				else if(msg.equals(activity.getString(R.string.dialog_qq_person))) //QQ好友
				{
					shareToQQFriend();
				}
				else if(msg.equals(activity.getString(R.string.dialog_message_person)) ) //短信
				{
					shareBySms();
				}
				else if(msg.equals(activity.getString(R.string.dialog_more_plase)) ) //更多
				{
					shareByMore();
				}
				
				//dis progress
				dismissProgress();
			}
		}).start();
		
	}
	
	/**
	 * Checks activity, wxApi and shareDialog in that order and shows a toast for the first one
	 * that is null.
	 */
	public boolean checkShareReady()
	{
		if(activity == null)
		{
			new ToastView(activity,activity.getResources().getString(R.string.share_context_not_null)).show();
			return false;
		}
		else if(wxApi == null)
		{
			new ToastView(activity,activity.getResources().getString(R.string.share_api_not_null)).show();
			return false;
		}
		else if(shareDialog == null)
		{
			new ToastView(activity,activity.getResources().getString(R.string.share_dialog_not_null)).show();
			return false;
		}
		
		return true;
	}
	
	protected void shareToQQFriend() {
		// The image is the PNG path written by prepareShareImage.
		QqShareHelper.shareToQQ(activity,tencent,new QQIUiListener(activity), shareTitle, shareContent, shareUrl,shareImageFile.toString(), appDescribe);
	}
	
	protected void shareToQQZone() {
		// Uses thumbUrl when it is non-empty. Otherwise a fixed invite image is chosen by whether
		// the current platform is FinancialPlanner.
		ArrayList<String> imagesURL = new ArrayList<String>();
		if (!TextUtils.isEmpty(thumbUrl)) {
			imagesURL.add(thumbUrl);
		} else {
			boolean currentState = FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner;
			if (currentState) {
				imagesURL.add("http://www.finance.example/service/webapi/Images/InviteShare/InviteAdvisor.png");
			} else {
				imagesURL.add("http://www.finance.example/service/webapi/Images/InviteShare/InvitePerson.png");
			}
		}
		QqShareHelper.shareToQzone(activity,tencent,new QQIUiListener(activity) ,shareTitle, shareContent, shareUrl,imagesURL,appDescribe);
	}
	
	protected void shareToWechatSession() {
		// The first argument 1 distinguishes this call from shareToWechatTimeline, which passes 2.
		// Without a thumbnail URL the iconResId drawable is sent instead.
		if (!TextUtils.isEmpty(thumbUrl)) {
			WechatShareHelper.share(
					1,activity,
					wxApi, shareUrl, shareTitle, shareContent,
					thumbUrl);
		} else {
			WechatShareHelper.share(
					1,activity,
					wxApi, shareUrl, shareTitle, shareContent,iconResId);
		}
	}
	
	protected void shareToWechatTimeline() {
		if (!TextUtils.isEmpty(thumbUrl)) {
			WechatShareHelper.share(
					2,activity,
					wxApi, shareUrl, shareTitle, shareContent,
					thumbUrl);
		} else {
			WechatShareHelper.share(
					2,activity,
					wxApi, shareUrl, shareTitle, shareContent,iconResId);
		}
	}
	
	protected void shareBySms(){
		try {
			// The body is the share content, a newline, a download-address label and shareUrl.
			String sms_body = shareContent + "\n下载地址："+shareUrl;
			Uri uri = Uri.parse("smsto:");
			Intent intent_message = new Intent(Intent.ACTION_VIEW, uri);
			intent_message.setType("vnd.android-dir/mms-sms");
			intent_message.putExtra(Intent.EXTRA_SUBJECT,RootApplication.getRootApplication().getResources().getString(R.string.fragment_report_share));
			intent_message.putExtra("address", "");
			intent_message.putExtra("sms_body",sms_body);
			intent_message.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent_message);
		} catch (Exception e) {
			// shareBySms runs on the share thread, so the failure toast is posted through
			// runOnUiThread.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity,RootApplication.getRootApplication().getResources().getString(R.string.phone_error_info), Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	
	protected void shareByMore(){
		// The generic share passes appDescribe twice plus appName, not the provider's title,
		// content or URL.
		MoreShareHelper.share(activity,appDescribe,appDescribe, appName, iconUrl);
	}
	
	public void showProgress()
	{
		if(progressDialog != null)
		{
			progressDialog.show();
		}
	}
	
	/**
	 * Null-safe. It is called from the share thread at the end of onShareSelected.
	 */
	public void dismissProgress()
	{
		if(progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}
	
	private boolean autoShow = false;
	
	/**
	 * Every show method reassigns this from the current platform before prepareShareImage writes
	 * the PNG.
	 */
	int iconResId = R.drawable.ic_launcher_person;

	
	/**
	 * Unlike the other show methods, this passes showMode to prepareShareImage and prepares the
	 * image only when shareDialog is non-null.
	 */
	public void showShareDialogAt(int showIndex ,int showMode)
	{
		CurrentPlatformModel platformModel_ = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if(platformModel_ == CurrentPlatformModel.FinancialPlanner)
		{
			iconResId = R.drawable.ic_launcher_advisor;
		}
		else
		{
			iconResId = R.drawable.ic_launcher_person;
		}
		
		if(shareDialog != null)
		{
			prepareShareImage(showMode);
			shareDialog.show(showIndex);
		}
	}
	
	/**
	 * show the share dialog
	 * 显示share对话框
	 */
	public void showShareDialogWithMode(int showIndex)
	{
		CurrentPlatformModel platformModel_ = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if(platformModel_ == CurrentPlatformModel.FinancialPlanner)
		{
			iconResId = R.drawable.ic_launcher_advisor;
		}
		else
		{
			iconResId = R.drawable.ic_launcher_person;
		}
		// The image is prepared in mode 1 even when shareDialog is null.
		this.prepareShareImage(1);
		
		if(shareDialog != null)
		{
			//show
			shareDialog.show(showIndex);
		}
	}
	
	/**
	 * show the share dialog
	 * 显示share对话框
	 */
	public void showShareDialog()
	{
		CurrentPlatformModel platformModel_ = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if(platformModel_ == CurrentPlatformModel.FinancialPlanner)
		{
			iconResId = R.drawable.ic_launcher_advisor;
		}
		else
		{
			iconResId = R.drawable.ic_launcher_person;
		}
		this.prepareShareImage(1);
		if(shareDialog != null)
		{
			shareDialog.show();
		}
	}

	
	/**
	 * dismiss the share dialog
	 * 让分享对话框消失
	 */
	public void dismissShareDialog()
	{
		if(shareDialog != null)
		{
			//dismiss
			shareDialog.dismiss();
		}
	}
	
	
	
	
}
