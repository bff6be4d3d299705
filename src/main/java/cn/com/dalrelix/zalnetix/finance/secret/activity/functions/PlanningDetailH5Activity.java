/*
 * Shows one saved financial plan in a WebView and lets the user share it, contact an advisor, add
 * products or redesign it. The Serializable extra PARAM_ENTITY goes through loadEntityFromIntent,
 * which sets one of the three plan fields and loads that plan's share URL. When the page finishes,
 * the footer is chosen from the current platform. The share callbacks and the redesign button read
 * the same plan field. onNewIntent reuses the screen for a new plan, and every web view step needs
 * initView to have set mWebView first.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.Serializable;

import unnamed.ApiIdProvider;
import unnamed.DialogFactory;
import unnamed.ShareDialogHelper;
import unnamed.ShareContentProvider;

public class PlanningDetailH5Activity extends CommonFinanceSecretActivity implements OnClickListener, ShareContentProvider {

    /**
     * Intent extra key read by loadEntityFromIntent; its value is used only when it is one of the
     * three plan entity types declared below.
     */
    public static final String							PARAM_ENTITY	= "PARAM_ENTITY";
    public static final String							NESSARY_PARAMS	= "NESSARY_PARAMS";

    /**
     * Its parent must be a LinearLayout, because initListeners casts its layout params, and its
     * grandparent must be a ScrollView, because onNewIntent casts it.
     */
    WebView												mWebView;

    private Tencent										mTencent;
    private IWXAPI										api;

    /**
     * loadEntityFromIntent, the only method here that assigns these three fields, leaves at most
     * one of them non-null; every other method acts on whichever one is set.
     */
    GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity mInsurancePlanDetailEntity;
    GetPlanDetailLiveNetRecevier.LivePlanDetailEntity	mLivePlanDetailEntity;
    GetPlanDetailEduNetRecevier.EduPlanDetailEntity 	mEduPlanDetailEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planning_detail_h5);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Contact planner and add products both open FindAdvisorActivity, but only add products
        // starts it for a result.
        if (id == R.id.tvContactPlanner) {
            Intent intent = new Intent(rootActivity, FindAdvisorActivity.class);
            startActivity(intent);
        } else if (id == R.id.tvConfirm) {
            initRefreshView();
        } else if (id == R.id.tvAddProducts) {
            Intent intent = new Intent(rootActivity, FindAdvisorActivity.class);
            startActivityForResult(intent, 666);
        }
    }

    /**
     * Reopens the design screen that matches the current plan type and passes the plan along as an
     * extra; when no plan is set, the tap does nothing.
     */
    private void initRefreshView() {
        if (mInsurancePlanDetailEntity != null) { // 保险-重新设计
            startActivity(new Intent(rootActivity, InsurancePlanningActivity.class)
                    .putExtra(InsurancePlanningStep1Activity.PARAMS_KEY_DETAIL_ENTITY, mInsurancePlanDetailEntity));
        } else if (mLivePlanDetailEntity != null) { // 年金-重新设计
            startActivity(new Intent(rootActivity, LivePlanningActivity.class)
                    .putExtra("PARAMS_KEY_DETAIL_ENTITY", mLivePlanDetailEntity));
        } else if (mEduPlanDetailEntity != null) { // 教育-重新设计
            startActivity(new Intent(rootActivity, EduPlanningActivity.class)
                    .putExtra("PARAMS_KEY_DETAIL_ENTITY", mEduPlanDetailEntity));
        }


    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        // If the application does not implement ApiIdProvider, both SDK handles are created with a
        // null app id.
        api = WXAPIFactory.createWXAPI(this, (application instanceof ApiIdProvider) ? ((ApiIdProvider) application).getWxApiId() : null);
        mTencent = Tencent.createInstance((application instanceof ApiIdProvider) ? ((ApiIdProvider) application).getQQApiId() : null, rootActivity);

        Intent intent = getIntent();
        showTitleRes(R.string.app_name); // 2.修改标题
        // This menu button opens the share dialog through onMenuClick.
        vMenu.setText("\u5206\u4eab");

        // Caching is off, so each load fetches the page again; JavaScript must stay enabled for
        // the closeDown() call made in onPageFinished.
        WebSettings webSettings = mWebView.getSettings(); // 3.加载网页的属性
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true); // 3.1-支持js
        webSettings.setDomStorageEnabled(true); // 3.2-支持DomStorage：可开启H5的localStorage
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Mixed content mode and third-party cookies exist only from API 21 (Lollipop), so older
        // devices skip both calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 3.21-设置mixed content mode为mode: WebSettings.MIXED_CONTENT_ALWAYS_ALLOW 允许加载http,https资源   WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE  混合内容将兼容模式处理web浏览器 mWebView.getSettings().setMixedContentMode(0)=====  0代表MIXED_CONTENT_ALWAYS_ALLOW；1代表=MIXED_CONTENT_NEVER_ALLOW；2代表=MIXED_CONTENT_COMPATIBILITY_MODE=====
            CookieManager cookieManager = CookieManager.getInstance(); // 5.2-设置发起http和https请求cookie协议一致问题
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
        // The page is loaded last, so every setting above already applies to the first request.
        loadEntityFromIntent(intent);
    }

    private void loadEntityFromIntent(Intent intent) {
        // A missing extra or any other type leaves every entity field untouched; a recognised
        // type replaces the previous plan and clears the other two fields.
        Serializable serializable = intent.getSerializableExtra(PARAM_ENTITY);
        if (serializable instanceof GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity) {
            mInsurancePlanDetailEntity = (GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity) serializable;
            mEduPlanDetailEntity = null;
            mLivePlanDetailEntity = null;
        } else if (serializable instanceof GetPlanDetailEduNetRecevier.EduPlanDetailEntity) {
            mEduPlanDetailEntity = (GetPlanDetailEduNetRecevier.EduPlanDetailEntity) serializable;
            mInsurancePlanDetailEntity = null;
            mLivePlanDetailEntity = null;
        } else if (serializable instanceof GetPlanDetailLiveNetRecevier.LivePlanDetailEntity) {
            mLivePlanDetailEntity = (GetPlanDetailLiveNetRecevier.LivePlanDetailEntity) serializable;
            mInsurancePlanDetailEntity = null;
            mEduPlanDetailEntity = null;
        }
        // Picks the share URL of whichever plan is set. If no plan is set or its URL is empty,
        // strUrl stays the empty string it starts as.
        String strUrl = "";
        if (mEduPlanDetailEntity != null && !android.text.TextUtils.isEmpty(mEduPlanDetailEntity.getShareUrl())) {
            strUrl = mEduPlanDetailEntity.getShareUrl();
        } else if (mLivePlanDetailEntity != null && !android.text.TextUtils.isEmpty(mLivePlanDetailEntity.getShareUrl())) {
            strUrl = mLivePlanDetailEntity.getShareUrl();
        } else if (mInsurancePlanDetailEntity != null && !android.text.TextUtils.isEmpty(mInsurancePlanDetailEntity.getShareUrl())) {
            strUrl = mInsurancePlanDetailEntity.getShareUrl();
        }
        mWebView.loadUrl(strUrl);// 加载需要显示的网页
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((ScrollView) mWebView.getParent().getParent()).fullScroll(ScrollView.FOCUS_UP);// 滚到最上端
        mWebView.loadUrl("about:blank");
        loadEntityFromIntent(intent);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initListeners() {
        findViewById(R.id.tvContactPlanner).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);
        findViewById(R.id.tvAddProducts).setOnClickListener(this);
        //WebViewClient主要帮助WebView处理各种通知、请求事件

        mWebView.setWebViewClient(new WebViewClient() {
            // Built once in the instance initializer, so the same wait dialog is reused for every
            // page load of this web view.
            private Dialog loadingDialog;

            {
                loadingDialog = DialogFactory.createWaitDialog(rootActivity);
            }

            /**
             * 开始载入页面调用的，我们可以设定一个loading的页面，告诉用户程序在等待网络响应。
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The showing check stops a second show when onPageStarted fires again before
                // onPageFinished.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.setCancelable(false);
                    loadingDialog.setCanceledOnTouchOutside(false);
                    loadingDialog.show();
                }

            }

            /**
             * 在页面加载结束时调用。我们可以关闭loading 条，切换程序动作。
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
                // The footer work runs 100 ms after the page finishes and is posted on the web
                // view's UI-thread queue. Since onPageFinished can fire more than once, this block
                // can run again.
                mWebView.postDelayed(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 在mWebView加载完成之后，显示底部按钮
                         */
                        CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
                        // For planners, the add-products footer appears only when the current
                        // plan's product list is null or empty. Requesters always get the redesign
                        // footer, and other platforms get no footer.
                        if (currentPlatform == CurrentPlatformModel.FinancialPlanner) { // 理财顾问
                            if (mEduPlanDetailEntity != null && (mEduPlanDetailEntity.getEducationPortfolioList() == null || mEduPlanDetailEntity.getEducationPortfolioList().size() == 0))
                                findViewById(R.id.vFooterAddProducts).setVisibility(View.VISIBLE);
                            else if (mLivePlanDetailEntity != null && (mLivePlanDetailEntity.getRetirePortfolioList() == null || mLivePlanDetailEntity.getRetirePortfolioList().size() == 0))
                                findViewById(R.id.vFooterAddProducts).setVisibility(View.VISIBLE);
                            else if (mInsurancePlanDetailEntity != null && (mInsurancePlanDetailEntity.getInsuranceRecommend() == null || mInsurancePlanDetailEntity.getInsuranceRecommend().size() == 0))
                                findViewById(R.id.vFooterAddProducts).setVisibility(View.VISIBLE);
                        } else if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) // 理财需求方
                            findViewById(R.id.vFooterRedesign).setVisibility(View.VISIBLE);

                        // Calls closeDown() in the loaded page, which only works if that page
                        // defines the function.
                        mWebView.loadUrl("javascript:closeDown();");
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mWebView.getLayoutParams();
                        // Converts 60 dp to pixels using the screen density, so density 3.0 gives
                        // 180 px and a bottom margin of -180. The web view then extends 60 dp past
                        // the bottom of its slot.
                        linearParams.bottomMargin = (int) -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()); // 动态设置底部边距
                        mWebView.setLayoutParams(linearParams);
                    }
                }, 100);

            }
        });

    }

    @Override
    public void onMenuClick() {
        // Despite its name, hideEmptyView opens the share dialog.
        hideEmptyView();
    }

    private ShareDialogHelper shareControl;

    private void hideEmptyView() {
        // Created on the first menu click and reused after that. It gets this activity as its
        // ShareContentProvider and the SDK handles from initData, so initData must have run before
        // the menu is used.
        if (shareControl == null) {
            shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, false);
        }
        shareControl.showShareDialogAt(1, 1);
    }


    @Override
    public String doProcessingShareURL() {
        // The three share getters use the same insurance, live, education order. Since at most one
        // plan is set, their results describe the same plan, and each returns an empty string when
        // none is set.
        if (mInsurancePlanDetailEntity != null) {
            return mInsurancePlanDetailEntity.getShareUrl();
        } else if (mLivePlanDetailEntity != null) {
            return mLivePlanDetailEntity.getShareUrl();
        } else if (mEduPlanDetailEntity != null) {
            return mEduPlanDetailEntity.getShareUrl();
        }
        return "";
    }

    @Override
    public String doProcessingThumbURL() {
        // No thumbnail is supplied, whatever the plan.
        return "";
    }


    @Override
    public String doProcessingShareContent() {
        if (mInsurancePlanDetailEntity != null) {
            return mInsurancePlanDetailEntity.getShareDescription();
        } else if (mLivePlanDetailEntity != null) {
            return mLivePlanDetailEntity.getShareDescription();
        } else if (mEduPlanDetailEntity != null) {
            return mEduPlanDetailEntity.getShareDescription();
        }
        return "";
    }

    @Override
    public String doProcessingShareTitle() {
        if (mInsurancePlanDetailEntity != null) {
            return mInsurancePlanDetailEntity.getShareTitle();
        } else if (mLivePlanDetailEntity != null) {
            return mLivePlanDetailEntity.getShareTitle();
        } else if (mEduPlanDetailEntity != null) {
            return mEduPlanDetailEntity.getShareTitle();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Clears the page content and history, removes the view from its parent and then
            // destroys it. Setting the field to null makes the null check skip this teardown if it
            // runs again.
            mWebView.loadDataWithBaseURL(null, "", "mCustomText/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
