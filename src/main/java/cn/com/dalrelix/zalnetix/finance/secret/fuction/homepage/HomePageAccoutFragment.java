/*
 * Shows the current user's home account summary (total earnings, total assets and daily earnings)
 * with an account badge and a product badge, and routes taps on four areas to detail pages or to
 * login. After the views are injected and the listeners bound, the summary is requested at once if
 * a current user exists. It is requested again 100 ms after each home-page or client-account
 * update event, while the role model is not UNLOGIN. onResponse tells replies apart by request
 * code: the summary fills the text views and badges, while the warnings list, requested only by a
 * tap on the account area, opens the alarm page. idLong is shared between the click handler and
 * the earnings and property pages, which send it as client_id.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AlarmInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomeAccoutInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateCilentAccountRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AccoutWranNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.HomeAccoutInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * @desc 首页账户信息
 *
 */
public class HomePageAccoutFragment extends FinanceSecretFragment implements
		View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer,
			Bundle savedInstanceState) {
		View rootView = pInflater.inflate(R.layout.layout_homepage_accout,
				pContainer, false);
		return rootView;
	}

	@InV(name = "img_accout")
	ImageView img_accout;
	@InV(name = "img_product")
	ImageView img_product;
	@InV(name = "text_all_earying")
	TextView text_all_earying;
	@InV(name = "text_all_property")
	TextView text_all_property;
	@InV(name = "text_everday_eary_monney")
	TextView text_everday_eary_monney;
	@InV(name = "layout_accout")
	FrameLayout layout_accout;
	@InV(name = "layout_product")
	FrameLayout layout_product;
	@InV(name = "layout_all_earying")
	RelativeLayout layout_all_earying;
	@InV(name = "layout_all_property")
	RelativeLayout layout_all_property;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection has to come first, because bindClickListeners and the later steps use the @InV
		// view fields.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// This also captures idLong.
		bindClickListeners();
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no current user the listeners are still bound, so a tap leads to login, but no
		// summary request is sent.
		if(userModel == null){
			return ;
		}
		loadHomeAccountInfo();
	}

	@Override
	public void onEventMainThread(RootEvent rootEvent) {
		super.onEventMainThread(rootEvent);
		if(rootEvent == null){
			return;
		}
		// Both event types trigger the same reload.
		if(rootEvent instanceof UpdateHomePagerRootEvent
				|| rootEvent instanceof UpdateCilentAccountRootEvent){
			// No reload is scheduled when the role model is missing or its jole is UNLOGIN;
			// otherwise the request is posted on layout_accout to run 100 ms later.
			if(FinanceSecretApplication.getmApplication().getJoleControlModel() != null
					&& FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN){
				ViewHelper.postDelayedSafely(layout_accout, new Runnable() {
					@Override
					public void run() {
						loadHomeAccountInfo();
					}
				},100);
			} 
		}
	}

	/**
	 * Requests the account summary, and the reply arrives in onResponse as code 901. userId and
	 * clientId are read fresh each call.
	 */
	final void loadHomeAccountInfo() {
		UserModel userModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (userModel == null) {
			return;
		}
		// The label is kept in the userType field as well as sent; loadAccountWarnings uses its
		// own local copy instead.
		userType = ViewHelper.getRegisterTypeLabel();
		CommonSender accoutSender = new CommonSender();
		accoutSender.put("clientId", userModel.getId());
		accoutSender.put("userId", userModel.id);
		accoutSender.put("userType", userType);
		String timeStampe = RootApplication.getFingerPrint();
		final BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(
				accoutSender);
		// The fingerprint from RootApplication goes into request.code, not into the parameter map.
		request.code = timeStampe;
		HomeAccoutInfoNetRecevier accoutInfoRecevier = new HomeAccoutInfoNetRecevier();
		accoutInfoRecevier.netGetCheckAlert(rootActivity, request,
				HomePageAccoutFragment.this);
	}

	/**
	 * Asks for the current user's account alerts from startNum 0. It is called only from a tap on
	 * layout_accout, and a matching reply in onResponse opens the alarm page in every branch.
	 */
	private void loadAccountWarnings() {
		UserModel userModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (userModel == null) {
			return;
		}
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender accoutSender = new CommonSender();
		accoutSender.put("userId", userModel.getId());
		accoutSender.put("userType", userType);
		accoutSender.put("startNum", 0);
		String timeStampe = RootApplication.getFingerPrint();
		final BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(
				accoutSender);
		request.code = timeStampe;
		AccoutWranNetRecevier accoutInfoRecevier = new AccoutWranNetRecevier();
		accoutInfoRecevier.netGetPromptAccountAlertInfo(rootActivity, request,
				HomePageAccoutFragment.this);
	}

	@Override
	public <T> void onResponse(int code, String msg, T pT) {
		super.onResponse(code, msg, pT);
		// Each branch checks both the request code and the reply's type before casting, so a reply
		// of another type with the same code is ignored.
		if (code == HomeAccoutInfoNetRecevier.requestGetCheckAlert
				&& pT instanceof HomeAccoutInfoNetRecevier) {
			HomeAccoutInfoNetRecevier infoNetRecevier = (HomeAccoutInfoNetRecevier) pT;
			// A null datas leaves the amounts and badges already shown in place.
			if (infoNetRecevier.datas != null) {
				showHomeAccountInfo(infoNetRecevier.datas);
			}
		} else if (code == AccoutWranNetRecevier.requestGetPromptAccountAlertInfo // 风险报警
				&& pT instanceof AccoutWranNetRecevier) {
			AccoutWranNetRecevier infoNetRecevier = (AccoutWranNetRecevier) pT;
			if (infoNetRecevier.datas != null) {
				// Only the first alarm is passed on: with three entries, entry 0 goes to the alarm
				// page. An empty or null list still opens the page, with null as warn_info.
				if (infoNetRecevier.datas.size() > 0) {
					AlarmInfoEntity example = infoNetRecevier.datas.get(0);
					openAlarmInfo(example);
				}else{
					openAlarmInfo(null);
				}
			}else{
				openAlarmInfo(null);
			}

		}
	}

	private String userType;
	/**
	 * Stays null until a current user has been seen, and is then sent as the client_id extra.
	 */
	private Long idLong;

	/**
	 * Each amount goes through CommonUtils.formatMoney before display. The badges are only made
	 * visible here. A flag other than "Y" in any case, or a null flag (which equalsIgnoreCase
	 * treats as no match), leaves a badge as it was, and only onClick hides it.
	 */
	private void showHomeAccountInfo(HomeAccoutInfoEntity infoEntity) {
		ViewHelper.setTextOrEmpty(text_all_earying,
				CommonUtils.formatMoney(infoEntity.getAllValue()));
		ViewHelper.setTextOrEmpty(text_all_property,
				CommonUtils.formatMoney(infoEntity.getAllAssets()));
		ViewHelper.setTextOrEmpty(text_everday_eary_monney,
				CommonUtils.formatMoney(infoEntity.getValue()));
		if ("Y".equalsIgnoreCase(infoEntity.getAccountAlert())) {
			img_accout.setVisibility(View.VISIBLE);
		}
		if ("Y".equalsIgnoreCase(infoEntity.getProductAlert())) {
			img_product.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * idLong is assigned here and again on each tap, so the pages opened from a tap get the
	 * current user.
	 */
	private void bindClickListeners() {
		layout_accout.setOnClickListener(HomePageAccoutFragment.this);
		layout_product.setOnClickListener(HomePageAccoutFragment.this);
		layout_all_earying.setOnClickListener(HomePageAccoutFragment.this);
		layout_all_property.setOnClickListener(HomePageAccoutFragment.this);
		UserModel userModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (userModel != null) {
			idLong = userModel.getId();
		}

	}

	@Override
	public void onClick(View v) {
		// Each tap rereads the current user; without one it only opens login, and none of the area
		// actions run.
		UserModel userModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (userModel == null) {
			openLogin();
			return;
		}
		idLong = userModel.getId();
		ViewHelper.disableBriefly(v);
		// Dispatch is by view id; only the four bound areas lead to an action.
		int viewId = v.getId();
		if (viewId == R.id.layout_accout) { // 账户信息，需要打开风险提醒
			// The account badge is hidden as soon as the area is tapped, before the warnings reply
			// arrives.
			img_accout.setVisibility(View.GONE);
			loadAccountWarnings();
		} else if (viewId == R.id.layout_product) {
			// The product badge is likewise hidden on tap, and the product page opens at once
			// without a request.
			img_product.setVisibility(View.GONE);
			openProductPage();
		} else if (viewId == R.id.layout_all_earying) { // 更多的收益信息
			openEarningPage();
		} else if (viewId == R.id.layout_all_property) { // 更多的资产信息
			openPropertyPage();
		}
	}

	private void openLogin() {
		Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Opens a page inside FuctionsFinanceSecretThirdControlActivity chosen by FRAGMENT_INDEX 1110,
	 * with idLong as client_id; openPropertyPage differs only in using index 1111.
	 */
	private void openEarningPage() {
		Intent earningIntent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		earningIntent
				.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
						1110);
		earningIntent.putExtra("client_id", idLong);
		startActivity(earningIntent);
	}

	private void openPropertyPage() {
		Intent propertyIntent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		propertyIntent.putExtra(
				"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1111);
		propertyIntent.putExtra("client_id", idLong);
		startActivity(propertyIntent);
	}

	/**
	 * object is the first alarm from the warnings reply, or null when that list was empty or
	 * absent; index 1114 selects the page.
	 */
	private void openAlarmInfo(final AlarmInfoEntity object) {
		Intent alarmIntent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		alarmIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1114);
		alarmIntent.putExtra("warn_info", object);
		startActivity(alarmIntent);
	}

	/**
	 * Unlike the earnings and property pages, this page gets no client_id extra.
	 */
	private void openProductPage() {
		Intent promtProductAlertIntent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		promtProductAlertIntent.putExtra(
				"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1115);
		startActivity(promtProductAlertIntent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
