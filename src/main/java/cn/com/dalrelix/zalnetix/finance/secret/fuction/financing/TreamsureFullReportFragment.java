/*
 * Displays a full financial proposal report in a WebView and registers this fragment as a
 * JavaScript bridge named "android". Through the bridge, page scripts can open portfolio details,
 * reach advisors, open new H5 pages and supply share data. Share data sent by the page is kept in
 * mShareBean, which feeds the ShareContentProvider callbacks used by the share dialog; sharing is
 * a no-op until the page has sent it. Back navigation first broadcasts ClearHirstoryPageRootEvent
 * and then chooses an exit by platform and return type. This fragment also finishes its own
 * activity when that event arrives. In choice mode the top menu sends the shown plan back as an
 * event instead of sharing.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTipControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl.NavTarget;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureFullReportEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChoiceFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.text.SimpleDateFormat;

import unnamed.ApiIdProvider;
import unnamed.ChimoLogger;
import unnamed.CommonUtils;
import unnamed.DialogHelper;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;

/**
 * 全面方案报告查看
 */
public class TreamsureFullReportFragment extends FinanceSecretFragment implements View.OnClickListener, ShareContentProvider {

	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;

	/**
	 * The top-right menu view; onClick matches it by comparing against vMenu.getId() rather than a
	 * fixed id constant.
	 */
	@InV(name = "profile_ok", on = true)
	TextView vMenu;// 分享菜单

	@InV(name = "vShare", on = true)
	View vShare;// 分享操作

	@InV(name = "vContactPlanner", on = true)
	View vContactPlanner;// 联系理财规划师

	@InV(name = "vBottomMenu")
	View vBottomMenu;

	@InV(name = "tvConfirm", on = true)
	View tvConfirm;

	@InV(name = "webView")
	WebView webView;

