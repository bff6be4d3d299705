/*
 * Shows a wealth examination report in a WebView, using the report entity passed in the fragment
 * arguments, and lets the page's JavaScript call back into the app through the "android" bridge.
 * Through the bridge the page opens advisor and H5 screens, changes the title, stores share data
 * and stores recommendation ids. Taps on the native buttons then use that stored state. initData
 * reads views bound in initViews, so initViews must run first. Sharing stays a no-op until the
 * page has called shareInfo, and saving a portfolio needs a prior saveRecommendInfo call.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretSingleTaskControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.MyWealthCheckHistoryListActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl.NavTarget;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExminaAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveFinancialRecommendInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.UserTaskDoneNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.Stack;

import unnamed.ApiIdProvider;
import unnamed.ChimoLogger;
import unnamed.DialogHelper;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

/**
 * Besides handling clicks, acts as the ShareContentProvider that ShareDialogHelper queries through
 * the doProcessing methods for the title, URL, text and thumbnail.
 */
public class WealthExamReportFragment extends CommonFinanceSecretFragment 
			implements View.OnClickListener, ShareContentProvider{

	/**
	 * Null until the page calls shareInfo; shareReport returns early while it is null.
	 */
	private H5Bean mShareBean;
	/**
	 * Both SDK handles are created in initData and handed to ShareDialogHelper.
	 */
	private Tencent mTencent;
	private IWXAPI api;
	
	TextView tvConfirm;
	WebView mWebView;
	View vBottomMenu;
	View vHistory;
	
	/**
	 * Shared URL: the report URL plus the chat flag, but without the share and from parameters
	 * that are added only when loading.
	 */
	private String url;

	public static final String request_Commin_params = "request_Commin_params";
	public static final String request_Commin_Chat_clientId = "request_Commin_Chat_clientId";
	
	/**
	 * These three ids are set only by saveRecommendInfo and read by initRefreshView.
	 */
	private String planId;
	private String advisorId;
	private String portfolioId;

	Button commit;

	/**
	 * changeTitle pushes the title that was showing; closeHostActivity pops it when the WebView
	 * goes back, so titles follow page history.
	 */
	private Stack<String> titles = new Stack<String>();

	@Override
	public int getLayoutId() {
		return R.layout.fragment_finance_examination_report;
	}

	@Override
	public void initViews(View v) {
		commit = ((Button)v.findViewById(R.id.commit));
		tvConfirm = (TextView)v.findViewById(R.id.tvConfirm);
		vBottomMenu = v.findViewById(R.id.vBottomMenu);
		mWebView = (WebView)v.findViewById(R.id.webView);
		vHistory = v.findViewById(R.id.vHistory);
		vHistory.setOnClickListener(this);
		v.findViewById(R.id.vRedesign).setOnClickListener(this);
		v.findViewById(R.id.vSavePortfolio).setOnClickListener(this);
		v.findViewById(R.id.vShare).setOnClickListener(this);
	}

	@Override
	public void initData() {
		// Three modes: from chat shows a "send" button, from history shows a "share" button, and
		// otherwise the bottom menu is kept.
		isComeChatFragment = getArguments().getBoolean(WealthExamReportFragment.request_Commin_params, false);
		isComeHistoryReport = getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false);
		commit.setVisibility(View.GONE);
		if(isComeChatFragment){
			vBottomMenu.setVisibility(View.GONE);
			commit.setText("发送");
			commit.setVisibility(View.VISIBLE);
		}else if(isComeHistoryReport){
			vBottomMenu.setVisibility(View.GONE);
			commit.setText("分享");
			commit.setVisibility(View.VISIBLE);
		}else{
			// In the default mode the history entry appears only when needLogin() returns false;
			// commit stays hidden here even though its text is set.
			if(!needLogin()){
				commit.setVisibility(View.GONE);
				commit.setText("体检历史");
				vHistory.setVisibility(View.VISIBLE);
			}
		}

		FinanceSecretApplication rootApplication = FinanceSecretApplication.getmApplication();
		// When the application does not implement ApiIdProvider, both ids are null before they are
		// passed to the SDK factories.
		String wxApiId = rootApplication instanceof ApiIdProvider ? ((ApiIdProvider)rootApplication).getWxApiId() : null;
		String qqApiId = rootApplication instanceof ApiIdProvider ? ((ApiIdProvider)rootApplication).getQQApiId() : null;
		
		api = WXAPIFactory.createWXAPI(getActivity(), wxApiId);
		mTencent = Tencent.createInstance(qqApiId, getActivity());
		
		Object reportObject = getArguments().get("Report_Key");
					
		// The Report_Key argument must be a FinaceExminaAllInfoEntity; any other type throws
		// ClassCastException here.
		reportInfo = ((FinaceExminaAllInfoEntity)reportObject);
		
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存
		// Exposes every @JavascriptInterface method of this fragment to page scripts as
		// window.android.
		mWebView.addJavascriptInterface(this, "android");
		
        url = reportInfo.financialReport.healthReportUrl;
        if (isComeChatFragment) {
        	// Appending with '&' assumes the report URL already has a query; e.g. "…?id=7" from
        	// chat loads "…?id=7&hideRecommendAdvisor=true&share=false&from=app".
        	url = url+"&hideRecommendAdvisor=true";
		}
       
        mWebView.loadUrl(url+"&share=false&from=app");
        hideErrorView();
        // Both branches call hideEmptyView, which throws if reportInfo is null.
        if(isComeChatFragment){
        	hideEmptyView();
        }else{
        	hideEmptyView();
        }
	}
	@JavascriptInterface
	public void consult(String advisorId) {
		AdvisorInfoGoToControl goToControl = new AdvisorInfoGoToControl(rootActivity, advisorId, true,
				NavTarget.CONSULT);
		goToControl.start();
	}
	@JavascriptInterface
	public void changeTitle(final String title) {
		ChimoLogger.log("changeTitle() called with: " + "title = [" + title + "]");
		if (TextUtils.isEmpty(title)) {
			return;
		}
		titles.push(getTitleText().toString());
		mWebView.post(new Runnable() {
			@Override
			public void run() {
				showTitle(title);
			}
		});
	}

	@JavascriptInterface
	public void gotoProductPortfolioDetail(String url) {
		ChimoLogger.log("gotoProductPortfolioDetail() called with: " + "url = [" + url + "]");
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// The portfolio detail page enables the share and contact-adviser options, while the
		// change-history page below opens with the H5Bean defaults.
		H5Bean h5Bean = new H5Bean("", "产品组合详情", url);
		h5Bean.isShowShare = true;
		h5Bean.isBottomConcatAdviser = true;
		startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
	}

	@JavascriptInterface
	public void gotoProductChangeHistory(String url) {
		ChimoLogger.log("gotoProductChangeHistory() called with: " + "url = [" + url + "]");
		if (TextUtils.isEmpty(url)) {
			return;
		}
		H5Bean h5Bean = new H5Bean("", "调仓历史", url);
		startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
	}
	@JavascriptInterface
	public void detail(String advisorId) {
		new AdvisorInfoGoToControl(rootActivity, advisorId, false, NavTarget.DETAIL).start();
	}
	@JavascriptInterface
	public void more() {
		startActivity(new Intent(rootActivity, FindAdvisorActivity.class));
	}
	@JavascriptInterface
	public void shareInfo(String jsonStr) {
		ChimoLogger.log("shareinfo");
		ChimoLogger.log(jsonStr);
		mShareBean = new Gson().fromJson(jsonStr, H5Bean.class);
	}

	@JavascriptInterface
	public void saveRecommendInfo(String planId, String advisorId, String portfolioId){
		ChimoLogger.log("saveRecommendInfo() called with: " + "planId = [" + planId + "], advisorId = [" + advisorId + "], portfolioId = [" + portfolioId + "]");
		this.planId = planId;
		this.advisorId = advisorId;
		this.portfolioId = portfolioId;
		TextUtils.isEmpty(planId);
	}

	@JavascriptInterface
	public void newPage(String url, String title){
		ChimoLogger.log("newPage() called with: " + "url = [" + url + "], title = [" + title + "]");
		if (TextUtils.isEmpty(url)) {
			return;
		}
		H5Bean h5Bean = new H5Bean("", title, url);
		startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
	}


	/**
	 * Posts the stored ids as financialId, recAdvisorId and recModelPortfolioId; the response
	 * listener only defers to the base implementation.
	 */
	private void initRefreshView() {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		sender.setParam("financialId", planId);
		sender.setParam("recAdvisorId", advisorId);
		sender.setParam("recModelPortfolioId", portfolioId);

		new SaveFinancialRecommendInfoNetRecevier().netDoEdu(rootActivity, sender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int note, String message, T data) {
				super.onResponse(note, message, data);
			}
		});

	}

	@Override
	public void initListeners() {
		commit.setOnClickListener(this);
	}
	
	/**
	 * A null report is treated as a fatal state and throws IllegalAccessError.
	 */
	private void hideEmptyView(){
		if(reportInfo == null){
			throw new IllegalAccessError("FinaceReportEntity 不允许为空！");
		}
		hideContentView();
	}

	private void hideErrorView() {
		// Sets the report title from resources and labels the confirm view "重新体检".
		showTitle(RootApplication.getRootApplication().getResources().getString(R.string.fragment_finance_report));
		ViewUtils.setText(tvConfirm, (CharSequence) "重新体检");
		
		FinanceSecretApplication.getmApplication().getCurrentPlatform();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {
			closeHostActivity();
		} else if (id == R.id.vSavePortfolio) {
			// Saving is skipped until saveRecommendInfo has supplied a non-empty planId.
			if (!TextUtils.isEmpty(planId)) {
				initRefreshView();
			}
		} else if (id == R.id.vShare) {
			ViewHelper.disableBriefly(v);
			shareReport();
		} else if (id == R.id.frgment_tomannage_finance_btn) {
			if(reportInfo != null){
				// Opens the task screen for the report's id, then finishes the hosting activity.
				this.openTaskControlActivity(reportInfo.financialReport.id);
				getActivity().finish();
			}
		} else if (id == R.id.commit) {
			if(reportInfo != null){
				if(isComeChatFragment){
					// In chat mode the report itself goes back to the caller under
					// WealthExamReportFragment_result_params with RESULT_OK.
					Intent intent = new Intent();
					intent.putExtra(WealthExamReportFragment.WealthExamReportFragment_result_params, reportInfo);
					rootActivity.setResult(Activity.RESULT_OK, intent);
					rootActivity.finish();
				}else if(isComeHistoryReport){
					shareReport();
				}
			}
		} else if (id == R.id.vHistory) {
			// The history list is keyed by the report's client id, passed as a long extra.
			startActivity(new Intent(rootActivity, MyWealthCheckHistoryListActivity.class)
					.putExtra("EXTRA_KEY_LONG", reportInfo.financialData.clientId));
		} else if (id == R.id.layout_index_unscramble_show) {
			DialogHelper.showExamDialog(getActivity());
		} else if (id == R.id.vRedesign) {
			openRedesignActivity(reportInfo.financialData.clientId);
		}
	}

	private void openRedesignActivity(Long clientId) {
		// Without a financialReport the redesign screen is not opened.
		if (reportInfo.financialReport==null) {
			return;
		}
		Intent intent = new Intent(getActivity(), WealthExamNewActivity.class);
		intent.putExtra("FinaceExaminationActivity_CliectId",clientId );
		startActivity(intent);	
	}

	private void openTaskControlActivity(Long clientId) {
		Intent intent = new Intent(getActivity(),FuctionsFinanceSecretSingleTaskControlActivity.class);
		// The task activity picks its content from this fragment index, together with the client
		// id.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1126);
		intent.putExtra("FRAGMENT_CliectId", clientId);
		startActivity(intent);
	}

	private void hideContentView() {
		if (reportInfo.financialReport==null) {
			return;
		}
	}
	
	private ShareDialogHelper shareControl;
	
	public static final String WealthExamReportFragment_result_params = "WealthExamReportFragment_result_params";
	
	/**
	 * The dialog helper is created on the first share and reused after that; mode 1 is passed
	 * through unchanged.
	 */
	private void shareReport(){
		if (mShareBean == null) {
			return;
		}
		if (shareControl==null) {
			shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, true);
		}
		shareControl.showShareDialogWithMode(1);
	}

	private boolean isComeChatFragment = false;
	private boolean isComeHistoryReport = false;

	private FinaceExminaAllInfoEntity reportInfo;

	@Override
	public void closeHostActivity() {
		if (mWebView.canGoBack()) {
			if (titles.size() > 0) {
				showTitle(titles.pop());
			}
			mWebView.goBack();
		} else {
			super.closeHostActivity();
		}

	}

	@Override
	public String doProcessingShareTitle() {
		// Called only after shareReport has checked that mShareBean is not null.
		return mShareBean.shareTitle;
	}

	@Override
	public String doProcessingShareURL() {
		return url;
	}

	@Override
	public String doProcessingShareContent() {
		return mShareBean.shareDescription;
	}

	@Override
	public String doProcessingThumbURL() {
		rootActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				reportShareTask();
			}
		});
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication()
				.getCurrentPlatform();
		if (currentPlatform==CurrentPlatformModel.FinancialPlanner
				||currentPlatform==CurrentPlatformModel.FinancialRequirePerson) 
		{
			return "";
		}
		
		return null;
	}

	/**
	 * 分享体检结果任务
	 */
	final void reportShareTask() {
		CommonSender sender = CommonSenderFactory
				.createCommonSender();
		sender.setParam("taskCategory", "ShareFinancialHealthReport");
		UserTaskDoneNetRecevier ustsReceiver = new UserTaskDoneNetRecevier();
		ustsReceiver.netDo(rootActivity, sender, new NetResopnseImplListener());
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if(event instanceof ClearHirstoryPageRootEvent){
			rootActivity.finish();
		}
	}
}
