/*
 * Shows a model portfolio's H5 page in a WebView that sits as the header of a ListView, with the
 * portfolio's comments as the list rows below it. initData reads the portfolio bean from the
 * intent, builds the page URL and loads it; each time a page finishes loading, loadReplies fetches
 * comments, the like state and counts, and caches them in the bean's commonReplyInfo, which
 * onCheckedChanged compares against before sending like requests. The page calls back into this
 * activity through methods exposed to script as "android": it can store the advisor id, set share
 * text and open other screens. initView must run before initData, because initData uses the views
 * it finds.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.NeedLoginRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonLikeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonReplyNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetCommonReplyInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetReleaseInsuranceProductDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.CommentsView;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ForbidHorizontalScrollWebView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiIdProvider;
import unnamed.ChimoLogger;
import unnamed.FinanceTalkCommentAdapter;
import unnamed.KeyboardUtils;
import unnamed.NetUtil;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewUtils;

/**
 * The activity is its own click, like-checkbox, comment-dialog and dialog-state listener, and it
 * gives the share dialog its title, text and URL.
 */
public class PortfolioDetailH5Activity extends CommonFinanceSecretActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommentDialog.OnCommentListener,
        CommentDialog.OnStateChangeListener, ShareContentProvider {
    public static final String NESSARY_PARAMS = "NewsDetailActivity_NESSARY_PARAMS";
    private ForbidHorizontalScrollWebView webView;
    /**
     * Set only when the page calls advisory(); until then, tapping the consult button does
     * nothing.
     */
    private String advisoryId;
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * Holds the share data: created in initData, then shareInfo() overwrites its title and
     * description when the page sends them.
     */
    protected H5Bean mH5Bean;
    private String linkUrl;
    private ListView mListView;
    TextView tvComment;
    CheckBox cbLike;
    private View vConsultAdviser, vShare, vCommentBottomParent;
    private FinanceTalkCommentAdapter mAdapter;
    private ShareDialogHelper shareControl;
    /**
     * Portfolio passed in the intent extra; its id is the recordId for every reply and like
     * request, and its commonReplyInfo caches the last loaded reply data.
     */
    FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean mRevenueListBean;
    /**
     * Lives in the list header; shown only when there is at least one top-level comment.
     */
    private View vDivider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_portfolio_detail);
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.listView);
        tvComment = (TextView) findViewById(R.id.tvComment);
        cbLike = (CheckBox) findViewById(R.id.cbLike);
        vCommentBottomParent = findViewById(R.id.vCommentBottomParent);
        vShare = findViewById(R.id.vShare);
        vConsultAdviser = findViewById(R.id.vConsultAdviser);

        tvComment.setOnClickListener(this);
        vShare.setOnClickListener(this);
        // The WebView is placed in the list header, so the H5 page scrolls together with the
        // comments under it.
        View mListHeaderView = View.inflate(rootActivity, R.layout.layout_header_news_detail, null);
        webView = (ForbidHorizontalScrollWebView) mListHeaderView.findViewById(R.id.webView);
        vDivider = mListHeaderView.findViewById(R.id.vDivider);
        mListView.addHeaderView(mListHeaderView);
        // The adapter starts with no data; showReplies fills it through replaceAll.
        mAdapter = new FinanceTalkCommentAdapter(rootActivity, null);
        mListView.setAdapter(mAdapter);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initData() {
        FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
        // The WeChat and QQ ids are read only when the application implements ApiIdProvider;
        // otherwise null is passed to the SDK factories.
        String wxApi = app instanceof ApiIdProvider ? ((ApiIdProvider) app).getWxApiId() : null;
        api = WXAPIFactory.createWXAPI(this, wxApi);

        String qqApi = app instanceof ApiIdProvider ? ((ApiIdProvider) app).getQQApiId() : null;
        this.mTencent = Tencent.createInstance(qqApi, rootActivity);

        mRevenueListBean = (FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean) getIntent()
                .getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        // Hides the consult button when the portfolio has no advisor id or the id is "0"; the
        // check is skipped entirely if no bean came in the intent.
        if (mRevenueListBean != null
                && (TextUtils.isEmpty(mRevenueListBean.getAdvisorId()) || TextUtils.equals("0",
                        mRevenueListBean.getAdvisorId())))
            vConsultAdviser.setVisibility(View.GONE);
        showTitle("产品组合详情");

        // Falls back to the share URL when the portfolio has no page URL.
        linkUrl = mRevenueListBean.getUrl();
        if (TextUtils.isEmpty(linkUrl))
            linkUrl = mRevenueListBean.getShareUrl();

        // mH5Bean is built before userType is appended, so the link it keeps has none of the
        // parameters added below.
        mH5Bean = new H5Bean("", mRevenueListBean.getRiskProfileName(), linkUrl);

        // userType is read from a freshly created sender's default params and joined with "&", so
        // linkUrl must already carry a query string; for example "p?id=7" becomes
        // "p?id=7&userType=X".
        String userType = (String) CommonSenderFactory.createCommonSender().get("userType");
        linkUrl += "&userType=" + userType;

        // loadReplies registers this listener again after it sets the checkbox from server data.
        cbLike.setOnCheckedChangeListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Lets page script call this activity's @JavascriptInterface methods as window.android.
        webView.addJavascriptInterface(this, "android");

        // Replies are reloaded after every finished page load, including navigation inside the
        // WebView.
        webView.setWebViewListener(new ForbidHorizontalScrollWebView.WebViewListenerImpl() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadReplies(mRevenueListBean.getId());
            }
        });

        // The loaded URL continues the example above as "p?id=7&userType=X&share=false&from=app".
        webView.loadUrl(linkUrl + "&" + "share" + "=" + "false" + "&" + "from" + "=" + "app");
    }

    @Override
    public void initListeners() {
        vConsultAdviser.setOnClickListener(this);
        findViewById(R.id.vComment).setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; with no history the activity finishes,
        // and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            } else {
                this.finish();// 结束这个页面
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The return button closes the activity through hideEmptyView, and the share button opens
        // the share dialog through initRefreshView.
        if (id == R.id.profole_return) {
            hideEmptyView();
        } else if (id == R.id.vShare) {
            initRefreshView();
        } else if (id == R.id.vConsultAdviser) {
            // Without an advisor id from the page there is nowhere to navigate, so the tap is
            // ignored.
            if (TextUtils.isEmpty(advisoryId)) {
                return;
            }
            new AdvisorInfoGoToControl(rootActivity, advisoryId, true, AdvisorInfoGoToControl.NavTarget.CONSULT)
                    .start();
        } else if (id == R.id.vComment || id == R.id.tvComment) {
            // Logged-out users get a login request instead of the comment dialog.
            if (needLogin()) {
                postRootEvent(new NeedLoginRootEvent());
                return;
            }
            // show() returns the dialog, so it can be kept for the state listener; the dialog's
            // own listener forwards each comment to sendReply.
            CommentDialog commentDialog = new CommentDialog(rootActivity, new CommentDialog.OnCommentListener() {
                @Override
                public void onComment(String parentId, String content) {
                    sendReply(parentId, content);
                }
            }).show();
            commentDialog.setOnStateChangeListener(this);
            // The bottom comment bar is hidden at once; onStateChange restores it when the dialog
            // closes.
            vCommentBottomParent.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a comment on this portfolio; an empty parentId makes a top-level comment, otherwise a
     * reply to that comment. On response it shows a toast and reloads replies, so the list and
     * counts refresh.
     */
    public void sendReply(String parentId, final String content) {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("recordId", mRevenueListBean.getId());
        commonSender.setParam("content", content);
        commonSender.setParam("recordType", "ModelPortfolio");
        if (!TextUtils.isEmpty(parentId))
            commonSender.setParam("replyId", parentId);// 评论回复
        new CommonReplyNetRecevier().netDoReply(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int status, String msg, T jsonObject) {
                super.onResponse(status, msg, jsonObject);
                toast(rootActivity, "评论成功");
                loadReplies(mRevenueListBean.getId());
            }
        });
    }

    /**
     * 加载回复信息
     */
    private void loadReplies(final String recordId) {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("recordId", recordId);
        commonSender.setParam("recordType", "ModelPortfolio");// 回复内容类型
        new GetCommonReplyInfoNetRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int status, String msg, T jsonObject) {
                super.onResponse(status, msg, jsonObject);
                // Stores the new data in the bean before setChecked, so the onCheckedChanged call
                // that setChecked may trigger sees matching like states and sends no request.
                GetCommonReplyInfoNetRecevier.CommonReplyInfo datas = ((GetCommonReplyInfoNetRecevier) jsonObject).datas;
                mRevenueListBean.commonReplyInfo = datas;
                showReplies(datas);

                ViewUtils.setText(cbLike, datas.getLikes());
                ViewUtils.setText(cbLike, datas.getLikes());
                cbLike.setChecked(datas.isLike());
                cbLike.setOnCheckedChangeListener(PortfolioDetailH5Activity.this);
                ViewUtils.setText(tvComment, datas.getReplys());
            }
        });
    }

    /**
     * 显示评论与子评论
     */
    private void showReplies(GetCommonReplyInfoNetRecevier.CommonReplyInfo result) {
        // Groups second-level replies under the first-level reply whose replyId equals their
        // topReplyId; for example, level-1 A with replyId 5 and level-2 replies with topReplyIds 5
        // and 9 give A one child, and the reply with 9 is attached to no comment unless a level-1
        // reply with id 9 exists.
        List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean> level1s = result
                .getReplyLevel1();
        List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean> level2s = result
                .getReplyLevel2();
        // With no top-level comments the divider is hidden and the adapter is not updated, so the
        // list keeps what it showed before.
        if (level1s == null || level1s.size() == 0) {
            vDivider.setVisibility(View.GONE);
            return;
        }
        vDivider.setVisibility(View.VISIBLE);
        for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean level1 : level1s) {
            // New lists are made for each top-level comment, and the setters get the same growing
            // lists on each match; a comment with no matching replies has its setters never
            // called.
            List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean> level2ForField = new ArrayList<>();
            List<CommentsView.CommentsBean> level2ForFieldForView = new ArrayList<>();
            for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean level2 : level2s) {
                if (TextUtils.equals(level1.getReplyId(), level2.getTopReplyId())) {
                    level2ForField.add(level2);
                    level1.setSubReplyLevels(level2ForField);

                    // 把回复和回复信息聚合填充到视图模型
                    CommentsView.UserBean parent = new CommentsView.UserBean(); // 被回复者信息
                    parent.setUserId(level2.getToReplyUserId());
                    parent.setUserName(level2.getToReplyUserName());
                    CommentsView.UserBean common = new CommentsView.UserBean(); // 回复者信息
                    common.setUserId(level2.getReplyUserId());
                    common.setUserName(level2.getReplyUserName());
                    CommentsView.CommentsBean comment = new CommentsView.CommentsBean();
                    comment.setCommentsId(level2.getReplyId());
                    comment.setContent(level2.getReplyContent());
                    comment.setCommentsUser(common);
                    comment.setReplyUser(parent);
                    level2ForFieldForView.add(comment);
                    level1.setSubReplyLevelsForView(level2ForFieldForView);
                }
            }
        }
        mAdapter.replaceAll(level1s);
    }

    /**
     * 显示分享弹窗
     */
    private void initRefreshView() {
        // The share dialog helper is created on first use and reused after that.
        if (shareControl == null) {
            shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, false);
        }

        shareControl.showShareDialogAt(1, 1);
    }

    private void hideEmptyView() {
        finish();
    }

    /**
     * The share dialog reads these values, so shareInfo() must arrive before sharing for the
     * page's title and text to be used; the thumbnail is always empty.
     */
    @Override
    public String doProcessingShareURL() {
        return mH5Bean.shareUrl;
    }

    @Override
    public String doProcessingShareContent() {
        return mH5Bean.shareDescription;
    }

    @Override
    public String doProcessingShareTitle() {
        return mH5Bean.shareTitle;
    }

    @Override
    public String doProcessingThumbURL() {
        return "";
    }

    // 回复对话框打开关闭事件
    @Override
    public void onStateChange(boolean isOpen) {
        // While the comment dialog is open the bottom bar stays hidden; on close the bar returns
        // and the soft keyboard is dismissed.
        if (isOpen) {
            vCommentBottomParent.setVisibility(View.GONE);
        } else {
            vCommentBottomParent.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(rootActivity, getWindow().getDecorView());
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton button, boolean isChecked) {
        // When logged out, a login request is posted and a check is undone, so the box never shows
        // liked without a request.
        if (needLogin()) {
            postRootEvent(new NeedLoginRootEvent());
            if (isChecked)
                button.setChecked(false);
            return;
        }

        // Skips changes that match the cached state, such as those made by setChecked in
        // loadReplies.
        boolean isLike = mRevenueListBean.commonReplyInfo.isLike();
        if (isLike == isChecked) {
            return;
        }
        // The cache is updated before the request and the box is disabled until the response
        // re-enables it, which stops a second toggle while a request is pending.
        mRevenueListBean.commonReplyInfo.setLike(isChecked);
        button.setEnabled(false);

        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("recordId", mRevenueListBean.getId());
        commonSender.setParam("recordType", "ModelPortfolio");
        if (isChecked) {
            new CommonLikeNetRecevier().netDoLike(rootActivity, commonSender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int status, String msg, T jsonObject) {
                    super.onResponse(status, msg, jsonObject);
                    button.setEnabled(true);
                    CommonLikeNetRecevier result = (CommonLikeNetRecevier) jsonObject;
                    // The response's datas becomes the checkbox text, replacing the value set from
                    // loadReplies.
                    ViewUtils.setText(button, result.datas);
                }
            });
        } else {
            new CommonLikeNetRecevier().netDoUnlike(rootActivity, commonSender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int status, String msg, T jsonObject) {
                    super.onResponse(status, msg, jsonObject);
                    button.setEnabled(true);
                    CommonLikeNetRecevier result = (CommonLikeNetRecevier) jsonObject;
                    ViewUtils.setText(button, result.datas);
                }
            });
        }

    }

    @Override
    public void onComment(String parentId, String content) {
        sendReply(parentId, content);
    }

    @JavascriptInterface
    public void consult(String id) {
        // Navigation stops only when a portfolio bean exists and its advisor id is empty;
        // otherwise the id from the page is used.
        if (mRevenueListBean != null && TextUtils.isEmpty(mRevenueListBean.getAdvisorId()))
            return;
        ChimoLogger.log("consult() called with: " + "id = [" + id + "]", new Object[0]);
        new AdvisorInfoGoToControl(rootActivity, id, true, AdvisorInfoGoToControl.NavTarget.CONSULT).start();
    }

    @JavascriptInterface
    public void gotoProductPortfolioDetail(final String url) {
        ChimoLogger.log("gotoProductPortfolioDetail() called with: " + "url = [" + url + "]", new Object[0]);
        if (TextUtils.isEmpty(url))
            return;
        String title = "产品组合详情";
        H5Bean h5Bean = new H5Bean("", title, url);
        h5Bean.isShowShare = true;
        h5Bean.isBottomConcatAdviser = true;
        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    /**
     * 历史调仓
     */
    @JavascriptInterface
    public void gotoProductChangeHistory(final String url) {
        ChimoLogger.log("gotoProductChangeHistory() called with: " + "url = [" + url + "]", new Object[0]);
        if (TextUtils.isEmpty(url))
            return;
        String title = "调仓历史";
        H5Bean h5Bean = new H5Bean("", title, url);
        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    @JavascriptInterface
    public void advisory(final String id) {
        ChimoLogger.log("====>consult:" + id, new Object[0]);
        advisoryId = id;
    }

    @JavascriptInterface
    public void detail(final String id) {
        ChimoLogger.log("====>detail:" + id, new Object[0]);
        new AdvisorInfoGoToControl(rootActivity, id, false, AdvisorInfoGoToControl.NavTarget.DETAIL).start();
    }

    @JavascriptInterface
    public void shareInfo(final String shareInfo) {
        ChimoLogger.log("====>shareInfo:", new Object[0]);
        ChimoLogger.log("====>" + shareInfo, new Object[0]);
        H5Bean tempH5Bean = new Gson().fromJson(shareInfo, H5Bean.class);

        mH5Bean.shareTitle = tempH5Bean.shareTitle;
        mH5Bean.shareDescription = tempH5Bean.shareDescription;
    }

    /**
     * 打开一个内置H5页面
     * 
     * @param url
     *            目标H5地址
     * @param title
     *            标题
     */
    @JavascriptInterface
    public void newPage(final String url, String title) {
        ChimoLogger.log("newPage() called with: " + "url = [" + url + "], title = [" + title + "]", new Object[0]);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        H5Bean h5Bean = new H5Bean("", title, url);
        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    /**
     * 产品详情跳转
     * 
     * @param id
     *            产品详情id
     * @param type
     *            产品类型
     */
    @JavascriptInterface
    public void gotoFundDetail(String fundCode, String tranDate, String id, String type) {
        ChimoLogger.log("gotoFundDetail() called with: " + "id = [" + id + "], type = [" + type + "]", new Object[0]);
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(type)) {
            return;
        }

        MdlPdtCommonEntity commonEntity = new MdlPdtCommonEntity();
        commonEntity.id = id;
        commonEntity.type = type;

        if (TextUtils.equals(commonEntity.getType(), "IS")) {
            loadInsuranceDetail(commonEntity);
        } else {
            new MdlPdtProductorJumpController(rootActivity, commonEntity).goToPage();
        }
    }

    /**
     * Requests insurance product detail without the default clientId param, then rewrites each
     * intro image path into an absolute http URI on a fixed host before opening the detail screen.
     */
    private void loadInsuranceDetail(MdlPdtCommonEntity commonEntity) {
        CommonSender senderInfo = CommonSenderFactory.createCommonSender();
        senderInfo.removeParam("clientId");
        senderInfo.setParam("productId", commonEntity.getId());
        senderInfo.setParam("productType", commonEntity.getType());

        new GetReleaseInsuranceProductDetailNetRecevier().netDo(rootActivity, senderInfo, new NetResopnseImplListener() {

            @Override
            public <T> void onResponse(int status, String msg, T jsonObject) {
                super.onResponse(status, msg, jsonObject);
                GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity detailEntity = ((GetReleaseInsuranceProductDetailNetRecevier) jsonObject).datas;
                List<String> introduceImgs = detailEntity.getIntroduceImgs();
                if (introduceImgs != null) {
                    // Each entry is replaced in place, so the list passed on holds full URIs
                    // rather than relative paths.
                    for (int i = 0; i < introduceImgs.size(); i++) {
                        introduceImgs.set(i, NetUtil.createUri("http", "www.app-host.example/app/webapi", -1,
                                "" + introduceImgs.get(i), null, null).toString());
                    }
                }
                openInsuranceDetail(detailEntity);
            }
        });
    }

    /**
     * Opens the shared top-control activity with a fragment index extra and the serialized detail
     * entity for that fragment to read.
     */
    private void openInsuranceDetail(GetReleaseInsuranceProductDetailNetRecevier.InsuranceProductDetailEntity detailEntity) {
        Intent detailRelevantIntent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        detailRelevantIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3145);
        detailRelevantIntent.putExtra("EXTRA_KEY_SERIALIZABLE", detailEntity);
        rootActivity.startActivity(detailRelevantIntent);
    }
}
