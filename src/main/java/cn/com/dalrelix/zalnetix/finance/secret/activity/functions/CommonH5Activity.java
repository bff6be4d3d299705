/*
 * Hosts a WebView page described by an H5Bean from the intent. Depending on the bean's flags and
 * whether a planner is logged in, the top menu becomes send or share and the bottom bar becomes
 * edit or consult-adviser. The page's script calls into this activity through a JavaScript bridge
 * named "android" to retitle the page, open more pages of this activity, update share details or
 * adviser visibility, and move to other screens. Bridge calls arrive off the main thread, so UI
 * changes are posted back to it. Back presses walk the web history first and restore titles from a
 * stack.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl.NavTarget;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeAdvisorInvestTempRootEvent;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest.MdlpdtInvestTemplateTypeInputFragment;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.Stack;

import unnamed.ApiIdProvider;
import unnamed.ChimoLogger;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewUtils;

/**
 * web
 */
public class CommonH5Activity extends CommonFinanceSecretActivity
        implements View.OnClickListener, ShareContentProvider {

    protected TextView tvConfirm;

    protected WebView mWebView;

    protected View vBottomMenu;
    //微信api
    protected IWXAPI api;

    private Tencent mTencent;

    //分享
    protected View vShare;
    //分享弹框
    protected ShareDialogHelper shareControl;

    /**
     * Read once in initData and then changed by bridge calls such as advisory and shareInfo;
     * click, menu and share handling read those later values.
     */
    protected H5Bean mH5Bean;

    //用于标题切换
    private Stack<String> titles = new Stack<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5);
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.webView);
        vBottomMenu = findViewById(R.id.vBottomMenu);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        vShare = findViewById(R.id.vShare);
    }

    @Override
    public void initData() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        String apiId = null;
        //微信id
        if (application instanceof ApiIdProvider) {
            ApiIdProvider wxApiIdProvider = (ApiIdProvider) application;
            apiId = wxApiIdProvider.getWxApiId();
        }
        //初始化微信Api
        api = WXAPIFactory.createWXAPI(this, apiId);
        //QQid
        String QQApiId = null;
        // Both ids stay null when the application does not implement ApiIdProvider, and the SDK
        // factories are then called with null.
        if (application instanceof ApiIdProvider) {
            ApiIdProvider wxApiIdProvider = (ApiIdProvider) application;
            QQApiId = wxApiIdProvider.getQQApiId();
        }
        //QQApi
        mTencent = Tencent.createInstance(QQApiId, rootActivity);
        // The bean must be present; it is used below without a null check.
        mH5Bean = (H5Bean) getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        ViewUtils.setVisibility(vMenu, View.GONE);
        ViewUtils.setVisibility(vBottomMenu, View.GONE);
        showTitle(mH5Bean.title);

        // Chat pages label the menu send and share pages show an icon. vMenu stays hidden here
        // unless the chat branch below applies, or until shareInfo reveals it.
        if (mH5Bean.isFromChat) {
            ViewUtils.setText(vMenu, "发送");
        } else {
            //设置分享
            if (mH5Bean.isShowShare) {
                ViewUtils.setText(vMenu, "");
                Drawable drawable = getResources().getDrawable(R.drawable.fragment_report_share);
                //缩小至75%
                int selfWidth = (int) (drawable.getIntrinsicWidth() * 0.75);
                int selfHeight = (int) (drawable.getIntrinsicHeight() * 0.75);
                ViewUtils.setTextDrawable(vMenu, null, null, drawable, null, selfWidth, selfHeight);
            }
        }

        //可编辑,底部显示编辑按钮
        if (mH5Bean.editable) {
            // Explicit edit text wins. Without it, the button text is set only for a logged-in
            // planner, though the bar is shown either way.
            if (!TextUtils.isEmpty(mH5Bean.editText)) {
                ViewUtils.setText(tvConfirm, mH5Bean.editText);
            } else {
                if (isPlannerLogin()) {
                    ViewUtils.setText(tvConfirm, "编辑");
                }
            }
            ViewUtils.setVisibility(vBottomMenu, View.VISIBLE);
        } else if (mH5Bean.isBottomConcatAdviser && !this.isPlannerLogin()) {
            ViewUtils.setText(tvConfirm, "咨询理财师");
            ViewUtils.setVisibility(vBottomMenu, View.VISIBLE);
        } else if (mH5Bean.isFromChat) {
            //聊天中H5分享
            ViewUtils.setVisibility(vMenu, View.VISIBLE);
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Caching is off, so each load and reload fetches fresh content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Script can call only the methods marked @JavascriptInterface, under the name "android".
        mWebView.addJavascriptInterface(CommonH5Activity.this, "android");
        // This hook is called before the first load so subclasses can prepare the view; it is
        // empty here.
        initRefreshView();
        mWebView.loadUrl(mH5Bean.url);
    }

    // 自定义 Action
    public void onCustomAction(String args1, String args2, String args3) {
        //由子类实现
    }

    @JavascriptInterface
    public void consult(String advisors_appUserId) {
        new AdvisorInfoGoToControl(rootActivity, advisors_appUserId, true, NavTarget.CONSULT).start();
    }

    /**
     * 改变当前 Activity 的标题
     */
    @JavascriptInterface
    public void changeTitle(final String title) {
        ChimoLogger.debug("changeTitle() called with: title = [" + title + "]");
        if (TextUtils.isEmpty(title)) {
            return;
        }

        // The outgoing title is pushed before the change so closeActivity can restore it on web
        // back. Each call with a non-empty title pushes one entry.
        titles.push(getTitle().toString());

        // Bridge calls run on a WebView background thread, so the title change is posted to the UI
        // thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                showTitle(title);
            }
        });
    }

    /**
     * 从 H5 打开一个新的 H5 页面：
     */
    @JavascriptInterface
    public void gotoProductPortfolioDetail(String url) {
        ChimoLogger.debug("gotoProductPortfolioDetail() called with: url = [" + url + "]");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //可分享
        H5Bean h5Bean = new H5Bean("", "产品组合详情", url);
        h5Bean.isShowShare = true;
        //底部联系理财师
        h5Bean.isBottomConcatAdviser = true;
        // Opens a further copy of this activity on top, sharable and showing the adviser bar for
        // clients.
        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra(
                "EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    /**
     * 从 H5 打开一个新的 H5 页面：
     */
    @JavascriptInterface
    public void gotoProductChangeHistory(String url) {
        ChimoLogger.debug("gotoProductChangeHistory() called with: url = [" + url + "]");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        H5Bean h5Bean = new H5Bean("", "调仓历史", url);
        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra(
                "EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    @JavascriptInterface
    public void advisory(String targetId) {
        ChimoLogger.debug("====>consult:" + targetId);
        // The id is stored even when empty; an empty id also turns off the adviser bar, since
        // onClick needs a target to consult.
        mH5Bean.targetId = targetId;
        //可能未传入参数
        if (TextUtils.isEmpty(targetId)) {
            mH5Bean.isBottomConcatAdviser = false;
        }
        //在主线程中更新UI
        rootActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For a planner the bottom bar is left as it is.
                if (!isPlannerLogin()) {
                    if (mH5Bean.isBottomConcatAdviser) {
                        ViewUtils.setVisibility(vBottomMenu, View.VISIBLE);
                    } else {
                        ViewUtils.setVisibility(vBottomMenu, View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 从H5页面创建方案
     */
    @JavascriptInterface
    public void createProposal() {
        ChimoLogger.debug("js call createProposal");
        //跳到方案列表
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3148);
        // This page is finished after the list opens, so back from the list does not return here.
        startActivity(intent);
        //关闭H5界面
        rootActivity.finish();
    }

    @JavascriptInterface
    public void detail(String targetId) {
        ChimoLogger.debug("====>detail:" + targetId);
        new AdvisorInfoGoToControl(rootActivity, targetId, false, NavTarget.DETAIL).start();
    }

    @JavascriptInterface
    public void shareInfo(String shareInfo) {
        ChimoLogger.debug("====>shareInfo:");
        ChimoLogger.debug("====>" + shareInfo);
        Gson gson = new Gson();

        // Only the share title and description are copied from the parsed JSON. isShowShare is
        // forced true, so the share branch below runs whenever the page is not editable.
        H5Bean shareH5Bean = gson.fromJson(shareInfo, H5Bean.class);
        mH5Bean.shareTitle = shareH5Bean.shareTitle;
        mH5Bean.shareDescription = shareH5Bean.shareDescription;
        mH5Bean.isShowShare = true;
        //在主线程中更新UI
        rootActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //可编辑
                if (mH5Bean.editable) {
                    ViewUtils.setVisibility(vBottomMenu, View.VISIBLE);
                    ViewUtils.setVisibility(vMenu, View.GONE);
                } else if (mH5Bean.isShowShare) {
                    //设置分享
                    if (mH5Bean.isBottomConcatAdviser && !isPlannerLogin()) {
                        ViewUtils.setVisibility(vMenu, View.GONE);
                        ViewUtils.setVisibility(vBottomMenu, View.VISIBLE);
                    } else {
                        ViewUtils.setVisibility(vMenu, View.VISIBLE);
                        ViewUtils.setVisibility(vBottomMenu, View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 从 H5 打开一个新的 H5 页面
     */
    @JavascriptInterface
    public void newPage(String url, String title) {
        ChimoLogger.debug("newPage() called with: url = [" + url + "], title = [" + title + "]");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The title is passed as given, including null.
        H5Bean h5Bean = new H5Bean("", title, url);
        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra(
                "EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    @Override
    public void initListeners() {
        // Either view may be absent from the layout, so each listener is attached only when the
        // view exists.
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(this);
        }

        if (vShare != null) {
            vShare.setOnClickListener(this);
        }
    }

    /**
     * 释放 WebView
     */
    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The page is blanked and its history cleared, then the view is detached from its
            // parent before destroy. Nulling the field makes the check above skip a second
            // teardown.
            mWebView.loadDataWithBaseURL(null, "", "mCustomText/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Returns null and does nothing here, as does hideEmptyView.
     */
    public String hideErrorView() {
        return null;
    }

    public void hideEmptyView() {

    }

    @Override
    public void closeActivity() {
        // Back goes through the web history first and pops the title pushed by changeTitle, if
        // any; the activity finishes only when there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();

            if (titles.size() > 0) {
                showTitle(titles.pop());
            }
        } else {
            finish();
        }
    }

    @Override
    public void onMenuClick() {
        // After the base handling, a chat page returns RESULT_OK and closes, while a share page
        // opens the share dialog.
        super.onMenuClick();
        if (mH5Bean.isFromChat) {
            setResult(RESULT_OK);
            finish();
        } else if ((mH5Bean.isShowShare)) {
            hideContentView();
        }
    }

    private void hideContentView() {
        // The dialog helper is created on first use and reused on later taps.
        if (shareControl == null) {
            shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, false);
        }
        shareControl.showShareDialogAt(1, 1);
    }

    @Override
    public String doProcessingThumbURL() {
        return mH5Bean.shareImgUrl;
    }

    @Override
    public String doProcessingShareURL() {
        // When no separate share link was given, the page's own url is shared.
        String shareUrl = mH5Bean.shareUrl;
        //没有传入第三方url
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = mH5Bean.url;
        }
        return shareUrl;
    }

    @Override
    public String doProcessingShareContent() {
        return mH5Bean.shareDescription;
    }

    @Override
    public String doProcessingShareTitle() {
        String title = mH5Bean.shareTitle;
        // An empty share title falls back to the page title.
        if (TextUtils.isEmpty(title)) {
            title = mH5Bean.title;
        }
        return title;
    }

    @Override
    public void onClick(View v) {
        // The share view behaves like the top menu. Any other clicked view, in practice tvConfirm,
        // is the bottom-bar action.
        if (v == vShare) {
            onMenuClick();
        } else if (mH5Bean != null) {
            //底部按钮,联系理财师
            if (mH5Bean.isBottomConcatAdviser && !TextUtils.isEmpty(mH5Bean.targetId)) {
                new AdvisorInfoGoToControl(rootActivity, mH5Bean.targetId, true, NavTarget.CONSULT).start();
            } else if (mH5Bean.cls != null) {
                //投资计划界面编辑
                if (Fragment.class.isAssignableFrom(mH5Bean.cls)) {
                    Bundle bundle = getIntent().getBundleExtra("EXTRA_KEY_BUNDLE");
                    MdlPdtStartActivityHelper.startFragment(this, null, MdlpdtInvestTemplateTypeInputFragment.class, bundle);
                } else if (Activity.class.isAssignableFrom(mH5Bean.cls)) {
                    // This activity's own intent is retargeted at the bean's class, so its extras
                    // travel along with the added id.
                    startActivity(getIntent().setClass(this, mH5Bean.cls).putExtra(
                            "EXTRA_KEY_STRING", mH5Bean.id));
                }
            }
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event instanceof ChangeAdvisorInvestTempRootEvent) {
            // After the template changes, the page is reloaded so it shows current data.
            mWebView.reload();
        }
    }

    /**
     * Empty here; subclasses can prepare refresh behaviour before the first load.
     */
    protected void initRefreshView() {

    }
}
