/*
 * Shows the logged-in user's profile screen: the header picture and display name come from the
 * current UserModel held by the application's control model, and a set of network requests fill in
 * stars, verification, cashout and withdraw-failure state. Results arrive either in anonymous
 * listeners or in this fragment's own onResponse, which dispatches on result type and operator id.
 * Several responses write fields back into the shared UserModel and persist it, opening a
 * connection on the main SQL service and closing it after each write. Showing the fragment again
 * or receiving an update event re-runs the loading, and click handlers start other activities,
 * some only after a response has stored the data they need.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretChoosePicActivity;
import cn.com.dalrelix.JinKuAgency.entity.FinancialPlannerEntity;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.FinancialPlannerNetRecevier;
import cn.com.dalrelix.JinKuAgency.fuction.profile.SystemFuctionFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.SystemSettingFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHeadProtraitRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAccessStatusNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetCurrentCoinsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserStarsNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetWeChatWithDrawSwitchStatusNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetWithdrawFailReasonNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.cashout.CashoutResultActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.signin.GoldActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.signin.SignInActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.AutoLoginTask;
import unnamed.ImageDisplayUtils;
import unnamed.NetUtil;
import unnamed.PlannerDbHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class UserFragment extends GroupFinanceSecretFragment implements OnClickListener {
	/**
	 * These fields are filled by the ViewInjector2.inject call in onViewCreated, so they are null
	 * before it; the ids with on = true are the ones onClick switches on.
	 */
	@InV(id = R.id.userLoginUri)
	ImageView userLoginUri;
	@InV(id = R.id.userLoginDescrible)
	TextView userLoginDescrible;
	@InV(id = R.id.isVerify)
	TextView isVerify;
	@InV(id = R.id.ivAuthorizationV)
	ImageView ivAuthorizationV;
	@InV(id = R.id.ivStar)
	ImageView ivStar;

	@InV(id=R.id.tvCashout)
	TextView tvCashout;

	@InV(id = R.id.click_FrameLayout, on = true)
	LinearLayout click_LinearLayout;

	@InV(id = R.id.vToSignIn, on = true)
	View vToSignIn;

	@InV(id = R.id.vtoCashout, on = true)
	View vToCashout;

	@InV(id = R.id.vToCashoutResult, on = true)
	View vToCashoutResult;

	@InV(id = R.id.vGold, on = true)
	LinearLayout vGold;

	/**
	 * Holds the last non-null RootEvent seen by onEventMainThread; the head-portrait branch hands
	 * this field, not the local cast, to ViewHelper.handleEvent.
	 */
	RootEvent event = null;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_user_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection has to come first because loadUserData reaches bindUserHeadAndName, which
		// writes to userLoginDescrible.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		loadUserData();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The SystemFuctionFragment is added under the tag "function", which onResponse later uses
		// with findFragmentByTag to pass on the verified state; any exception from building or
		// committing this transaction is swallowed.
		try {
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.profile_function, new SystemFuctionFragment(),
					"function");

			SystemSettingFragment fragment = new SystemSettingFragment();
			Bundle args = new Bundle();
			// Passes false here, whereas the logged-out fragment passes true for the same key.
			args.putBoolean("notShowArrow", false);
			fragment.setArguments(args);
			ft.replace(R.id.profile_setting, fragment);
			ft.commit();
		} catch (Exception e) {

		}
	}

	/**
	 * Time in milliseconds of the last auto-login started from onHiddenChanged; starting at 0
	 * means the first check always passes.
	 */
	private long time = 0;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Work is done only when the fragment becomes visible, not when it is hidden.
		if (hidden)
			return;

		try {
			UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if (user == null)
				return;

			// All requests are re-sent on every show; only the auto-login below is throttled.
			loadAllData();

			// 如果还未通过审核并且超过两秒，则刷新审核状态
			if ((user.isVerfied == null) || (user.isVerfied != null && user.isVerfied.intValue() != 1)) {
				if (System.currentTimeMillis() - time >= 2000) {
					new AutoLoginTask(attachActivity, user.loginName, user.loginPassword).run();
					time = System.currentTimeMillis();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Both steps are skipped when no user is logged in, so the views keep their layout defaults.
	 */
	private void loadUserData() {
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (joleControlModel.getCurrentUser() == null) {
			return;
		}

		bindUserHeadAndName();
		loadAllData();
	}

	private void bindUserHeadAndName() {
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		UserModel user = joleControlModel.getCurrentUser();

		// headImageUrl is treated as a path appended to the fixed web API base built by
		// NetUtil.createUri; an empty or null value leaves the current picture alone.
		if ((user.headImageUrl != null) && (!"".equals(user.headImageUrl))) {
			loadHeadImage(NetUtil.createUri("http", "www.app.example/webapi", -1, "" + user.headImageUrl,
					null, null).toString());
		}

		// loginName is shown first and replaced by fullName only when that is non-empty, so
		// loginName "a01" with fullName "" shows "a01".
		userLoginDescrible.setText(user.loginName);
		if ((user.fullName != null) && (!"".equals(user.fullName))) {
			userLoginDescrible.setText(user.fullName);
		}
	}

	/**
	 * The five requests are sent one after another and each result is handled in its own callback,
	 * so none waits for another; the only chained request is fetchAccessStatus, sent from the
	 * WeChat switch callback.
	 */
	private void loadAllData() {
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();

		if (joleControlModel.getCurrentUser() == null) {
			return;
		}

		// 加载用户详细信息
		fetchUserDetails();
			
		//加载星级和金币
		fetchStarsAndCoins();
		//验证情况
		fetchVerifiedState();
		//是否开启微信提现功能
		fetchWeChatWithdrawSwitch();
		//审核未通过的理由
		fetchWithdrawFailReason();
	}

	private void fetchUserDetails() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(user == null)
			return;

		// The sender carries the user id, and the device fingerprint goes in request.code; the
		// reply reaches onResponse under FinancialPlannerNetRecevier.requestGetUserDetailsInfo.
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("userId", user.id);
		String fingerPrint = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(commonSender);
		request.code = fingerPrint;

		FinancialPlannerNetRecevier fPlannerNetRecevier = new FinancialPlannerNetRecevier();
		fPlannerNetRecevier.netGetUserDetailsInfo(rootActivity, request, this);
	}


	private void fetchWithdrawFailReason(){
		new GetWithdrawFailReasonNetRecevier()
				.netDo(rootActivity, CommonSenderFactory.createCommonSender(), new NetResopnseImplListener() {
					@Override
					public <T> void onResponse(int operatorId, String netToken, T result) {
						super.onResponse(operatorId, netToken, result);
						GetWithdrawFailReasonNetRecevier receiver = (GetWithdrawFailReasonNetRecevier) result;
						// The entry is shown, and mCashoutResult stored, only when data is
						// non-null and its status equals 3; otherwise it is hidden and
						// mCashoutResult keeps whatever it held before.
						if(receiver.datas != null && 3 == receiver.datas.getStatus()) {
							vToCashoutResult.setVisibility(View.VISIBLE);
							mCashoutResult = receiver.datas;
						}else{
							vToCashoutResult.setVisibility(View.GONE);
						}


					}
				});
	}

	private void fetchWeChatWithdrawSwitch(){
		new GetWeChatWithDrawSwitchStatusNetRecevier()
		.netDo(this.rootActivity, CommonSenderFactory.createCommonSender(), new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int operatorId, String netToken, T result) {
				super.onResponse(operatorId, netToken, result);

				GetWeChatWithDrawSwitchStatusNetRecevier receiver = (GetWeChatWithDrawSwitchStatusNetRecevier)result;
				// When the switch is on, the cashout label is shown and the access status is
				// fetched; when off it becomes INVISIBLE, keeping its layout space, and is
				// disabled. Only the VIP branch of onResponse enables it again.
				if(receiver.datas){
					tvCashout.setVisibility(View.VISIBLE);
					fetchAccessStatus();
				}else{
					tvCashout.setVisibility(View.INVISIBLE);
					tvCashout.setEnabled(false);
				}
			}
		});
	}

	/**
	 * Set only by the withdraw-fail callback and passed as the serializable extra when
	 * vToCashoutResult is tapped.
	 */
	GetWithdrawFailReasonNetRecevier.CashoutResult mCashoutResult;

    /**
     * 获取微信信息
     */
	GetAccessStatusNetRecevier.AccessStatusBean.WechatInfo mWechatInfoEntity;
	/**
	 * Sent only from the WeChat switch callback when the switch is on; it stores the returned
	 * wechatInfo in mWechatInfoEntity.
	 */
	final void fetchAccessStatus(){
		new GetAccessStatusNetRecevier()
		.netDo(this.rootActivity, CommonSenderFactory.createCommonSender(), new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int operatorId, String netToken, T result) {
				super.onResponse(operatorId, netToken, result);

				GetAccessStatusNetRecevier receiver = (GetAccessStatusNetRecevier) result;
				mWechatInfoEntity = receiver.datas.wechatInfo;
			}
		});
	}

	/**
	 * Indexed by the star level returned from the server, so levels 0 to 5 map to lv0 to lv5; a
	 * reply of "3" shows lv3.
	 */
	private int[] starsResId = new int[]{ R.drawable.lv0, R.drawable.lv1, R.drawable.lv2, R.drawable.lv3, R.drawable.lv4, R.drawable.lv5};
	/**
	 * Both requests share one sender and report to this fragment's onResponse, told apart by
	 * result class and request code.
	 */
	private void fetchStarsAndCoins() {
		CommonSender commonSenderForStars = CommonSenderFactory.createCommonSender();
		new GetUserStarsNetRecevier().netGetUserStars(rootActivity, commonSenderForStars, this);
		new GetCurrentCoinsRecevier().netDo(rootActivity, commonSenderForStars, this);
	}

	/**
	 * The request carries the user id, the register type label and the stored login name and
	 * password.
	 */
	private void fetchVerifiedState() {
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		String registerTypeLabel = ViewHelper.getRegisterTypeLabel();

		CommonSender commonSender = new CommonSender();
		if (user == null) {
			return;
		}
		commonSender.put("userId", user.id);
		commonSender.put("userType", registerTypeLabel);
		commonSender.put("loginName", user.getLoginName());
		commonSender.put("loginPassword", user.getLoginPassword());

		new GetUserVerfiedStateNetRecevier().netDo(rootActivity, commonSender, this);
	}
	
	@Override
	public <T> void onResponse(int operatorId, String netToken,
			T data) {
		super.onResponse(operatorId, netToken, data);
		// Each branch matches both the result class and that receiver's request code; the
		// user-details branch matches on operator id alone.
		if (data instanceof GetUserStarsNetRecevier&&operatorId==GetUserStarsNetRecevier.requestCode) {
			GetUserStarsNetRecevier receiver = (GetUserStarsNetRecevier) data;
			if(ivStar.getVisibility() != View.VISIBLE){
				ivStar.setVisibility(View.VISIBLE);
			}
			ivStar.setImageResource(starsResId[Integer.parseInt(receiver.datas)]);
		}else if (data instanceof GetCurrentCoinsRecevier && operatorId == GetCurrentCoinsRecevier.requestCode) {
			GetCurrentCoinsRecevier receiver = (GetCurrentCoinsRecevier) data;
			String coins = String.valueOf(receiver.datas.currentCoins);
			if ((coins != null) && (coins.contains("."))) {
				String indexOf = coins.split("\\.")[0];
			}
		}else if (operatorId == FinancialPlannerNetRecevier.requestGetUserDetailsInfo) {
			// The in-memory user is updated before bindUserHeadAndName so that it reads the new
			// fullName and headImageUrl. userPic is loaded once as given, then again through the
			// web API base when non-empty.
			FinancialPlannerNetRecevier receiver = (FinancialPlannerNetRecevier) data;
			if(receiver != null)
			{
				saveUserDetailsToUser(receiver.datas);
				saveUserDetailsToDb(receiver.datas);
				loadHeadImageFromEntity(receiver.datas);
				bindUserHeadAndName();
			}
		} else if (data instanceof GetUserVerfiedStateNetRecevier && operatorId == GetUserVerfiedStateNetRecevier.requestCode) {
			// The entity is kept in a field because openChoosePic and the child function fragment
			// both need it after this callback.
			mUserVerfiedStateEntity = ((GetUserVerfiedStateNetRecevier) data).datas;
			saveVerifiedStateToUser();
			
			// A VIP shows the V badge, hides the verify label and enables cashout; a non-VIP
			// reverses the badge and label but leaves the cashout state unchanged.
			isVip = mUserVerfiedStateEntity.isIsVip();
			if (isVip) {
				ivAuthorizationV.setVisibility(View.VISIBLE);
				isVerify.setVisibility(View.GONE);
				tvCashout.setEnabled(true);
			} else {
				ivAuthorizationV.setVisibility(View.GONE);
				isVerify.setVisibility(View.VISIBLE);
			}

			// Depends on the child fragment added with the tag "function" in onActivityCreated.
			SystemFuctionFragment fragment = (SystemFuctionFragment) this
					.getChildFragmentManager().findFragmentByTag("function");
			fragment.setVerifiedState(mUserVerfiedStateEntity);
		}
	}

	/**
	 * Null until the first verified-state response; openChoosePic does nothing while it is null.
	 */
	private GetUserVerfiedStateEntity mUserVerfiedStateEntity;
	/**
	 * Copies the verification descriptions into the current UserModel and persists it; it is
	 * skipped when logged out or when the user has no id.
	 */
	private void saveVerifiedStateToUser() {
		JoleControlModel joleControl = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if ((joleControl == null) || (joleControl.jole == JoleControlModel.Jole.UNLOGIN)) {
			return;
		}
		UserModel user = joleControl.getCurrentUser();
		if ((user == null) || (user.id == null)) {
			return;
		}
		
		user.fullName = mUserVerfiedStateEntity.getFullName();
		user.verfiedDescription = mUserVerfiedStateEntity.verfiedDescription;
		user.officeAddressDescription = mUserVerfiedStateEntity.officeAddressDescription;
		user.agencyDescription = mUserVerfiedStateEntity.agencyDescription;
		user.fullNameDescription = mUserVerfiedStateEntity.fullNameDescription;
		user.hasSubBranch = mUserVerfiedStateEntity.hasSubBranch;
		user.subBranchDescription = mUserVerfiedStateEntity.subBranchDescription;
		user.userPicDescription = mUserVerfiedStateEntity.userPicDescription;
		user.goodAt = mUserVerfiedStateEntity.goodAt;
		
		// The connection opened here is passed to the update and closed right after it returns.
		FinanceSecretApplication.updateUserModel(user, FinanceSecretApplication.getMainSqlService().openConnect());
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}

	/**
	 * userPic is stored as headImageUrl, which bindUserHeadAndName later appends to the web API
	 * base, and isVerfied copied here is what onHiddenChanged checks before auto-login.
	 */
	private void saveUserDetailsToUser(FinancialPlannerEntity user) {
		JoleControlModel joleControl = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// 如果是未登录状态
		if ((joleControl == null) || (joleControl.jole == JoleControlModel.Jole.UNLOGIN)) {
			return;
		}
		UserModel userModel = joleControl.getCurrentUser();
		if ((userModel == null) || (userModel.id == null)) {
			return;
		}
		
		userModel.fullName = user.fullName;
		userModel.agencyId = user.agencyId;
		userModel.agencyName = user.agencyName;
		userModel.cityId = user.cityId;
		userModel.cityName = user.cityName;
		userModel.detailAddress = user.detailAddress;
		userModel.gender = user.gender;
		
		userModel.hasSubBranch = user.hasSubBranch;
		userModel.subBranchID = user.subBranchID;
		userModel.subBranchName = user.subBranchName;
		
		userModel.headImageUrl = user.userPic;
		userModel.officeAddress = user.officeAddress;
		userModel.officeLatitude = user.officeLatitude;
		userModel.officeLongitude = user.officeLongitude;
		userModel.businessCardUrl = user.businessCard;
		
		userModel.isVerfied = user.isVerfied;
		userModel.isRealName = user.isRealName;
		userModel.actualName = user.actualName;
		
		
		FinanceSecretApplication.updateUserModel(userModel, FinanceSecretApplication.getMainSqlService().openConnect());
		FinanceSecretApplication.getMainSqlService().closeConnect();
	}

	/**
	 * Passes userPic straight to the image loader, unlike the event and bind paths that build a
	 * URI first.
	 */
	private void loadHeadImageFromEntity(FinancialPlannerEntity userDetailsEntity) {
		loadHeadImage(userDetailsEntity.userPic);
	}

	/**
	 * Last VIP flag from the verified-state response.
	 */
	private boolean isVip = false;
    
    /**
     * Uses the same logged-out and missing-id guards as saveUserDetailsToUser before storing the
     * entity through PlannerDbHelper.
     */
    private void saveUserDetailsToDb(FinancialPlannerEntity user){
		JoleControlModel joleControl = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// 如果是未登录状态
		if ((joleControl == null) || (joleControl.jole == JoleControlModel.Jole.UNLOGIN)) {
			return;
		}
		UserModel userModel = joleControl.getCurrentUser();
		if ((userModel == null) || (userModel.id == null)) {
			return;
		}
		
		PlannerDbHelper.savePlanner(user, FinanceSecretApplication.getMainSqlService().openConnect());
		FinanceSecretApplication.getMainSqlService().closeConnect();
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onEventMainThread(RootEvent rootEvent) {
		super.onEventMainThread(rootEvent);

		if (rootEvent == null) {
			return;
		}
		event = rootEvent;

		// A head-portrait event reloads the picture only for a non-empty URL, but the event is
		// handled by ViewHelper either way.
		if (rootEvent instanceof UpdateHeadProtraitRootEvent) {
			UpdateHeadProtraitRootEvent event = (UpdateHeadProtraitRootEvent) rootEvent;
			if ((event.userheadUrl != null) && (!"".equals(event.userheadUrl))) {
				loadHeadImage(NetUtil
						.createUri("http", "www.app.example/webapi", -1, "" + event.userheadUrl, null,
								null).toString());
			}
			ViewHelper.handleEvent(this.event);
		} else if((rootEvent instanceof UpdateUserInfoRootEvent)) {
			// 更新用户数据
			JoleControlModel joleControl = FinanceSecretApplication.getmApplication().getJoleControlModel();
			// The label is refreshed and all requests re-sent only while logged in; the event is
			// passed to ViewHelper in both cases.
			if ((joleControl != null) && (joleControl.jole != JoleControlModel.Jole.UNLOGIN)) {
				UserModel userModel = joleControl.getCurrentUser();
				userLoginDescrible.setText(userModel.loginName);
				if ((userModel.fullName != null) && (!"".equals(userModel.fullName))) {
					userLoginDescrible.setText(userModel.fullName);
				}
				loadAllData();
			}
			ViewHelper.handleEvent(event);
		}
	}

	private void loadHeadImage(String uri) {
		// Falls back to the user_login drawable as placeholder.
		ImageDisplayUtils.displayImageOrPlaceholder(uri, userLoginUri, R.drawable.user_login);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.click_FrameLayout:
				openChoosePic();
				break;
			case R.id.vToCashoutResult:
				// Does nothing until a withdraw-fail response with status 3 has stored
				// mCashoutResult.
				if(mCashoutResult == null)
					return;

				startActivity(new Intent(rootActivity, CashoutResultActivity.class).putExtra("EXTRA_KEY_SERIALIZABLE", mCashoutResult));
				break;
			case R.id.vToSignIn:
				openSignIn();
				break;
			case R.id.vtoCashout:
				// 提现在我的钱包里
				startActivity(new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class)
						.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3146));
				break;
			case R.id.vGold:
				startActivity(new Intent(rootActivity, GoldActivity.class));
				break;
		}
	}

	private void openSignIn() {
		startActivity(new Intent(getActivity(), SignInActivity.class));
	}

	private void openChoosePic() {
		// Tapping the header does nothing until a verified-state response has arrived, because
		// that entity is passed as the "user" extra.
		if (mUserVerfiedStateEntity == null) {
			return;
		}
		Intent intent = new Intent(getActivity(), GroupFinanceSecretChoosePicActivity.class);
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 5);
		intent.putExtra("user", mUserVerfiedStateEntity);
		getActivity().startActivity(intent);
	}

    @Override
    public boolean shouldCheckLogin(){
		return true;
	}
}
