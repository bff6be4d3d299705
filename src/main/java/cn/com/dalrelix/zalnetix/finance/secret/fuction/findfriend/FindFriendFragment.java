/*
 * Abstract fragment offering three ways to invite others to the app: SMS, QQ and WeChat.
 * Subclasses supply the share texts, download URL, icon resource id and the QQ and WeChat API
 * objects. onViewCreated wires the click listeners, then calls initShareData to read those values
 * and prepare a logo image on external storage, then creates the API objects. Each share click
 * shows a wait dialog, runs the chosen share 100 ms later on the UI thread and then dismisses the
 * dialog.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.findfriend;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.share.QQIUiListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.io.File;

import unnamed.CommonUtils;
import unnamed.PreferenceStore;
import unnamed.QqShareHelper;
import unnamed.ViewHelper;
import unnamed.WechatShareHelper;
import unnamed.DialogFactory;

public abstract class FindFriendFragment extends FinanceSecretFragment implements View.OnClickListener {

	@InV(name = "title")
	TextView title;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "layout_msm")
	LinearLayout layout_msm;
	@InV(name = "layout_qq")
	LinearLayout layout_qq;
	@InV(name = "layout_wechat")
	LinearLayout layout_wechat;
	Dialog dialog;
	String describe;
	String smsdescribe;
	String titlesString;
	String downloadURL;
	int appDrawId;
	/**
	 * This default path is replaced in initShareData when the current platform is one of the two
	 * handled there.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(), "logon.png");
	
	private Tencent mTencent;
	private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_find_friend, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		title = (TextView) view.findViewById(R.id.title);
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_find_friendd));
		profole_return = (LinearLayout) view.findViewById(R.id.profole_return);
		layout_msm = (LinearLayout) view.findViewById(R.id.layout_msm);
		layout_qq = (LinearLayout) view.findViewById(R.id.layout_qq);
		layout_wechat = (LinearLayout) view.findViewById(R.id.layout_wechat);
		profole_return.setOnClickListener(this);
		layout_msm.setOnClickListener(this);
		layout_qq.setOnClickListener(this);
		layout_wechat.setOnClickListener(this);
		initShareData();
		
		api = createWxApi();
		mTencent = createTencent();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void initShareData(){
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		appDrawId = getAppDrawId();
		// On this platform a non-empty LOGON2_IMG preference deletes the existing logon2.png, so
		// the block below rewrites it from the icon resource. The next branch does the same for
		// logon.png and LOGON_IMG. Any other platform keeps the default file.
		if(currentPlatform==CurrentPlatformModel.FinancialPlanner){//财智规划师
			
			tempFile = new File(Environment.getExternalStorageDirectory(), "logon2.png");
			if(!"".equals(""+PreferenceStore.getInstance(rootActivity).getString("LOGON2_IMG", "") ) && tempFile.exists()){
				tempFile.delete();
			}
			
		}
		else if(currentPlatform==CurrentPlatformModel.FinancialRequirePerson){//财富私密
			
			tempFile = new File(Environment.getExternalStorageDirectory(), "logon.png");
			if(!"".equals(""+PreferenceStore.getInstance(rootActivity).getString("LOGON_IMG", "") ) && tempFile.exists()){
				tempFile.delete();
			}
			
		}
		
		// The bitmap is written only when the file is missing, so later visits reuse the file
		// already on disk.
		if(!tempFile.exists()){  
        	Bitmap bm = BitmapFactory.decodeResource(rootActivity.getResources(), getAppDrawId());
        	CommonUtils.saveBitmap(tempFile, bm);
        }
		// This replaces the title text set in onViewCreated.
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_my_friends));
		// The dialog must exist before any share click, because onClick shows it unconditionally.
		dialog = DialogFactory.createWaitDialog(getActivity());
		describe = getDescribe();
		titlesString = getTitleString();
		downloadURL = getDownloadUrl();
		smsdescribe = getSmsDescribe();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onClick(final View v) {
		final int clickedId = v.getId();
		if(clickedId==R.id.profole_return){
			this.getActivity().finish();
		}else{
			ViewHelper.disableBriefly(v);
			dialog.show();
			// Posting with a 100 ms delay lets the UI thread draw the wait dialog before the share
			// call runs.
			profole_return.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(clickedId==R.id.layout_msm){
						shareBySms();
					}else if(clickedId==R.id.layout_wechat){
						shareToWeChat();
					}else if(clickedId==R.id.layout_qq){
						shareToQq();
					}

					// Dismisses the dialog as soon as the share call returns, whether or not the
					// share went through.
					dialog.dismiss();
				}
			},100);
		}
	}
	
	//qq 接口
	final void shareToQq(){
		// Without the logo file the QQ share does nothing, and the user gets no message.
		if(tempFile.exists()){//note: 需要有 app logo。
			QqShareHelper.shareToQQ(getActivity(), mTencent, new QQIUiListener(getActivity(), dialog),titlesString, describe, downloadURL, tempFile.toString(), titlesString);
		}
	}
	
	//wechat 接口
	final void shareToWeChat(){
		// Uses the bundled launcher drawable as the image, not tempFile, so this share does not
		// depend on the file on disk.
		WechatShareHelper.share(1, getActivity(), api, downloadURL, titlesString, describe, R.drawable.ic_launcher);
	}
	
	//sms 接口
	final void shareBySms() {
		  // An empty recipient leaves the choice of contacts to the user in the messaging app.
		  sendSms("");
	}
	/**
	 * Called once in onViewCreated, after initShareData, and the result is kept for the QQ and
	 * WeChat shares.
	 */
	public abstract Tencent createTencent();
	public abstract IWXAPI createWxApi();
	
	private void sendSms(String toNumber) {
		try {
			// The body is the subclass's SMS text, a newline, the download-address label and then
			// the URL.
			String message = smsdescribe +"\n"+"下载地址：" +downloadURL;
			Uri smsToUri = Uri.parse("smsto:");
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW,smsToUri);
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra(Intent.EXTRA_SUBJECT,RootApplication.getRootApplication().getResources().getString(R.string.fragment_report_share));
			// 多人{数字数数量; 分割}
			intent.putExtra("address", toNumber);
			intent.putExtra("sms_body", message);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			toast(this.rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.phone_error_info));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The getters below are read once in initShareData and cached in fields. getAppDrawId is
	 * called a second time only when the logo file has to be written.
	 */
	public abstract String getDescribe();

	public abstract String getTitleString();
	public abstract String getSmsDescribe();
	public abstract String getDownloadUrl();
	public abstract int getAppDrawId();
}
