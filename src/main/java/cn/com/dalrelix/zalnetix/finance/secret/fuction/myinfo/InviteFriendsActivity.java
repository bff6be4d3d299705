/*
 * Shows the signed-in user's invite code, invite count, earned amount and reward rules, and opens
 * a share dialog whose content targets either ordinary users or advisors. initData adjusts the
 * layout by the register type label, creates the WeChat and QQ SDK objects in initRefreshView,
 * then calls hideEmptyView to request the invite data. The reply comes back through onResponse,
 * and bindInviteInfo stores it in mInviteRelatedInfoEntity. onClick does nothing until that field
 * is set. The four ShareContentProvider methods read that entity, using isUser to choose which set
 * of fields to return.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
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
public class InviteFriendsActivity extends CommonFinanceSecretActivity implements OnClickListener,ShareContentProvider{
	/**
	 * These are looked up in initView; initData and bindInviteInfo use them, so initView must have
	 * run before either.
	 */
	private TextView tvInviteCode,tvInvitePerson,tvInvitePlanner,tvTotalPerson,tvTotalCoins,tvDeductReward,tvInviteReward;
	private IWXAPI api;
	private ShareDialogHelper shareControl;
	/**
	 * This is set in onClick just before the share dialog is shown. It is true for the friend
	 * button and false for the planner button, and the doProcessing methods use it to pick the
	 * client or advisor fields.
	 */
	private boolean isUser;
	private Tencent mTencent;
	private ImageView ivInviteFriendsTop;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_invite_friends);
		showTitle("邀请朋友");
	}
	
	@Override
	public void initView() {
		tvDeductReward=(TextView)findViewById(R.id.tvDeductReward);
		tvInviteReward=(TextView)findViewById(R.id.tvInviteReward);
		tvTotalCoins=(TextView)findViewById(R.id.tvTotalCoins);
		tvTotalPerson=(TextView)findViewById(R.id.tvTotalPerson);
		tvInviteCode=(TextView)findViewById(R.id.tvInviteCode);
		tvInvitePerson=(TextView)findViewById(R.id.tvInvitePerson);
		tvInvitePlanner=(TextView)findViewById(R.id.tvInvitePlanner);
		ivInviteFriendsTop=(ImageView)findViewById(R.id.ivInviteFriendsTop);
	}

	@Override
	public void initData() {
		
		// equalsIgnoreCase on the literal makes "Client" or "USER" match too. A null label matches
		// neither, so it falls to the else branch, which only swaps the top image.
		String type =ViewHelper.getRegisterTypeLabel();
		if ("client".equalsIgnoreCase(type)||"user".equalsIgnoreCase(type)) {
			tvInvitePlanner.setVisibility(View.GONE);
			tvInvitePerson.setText("邀请好友");
			findViewById(R.id.vDeductRewardParent).setVisibility(View.GONE);
			findViewById(R.id.vDeductRewardTag).setVisibility(View.GONE);
		}else {
			ivInviteFriendsTop.setImageResource(R.drawable.icon_invite_friend_top);
		}
		
		// This runs before the request, so api and mTencent already exist when a later click
		// builds the ShareDialogHelper from them.
		initRefreshView();
		
		
		
		hideEmptyView();
	}

	/**
	 * The ids are read only when the application implements ApiIdProvider. Otherwise both SDK
	 * objects are created with null ids.
	 */
	private void initRefreshView() {
		FinanceSecretApplication mApplication = FinanceSecretApplication.getmApplication();
		String wxappid = null;
		String qqAppId = null;
		if (mApplication instanceof ApiIdProvider) {
			ApiIdProvider apiIdProvider = (ApiIdProvider) mApplication;
			wxappid = apiIdProvider.getWxApiId();
			qqAppId = apiIdProvider.getQQApiId();
			
		}
		api = WXAPIFactory.createWXAPI(this, wxappid);  
		mTencent = Tencent.createInstance(qqAppId, rootActivity);
	}

	@Override
	public void initListeners() {
		tvInvitePerson.setOnClickListener(this);
		tvInvitePlanner.setOnClickListener(this);
		findViewById(R.id.vInvitedList).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click, including the one that opens the reward list, is ignored until
		// bindInviteInfo has stored a reply. This keeps the share callbacks from reading a null
		// entity.
		if(mInviteRelatedInfoEntity==null)return;
		int id = v.getId();
		if (id == R.id.tvInvitePerson) {
			//邀请朋友
			isUser=true;
			// isUser is assigned before hideErrorView, so whatever the dialog asks of the provider
			// methods reflects the button just tapped.
			hideErrorView();
		} else if (id == R.id.tvInvitePlanner) {
			//邀请理财师
			isUser=false;
			hideErrorView();
		} else if (id == R.id.vInvitedList) {//我的邀请奖励
			Intent in=new Intent(rootActivity, InviteFriendsListActivity.class);
			startActivity(in);
		}
	}
	
	/**获取邀请码/邀请小伙伴*/
	private void hideEmptyView() {
		// With no current user, no request is sent, mInviteRelatedInfoEntity stays null, and every
		// click stays inert.
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(currentUser==null)return;
		Long userId = currentUser.getId();
		String userType =ViewHelper.getRegisterTypeLabel();
		
		CommonSender bodyRequest = new CommonSender();
		bodyRequest.setParam("userId",userId);
		bodyRequest.setParam("userType",userType);
		
		// The fingerprint travels in the code field of the logged-in wrapper, separately from the
		// userId and userType body parameters.
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest blr =new BeanLoginedRequest(bodyRequest);
		blr.code=code;
		GetInviteRelatedInfoNetRecevier getInviteRelatedInfoNetRecevier = new GetInviteRelatedInfoNetRecevier();
		// Passing this as the callback routes the reply into onResponse below.
		getInviteRelatedInfoNetRecevier.netDo(rootActivity, blr, this);
		
	}
	
	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		Log.e("TAG", "onResponse() called with: " + "requestCode = [" + requestCode + "], url = [" + url + "], response = [" + response + "]");
		super.onResponse(requestCode, url, response);
		// A branch runs only when the reply has both the right receiver type and a matching
		// request code; the invite code branch checks the literal 2006. A reply with null datas is
		// dropped, and the screen keeps its earlier state.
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
	
	/**
	 * This is null until the first non-null invite info reply. It gates onClick and supplies every
	 * value the share callbacks return.
	 */
	private GetInviteRelatedInfoEntity mInviteRelatedInfoEntity;
	private void bindInviteInfo(GetInviteRelatedInfoEntity dbr) {
		// The entity is stored before the views are filled, so it is set even if one of the
		// setText calls below throws.
		mInviteRelatedInfoEntity=dbr;
		tvInviteCode.setText(dbr.getInviteCode());
		tvTotalPerson.setText(dbr.getSuccessfulInviteNum());
		tvTotalCoins.setText(dbr.getInviteProfit());
		tvInviteReward.setText(dbr.getInviteProfitRuleDescription());
		tvDeductReward.setText(dbr.getDeductProfitRuleDescription());
	}
	
	/**获取邀请码*/
	private void handleInviteCode(InviteCodeEntity vo) {
	}
	
	/**获取已经邀请的用户*/
	private void handleInvitedUsers(List<GetInvitedUsersEntity> vo) {
		
	}
	
	/**
	 * The helper is built on the first share click and reused after that. Its arguments come from
	 * fields fixed in initRefreshView. The second argument to showShareDialogAt is 1 for users and
	 * 0 for planners.
	 */
	private void hideErrorView() {
		if(shareControl==null){
			shareControl = new ShareDialogHelper(rootActivity, this,api,mTencent,false);
		}
		if(isUser)shareControl.showShareDialogAt(1, 1);
		else shareControl.showShareDialogAt(1, 0);
	}

	@Override
	public String doProcessingThumbURL() {
		// There is no null check here, because these callbacks are reached only through a dialog
		// opened after the onClick gate. A returned value may itself be null if the server left it
		// out.
		if(isUser)return mInviteRelatedInfoEntity.getShareClientImg();
		return mInviteRelatedInfoEntity.getShareAdvisorImg();
	}

	@Override
	public String doProcessingShareURL() {
		if(isUser)return mInviteRelatedInfoEntity.getShareInviteClientUrl();
		return mInviteRelatedInfoEntity.getShareInviteAdvisorUrl();
	}

	@Override
	public String doProcessingShareContent() {
		if(isUser)return mInviteRelatedInfoEntity.getShareClientDes();
		return mInviteRelatedInfoEntity.getShareAdvisorDes();
	}
	
	@Override
	public String doProcessingShareTitle() {
		if(isUser)return mInviteRelatedInfoEntity.getShareClientTitle();
		return mInviteRelatedInfoEntity.getShareAdvisorTitle();
	}

	
}