	public static final String ReturnType_PARAMS = "TreamsureFullReportFragment_ReturnType_PARAMS";
	/**
	 * Argument key for the report entity; onViewCreated throws if it is absent.
	 */
	public static final String NESSARY_PARAMS = "TreamsureFullReportFragment_NESSARY_PARAMS";
	/**
	 * May be null; customBackAction then substitutes DefalutForAdvisor, and gotoFindAdvisor uses
	 * null to skip attaching a client id.
	 */
	private TreamsureFullReportReturnType currentReturnType;
	private TreasureFullReportEntity fullReportEntity;
	/**
	 * Proposal image URL plus the userType parameter, set only when proposalInfo exists; it is the
	 * base of the loaded page and the shared link.
	 */
	private String reportImageUrl;
	private IWXAPI api;
	private Tencent mTencent;
	ShareDialogHelper shareControl;
    /**
     * Set from the "EXTRA_KEY_BOOLEAN" argument; it changes the menu into a send button that
     * returns the plan.
     */
    private boolean isChoiceMode;//选择方案模式

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_treasure_full_report, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// Views are injected before this check, so a missing entity fails after inflation but
		// before any view is configured.
		fullReportEntity = (TreasureFullReportEntity) getArguments().getSerializable(NESSARY_PARAMS);
		if (fullReportEntity == null) {
			throw new IllegalAccessError("TreasureFullReportEntity 报告类不能为空");
		}
		currentReturnType = (TreamsureFullReportReturnType) getArguments().getSerializable(ReturnType_PARAMS);
		initViews();
	}

	@SuppressLint({
			"SetJavaScriptEnabled", "AddJavascriptInterface"
	})
	private void initViews() {

		WebSettings settings = webView.getSettings();
		// JavaScript must be on for the page to call the methods registered with
		// addJavascriptInterface below.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Disables the cache so every load fetches the report afresh.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_treasure_proposal));

		vMenu.setText("");
		Drawable right_drawable_proposal = getResources().getDrawable(R.drawable.fragment_report_share);
		// Scales the share icon to 75 percent of its intrinsic size; for example, a 48 by 48 pixel
		// drawable is shown at 36 by 36.
		ViewUtils.setDrawablesWithSize(vMenu, null, null, right_drawable_proposal, null, (int) (right_drawable_proposal.getIntrinsicWidth() * 0.75), (int) (right_drawable_proposal.getIntrinsicHeight() * 0.75));
		vMenu.setVisibility(View.VISIBLE);

		ViewUtils.setVisibility(vBottomMenu, View.GONE);
		ViewUtils.setVisibility(vMenu, View.VISIBLE);
		if (fullReportEntity != null && fullReportEntity.proposalInfo != null) {
			String planName = "" + fullReportEntity.proposalInfo.planName;

			title.setText(planName);
		}
		// Planners never see the confirm button that leads to gotoTopControl.
		if (isPlannerLogin()) {
			ViewUtils.setVisibility(tvConfirm, View.GONE);
		}

		isChoiceMode = getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false);
		// Choice mode strips the share icon and relabels the menu, so a tap goes to the choice
		// branch in onClick instead of sharing.
		if (isChoiceMode) {
			ViewUtils.setDrawables(vMenu, null, null, null, null);
			vMenu.setVisibility(View.VISIBLE);
			vMenu.setText("发送");
			vBottomMenu.setVisibility(View.GONE);
		}
		// Exposes every @JavascriptInterface method of this fragment to page scripts as
		// window.android.
		webView.addJavascriptInterface(this, "android");
		// 在链接中附加用户类别
		final String userType = (String) CommonSenderFactory.createCommonSender().get("userType");
		if (fullReportEntity.proposalInfo != null) {
			// Example: imageUrl ".../r?id=5" with userType "2" gives ".../r?id=5&userType=2". The
			// page loads with "&share=false&from=app" appended, while the stored value used for
			// sharing omits those two parameters.
			reportImageUrl = fullReportEntity.proposalInfo.imageUrl + "&userType=" + userType;
			webView.loadUrl(reportImageUrl + "&share=false&from=app");
		}
		initShareApis();

	}

	private void initShareApis() {
		FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
		// If the application does not implement ApiIdProvider, both ids stay null and are passed
		// on as null to the WeChat and Tencent factories.
		String wxAppId = app instanceof ApiIdProvider ? ((ApiIdProvider) app).getWxApiId() : null;
		String QQAppId = app instanceof ApiIdProvider ? ((ApiIdProvider) app).getQQApiId() : null;
		api = WXAPIFactory.createWXAPI(getActivity(), wxAppId);
		mTencent = Tencent.createInstance(QQAppId, getActivity());
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.profole_return) {
			handleBackAction();
		} else if (id == R.id.profile_image_ok) {

			// Every share path briefly disables the clicked view before calling share().
			ViewHelper.disableBriefly(v);
			share();
		} else if (id == R.id.vContactPlanner) {
			gotoFindAdvisor();
		} else if (id == vMenu.getId()) {
            if (isChoiceMode) {//选择模式
				// Builds a PlanningInfoEntity from the proposal, with the creation date formatted
				// as year-month-day. The choice event is sent before the clear event, and then the
				// root activity is finished.
				PlanningInfoEntity model = new PlanningInfoEntity();
				FinanceReportInfoEntity reportInfoEntity = fullReportEntity.proposalInfo;
				model.id = reportInfoEntity.id;
				model.planName = reportInfoEntity.planName;
				model.createdDate = new SimpleDateFormat("yyyy-MM-dd").format(reportInfoEntity.createdDate);
				ChoiceFinancePlanRootEvent event = new ChoiceFinancePlanRootEvent();
				event.planningInfoEntity = model;
				FinanceSecretApplication.mApplication.sendRootEvent(event);
				FinanceSecretApplication.mApplication.sendRootEvent(new ClearHirstoryPageRootEvent());
				this.rootActivity.finish();
            } else {
				ViewHelper.disableBriefly(v);
				share();
			}
		} else if (id == R.id.vShare) {
			ViewHelper.disableBriefly(v);
			share();
		} else if (id == R.id.tvConfirm) {
			gotoTopControl();
		} else if (id == R.id.layout_index_unscramble) {

			DialogHelper.showExamDialog(getActivity());
		} else if (id == R.id.onlyIndexFundsImage) {
			gotoTipControl();
		}
	}
	
	// 组合详情H5页面
	@JavascriptInterface
	public void gotoProductPortfolioDetail(String url) {
		// Called by page script; an empty url is ignored. Otherwise it opens CommonH5Activity
		// titled as a portfolio detail page, with sharing and bottom adviser contact turned on.
		ChimoLogger.log("gotoProductPortfolioDetail() called with: url = [" + url + "]");

		if (TextUtils.isEmpty(url)) {
			return;
		}

		H5Bean bean = new H5Bean("", "产品组合详情", url);
		bean.isShowShare = true;
		bean.isBottomConcatAdviser = true;
		startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean));
	}

	/**
	 * Null until the page calls shareInfo; share() returns silently while it is null, and the
	 * content and title callbacks read it.
	 */
	private H5Bean mShareBean;

	//联系顾问
	@JavascriptInterface
	public void consult(String jsonStr) {
		// Consult and detail differ only in the flag passed to AdvisorInfoGoToControl (true here,
		// false for detail) and in the navigation target.
		new AdvisorInfoGoToControl(rootActivity, jsonStr, true, NavTarget.CONSULT).start();
	}

	//查看该顾问详情
	@JavascriptInterface
	public void detail(String jsonStr) {
		new AdvisorInfoGoToControl(rootActivity, jsonStr, false, NavTarget.DETAIL).start();
	}

	@JavascriptInterface
	public void more() {
		startActivity(new Intent(rootActivity, FindAdvisorActivity.class));
	}

	@JavascriptInterface
	public void shareInfo(String jsonStr) {
		ChimoLogger.log("shareinfo");
		ChimoLogger.log(jsonStr);
		Gson gson = new Gson();
		// Each call replaces the previous share data; JSON that Gson cannot parse throws from
		// fromJson.
		mShareBean = gson.fromJson(jsonStr, H5Bean.class);
	}

	@JavascriptInterface
	public void newPage(String url, String title) {
		ChimoLogger.log("newPage() called with: url = [" + url + "], title = [" + title + "]");

		if (TextUtils.isEmpty(url)) {
			return;
		}

		// Unlike gotoProductPortfolioDetail, the page supplies the title, and the share and
		// adviser flags are left at their defaults.
		H5Bean bean = new H5Bean("", title, url);
		startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean));

	}

	// 顶部模块
	private void gotoTopControl() {
		UserModel currentUser = getFinanceSecretApplication().getJoleControlModel().getCurrentUser();
		Intent invest_intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
		// Opens the top-control activity on fragment index 6 for the currently logged-in user's
		// id.
		invest_intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 6);
		invest_intent.putExtra("FRAGMENT_CliectId", currentUser.id);
		startActivity(invest_intent);
	}

	// 提示模块
	private void gotoTipControl() {
		Intent invest_intent = new Intent(getActivity(), FuctionsFinanceSecretTipControlActivity.class);
		invest_intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3137);
		rootActivity.startActivity(invest_intent);
		// Replaces the default activity transition with the alpha animations.
		rootActivity.overridePendingTransition(R.anim.sdk_delete_dialog_alpha, R.anim.sdk_delete_dialog_alpha_exit);
	}

	@Override
	public boolean onBackPressed() {
				// Always reports the back press as handled; the exit path is chosen in
				// handleBackAction.
				return handleBackAction();
	}

	private void gotoFindAdvisor() {
		Intent invest_intent = new Intent(getActivity(), FindAdvisorActivity.class);
		// Without a return type the advisor list opens plain; otherwise the proposal's client id
		// is attached when it is known.
		if (currentReturnType == null) {
			startActivity(invest_intent);
		} else {
			if (fullReportEntity.proposalInfo != null && fullReportEntity.proposalInfo.clientId != null) {
				invest_intent.putExtra("client_id", Long.valueOf(fullReportEntity.proposalInfo.clientId.longValue()));
			}
			startActivity(invest_intent);
		}
	}

	private boolean handleBackAction() {
		// Broadcasts the clear event before choosing an exit; this fragment's own
		// onEventMainThread also finishes rootActivity when the event arrives.
		getFinanceSecretApplication().sendRootEvent(new ClearHirstoryPageRootEvent());
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			customBackAction();
		} else {
			customBackActionFinancialRequirePerson();
		}
		return true;
	}

	private void customBackAction() {// 理财师退出
		// A null return type becomes DefalutForAdvisor, which falls through to the default case
		// and finishes rootActivity.
		if (currentReturnType == null) {
			currentReturnType = TreamsureFullReportReturnType.DefalutForAdvisor;
		}
		switch (currentReturnType) {
		case UI2_HomeFinanceSecretPlanningActivity:
			break;
		case FinanceProgammeFragment:
			// With a known client id, it opens fragment index 1126 for that client and returns
			// without finishing this activity. Otherwise it finishes the activity. The
			// UI2_HomeFinanceSecretPlanningActivity case also ends in that finish.
			if (fullReportEntity != null && fullReportEntity.proposalInfo != null && fullReportEntity.proposalInfo.clientId != null) {
				Intent invest_intent = new Intent(getActivity(), FuctionsFinanceSecretSingleTaskControlActivity.class);
				invest_intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1126);
				Bundle bundle = new Bundle();
				bundle.putLong("FRAGMENT_CliectId", fullReportEntity.proposalInfo.clientId);
				invest_intent.putExtras(bundle);
				startActivity(invest_intent);
				return;
			}
			getActivity().finish();
			break;
		default:
			rootActivity.finish();
			return;
		}
		getActivity().finish();
	}

	private void customBackActionFinancialRequirePerson() {// 普通用户退出
		rootActivity.finish();
	}

	private void share() {
		if (mShareBean == null) {
			return;
		}
		// The dialog helper is created on first share and reused afterwards; it receives this
		// fragment as its content provider.
		if (shareControl == null) {
			shareControl = new ShareDialogHelper(rootActivity, TreamsureFullReportFragment.this, api, mTencent, true);
		}
		shareControl.showShareDialogWithMode(1);
	}

	@Override
	public String doProcessingShareURL() {
		String shareURL = "http://www.share.example/H5web/ShareWeb.aspx?";
		// Uses the report URL with userType whenever the proposal has a non-empty imageUrl;
		// otherwise the built-in fallback is returned.
		if (fullReportEntity != null && fullReportEntity.proposalInfo != null && CommonUtils.isNotEmpty(fullReportEntity.proposalInfo.imageUrl)) {
			shareURL = reportImageUrl;
		}
		return shareURL;


	}

	@Override
	public String doProcessingShareContent() {
		// share() opens the dialog only after mShareBean is set; these callbacks read its
		// description and title directly.
		return mShareBean.shareDescription;
	}

	@Override
	public String doProcessingShareTitle() {
		return mShareBean.shareTitle;
	}

	@Override
    public String doProcessingThumbURL() {
		// All three branches return the same value, so the thumbnail does not vary by platform.
		CurrentPlatformModel currentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
            return "";

		} else if (currentPlatformModel == CurrentPlatformModel.FinancialRequirePerson) {
            return "";
		}
        return "";
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// Finishes the hosting activity on any clear event, including those this fragment sends
		// itself from the back and choice-mode paths.
		if (event instanceof ClearHirstoryPageRootEvent) {
			rootActivity.finish();

		}
	}
}
