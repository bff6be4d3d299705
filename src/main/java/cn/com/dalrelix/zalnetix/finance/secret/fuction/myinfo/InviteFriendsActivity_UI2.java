/*
 * Shows the signed-in user's invite code, invite count and earned amount, with a share button, a
 * QR code entry and two ways into the reward list. The startup order matches the other invite
 * screen: initRefreshView creates the WeChat and QQ SDK objects, and hideEmptyView requests the
 * invite data. onResponse hands a non-null reply to bindInviteInfo, which stores it in
 * mInviteRelatedInfoEntity. Clicks are ignored until that field is set. The share dialog is opened
 * in a single mode, and the provider methods return the entity's plain share fields whatever
 * isUser holds.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetInviteRelatedInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetInvitedUsersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InviteCodeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInviteCodeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInviteRelatedInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvitedUsersNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

import unnamed.ApiIdProvider;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewHelper;

/**默认邀请理财师或普通用户*/
public class InviteFriendsActivity_UI2 extends CommonFinanceSecretActivity implements OnClickListener,ShareContentProvider{
	/**
	 * These are looked up in initView and written by bindInviteInfo. tvUnit always receives the
	 * same fixed unit label.
	 */
	private TextView tvInviteCode,tvTotalPerson, tvUnit, tvTotalCoins,tvInviteFriends;
	private View vShowQRCode;
	private IWXAPI api;
	private ShareDialogHelper shareControl;
	private boolean isUser;
	private Tencent mTencent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_invite_friends_ui2);
		showTitle("");
		// vMenu is the title bar's menu view from the base class. Its click reaches onMenuClick,
		// which opens the same list as vInvitedList.
		vMenu.setText("我的奖励");
	}
	
	@Override
	public void initView() {
		tvTotalCoins=(TextView)findViewById(R.id.tvTotalCoins);
		tvTotalPerson=(TextView)findViewById(R.id.tvTotalPerson);
		tvInviteCode=(TextView)findViewById(R.id.tvInviteCode);
		tvInviteFriends = (TextView)findViewById(R.id.tvInviteFriends);
		tvUnit = (TextView)findViewById(R.id.tvUnit);
		vShowQRCode = findViewById(R.id.vShowQRCode);
	}

	@Override
	public void initData() {
		
		String type = ViewHelper.getRegisterTypeLabel();
		if ("client".equalsIgnoreCase(type) || "user".equalsIgnoreCase(type)) {
		} else {
		}
		
		initRefreshView();
		
		hideEmptyView();
	}

	private void initRefreshView() {
		FinanceSecretApplication mApplication = FinanceSecretApplication.getmApplication();
		String wxappid = null;
		String qqAppId = null;
		if (mApplication instanceof ApiIdProvider) {
			ApiIdProvider apiIdProvider = (ApiIdProvider) mApplication;
			wxappid = apiIdProvider.getWxApiId();
			qqAppId = apiIdProvider.getQQApiId();
			
		}
		// As in initRefreshView of the other invite screen, the ids stay null unless the
		// application implements ApiIdProvider.
		api = WXAPIFactory.createWXAPI(this, wxappid);  
		mTencent = Tencent.createInstance(qqAppId, rootActivity);
	}

	@Override
	public void initListeners() {
		tvInviteFriends.setOnClickListener(this);
		// Only these two views and vInvitedList get this listener here, so the tvInvitePerson and
		// tvInvitePlanner branches in onClick run only if those ids are wired elsewhere.
		vShowQRCode.setOnClickListener(this);
		findViewById(R.id.vInvitedList).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every branch waits for a stored reply, including the QR code branch, which reads
		// getQrcodeInviteUrl from the entity.
		if(mInviteRelatedInfoEntity==null)return;
		int id = v.getId();
		if (id == R.id.tvInvitePerson) {
			//邀请朋友
			isUser=true;
			hideErrorView();
		} else if (id == R.id.tvInvitePlanner) {
			//邀请理财师
			isUser=false;
			hideErrorView();
		} else if (id == R.id.tvInviteFriends) {
			// The share dialog opens without touching isUser, because the share fields used here
			// have no per-audience variant.
			hideErrorView();
		} else if (id == R.id.vShowQRCode) {
			Intent intent = new Intent(rootActivity, TransparentLoadQRCodeH5Activity.class);
			// The URL goes under the extra key EXTRA_KEY_STRING, so renaming it means changing the
			// reading side in TransparentLoadQRCodeH5Activity too.
			intent.putExtra("EXTRA_KEY_STRING", mInviteRelatedInfoEntity.getQrcodeInviteUrl());
			startActivity(intent);
		} else if (id == R.id.vInvitedList) {//我的邀请奖励
			Intent in=new Intent(rootActivity, InviteFriendsListActivity.class);
			startActivity(in);
		}
	}
	
	@Override
	public void onMenuClick() {
		// Unlike onClick, this has no entity gate, so the list opens even before the invite data
		// arrives.
		Intent in=new Intent(rootActivity, InviteFriendsListActivity.class);
		startActivity(in);
	}
	
	/**获取邀请码/邀请小伙伴*/
	private void hideEmptyView() {
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// Without a current user no request is made, and the screen stays inert.
		if(currentUser==null)return;
		Long userId = currentUser.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		
		CommonSender bodyRequest = new CommonSender();
		bodyRequest.setParam("userId", userId);
		bodyRequest.setParam("userType", userType);
		
		String code = RootApplication.getFingerPrint();
		// The wrapper is typed with CommonSender. The body carries userId and userType, and the
		// fingerprint goes in code.
		BeanLoginedRequest<CommonSender> blr = new BeanLoginedRequest<CommonSender>(bodyRequest);
		blr.code=code;
		GetInviteRelatedInfoNetRecevier getInviteRelatedInfoNetRecevier = new GetInviteRelatedInfoNetRecevier();
		getInviteRelatedInfoNetRecevier.netDo(rootActivity, blr, this);
		
	}
	
	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		Log.e("TAG", "onResponse() called with: " + "requestCode = [" + requestCode + "], url = [" + url + "], response = [" + response + "]");
		super.onResponse(requestCode, url, response);
		// Each branch needs both the receiver type and its request code to match. Replies with
		// null datas leave the earlier values on screen.
		if(response instanceof GetInviteCodeNetRecevier && requestCode == 2006){
			// 获取邀请码
			GetInviteCodeNetRecevier dbr=(GetInviteCodeNetRecevier)response;
			if(dbr.datas!=null)handleInviteCode(dbr.datas);
		}else if(response instanceof GetInviteRelatedInfoNetRecevier && requestCode == GetInviteRelatedInfoNetRecevier.requestCode){
			// 获取邀请码/邀请的小伙伴的数量和奖励金币数机器奖励规则
			GetInviteRelatedInfoNetRecevier dbr=(GetInviteRelatedInfoNetRecevier)response;
			if(dbr.datas!=null)bindInviteInfo(dbr.datas);
		}else if(response instanceof GetInvitedUsersNetRecevier && requestCode == GetInvitedUsersNetRecevier.requestCode){
			// 获取已经邀请的用户
			GetInvitedUsersNetRecevier dbr=(GetInvitedUsersNetRecevier)response;
			handleInvitedUsers(dbr.datas);
		}
	}
	
	private GetInviteRelatedInfoEntity mInviteRelatedInfoEntity;
	private void bindInviteInfo(GetInviteRelatedInfoEntity dbr) {
		// This assignment is what lifts the onClick gate.
		mInviteRelatedInfoEntity=dbr;
		tvInviteCode.setText(dbr.getInviteCode());
		tvTotalPerson.setText(dbr.getSuccessfulInviteNum());
		tvTotalCoins.setText(dbr.getInviteProfit());
		tvUnit.setText("元");
	}
	
	/**获取邀请码*/
	private void handleInviteCode(InviteCodeEntity vo) {
	}
	
	/**获取已经邀请的用户*/
	private void handleInvitedUsers(List<GetInvitedUsersEntity> vo) {
		
	}
	
	/**
	 * The helper is created lazily on the first share and then reused. It always shows mode 1,
	 * regardless of which button led here.
	 */
	private void hideErrorView() {
		if(shareControl==null){
			shareControl = new ShareDialogHelper(rootActivity, this,api,mTencent,false);
		}
		shareControl.showShareDialogWithMode(1);
	}

	@Override
	public String doProcessingThumbURL() {
		
		// These fields are read directly with no null check, which relies on the onClick gate
		// having seen a stored entity first.
		return mInviteRelatedInfoEntity.shareImg;
	}

	@Override
	public String doProcessingShareURL() {
		return mInviteRelatedInfoEntity.shareInviteUrl;
	}

	@Override
	public String doProcessingShareContent() {
		return mInviteRelatedInfoEntity.shareDes;
	}
	
	@Override
	public String doProcessingShareTitle() {
		return mInviteRelatedInfoEntity.shareTitle;
	}

	
}
