/*
 * Shows one of two screens, chosen by the type of the intent's serializable extra. One is a
 * financial case loaded in a web view, with threaded replies, a like toggle, a comment dialog and
 * a share dialog. The other is a read-only preview of a title and HTML body passed as string
 * extras. initView stores the extra and inflates the matching list header, then initData fills it;
 * in case mode it fetches the case detail, whose flat reply lists are merged into two-level
 * threads for the adapter. mFinancialCaseBean is shared state that each detail load replaces and
 * that the like, comment and share handlers read.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.NeedLoginRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonLikeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonReplyNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.CommentsView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ForbidHorizontalScrollWebView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import unnamed.ApiIdProvider;
import unnamed.ChimoLogger;
import unnamed.FinanceTalkCommentAdapter;
import unnamed.KeyboardUtils;
import unnamed.NetUtil;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewUtils;

/**
 * 传入的对象为 GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean 时展示其详情，
 * 否则预览传入的标题与富文本内容
 */
public class PreviewFinanceTalkActivity extends CommonFinanceSecretActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommentDialog.OnCommentListener, CommentDialog.OnStateChangeListener, ShareContentProvider {
    /**
     * Comment entry whose text is set to the reply count from the latest detail load.
     */
    TextView tvComment;
    /**
     * Like toggle whose text shows the like count; its change listener is attached only after the
     * first detail load, so that load's initial setChecked sends no request.
     */
    CheckBox cbLike;
    /**
     * Header views: in case mode only webView and vDivider are bound, while the rest are bound
     * only in preview mode and stay null otherwise, so code touching them must run in the matching
     * branch.
     */
    private ForbidHorizontalScrollWebView webView;
    private TextView tvTitle;
    private TextView tvWorkSpaceTips;
    private TextView tvViews;
    private TextView tvViewsTips;
    private TextView tvTime;
    private TextView tvName;
    private TextView tvJob;
    private TextView tvPhone;
    private TextView tvSkills;
    private ImageView ivHeader;
    private View vDivider;
    private View vCard;
    private RichEditor richEditor;

    /**
     * Share clients built by initRefreshView in case mode and later handed to the share helper.
     */
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * Created on the first share click and reused after that.
     */
    private ShareDialogHelper shareControl;
    /**
     * Bottom comment bar, hidden while the comment dialog has focus and for the whole of preview
     * mode.
     */
    private View vCommentBottomParent;
    private View vShare;

    /**
     * Starts as the bean from the intent and is replaced by the server's copy on each detail load;
     * it stays null in preview mode, which the share click checks.
     */
    GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean mFinancialCaseBean;

    private FinanceTalkCommentAdapter mAdapter;
    private ListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_finance_talk);
    }

    /**
     * Intent extra saved by initView and tested again by initData to take the same branch, so
     * initView must run before initData.
     */
    Serializable serializable;

    @Override
    public void initView() {
        this.serializable = getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");

        mListView = (ListView) findViewById(R.id.listView);
        findViewById(R.id.vComment).setOnClickListener(this);
        tvComment = (TextView) findViewById(R.id.tvComment);
        tvComment.setOnClickListener(this);
        cbLike = (CheckBox) findViewById(R.id.cbLike);

        vCommentBottomParent = findViewById(R.id.vCommentBottomParent);
        vShare = findViewById(R.id.vShare);

        View mHeaderView;
        // The header layout and the set of bound view fields depend on the extra's type; initData
        // repeats this same test.
        if (serializable instanceof GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean) {
            mHeaderView = View.inflate(rootActivity, R.layout.layout_header_news_detail, null);
            webView = (ForbidHorizontalScrollWebView) mHeaderView.findViewById(R.id.webView);
            vDivider = mHeaderView.findViewById(R.id.vDivider);
        } else {
            mHeaderView = View.inflate(rootActivity, R.layout.layout_header_finance_talk, null);
            tvTitle = (TextView) mHeaderView.findViewById(R.id.tvTitle);
            tvWorkSpaceTips = (TextView) mHeaderView.findViewById(R.id.tvWorkSpaceTips);
            tvViews = (TextView) mHeaderView.findViewById(R.id.tvViews);
            tvViewsTips = (TextView) mHeaderView.findViewById(R.id.tvViewsTips);
            tvName = (TextView) mHeaderView.findViewById(R.id.tvName);
            tvPhone = (TextView) mHeaderView.findViewById(R.id.tvPhone);
            tvTime = (TextView) mHeaderView.findViewById(R.id.tvTime);
            ivHeader = (ImageView) mHeaderView.findViewById(R.id.ivHeader);
            tvJob = (TextView) mHeaderView.findViewById(R.id.tvJob);
            tvSkills = (TextView) mHeaderView.findViewById(R.id.tvSkills);
            vDivider = mHeaderView.findViewById(R.id.vDivider);
            vCard = mHeaderView.findViewById(R.id.vCard);
            richEditor = (RichEditor) mHeaderView.findViewById(R.id.richEditor);
        }

        // The header scrolls with the reply rows; the adapter starts with no data until
        // showReplies fills it.
        mListView.addHeaderView(mHeaderView);
        mAdapter = new FinanceTalkCommentAdapter(rootActivity, null);
        mListView.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        if (serializable instanceof GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean) {
            showTitle("");
            this.mFinancialCaseBean = (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean) serializable;
            // The case page is loaded from its share URL, and this activity is exposed to the
            // page's JavaScript under the name android, which is how the page reaches consult.
            webView.loadUrl(mFinancialCaseBean.getShareUrl());
            webView.addJavascriptInterface(this, "android");

            // Fetches replies, like state and counts; the same call runs again after each sent
            // comment.
            loadFinancialCaseDetail(mFinancialCaseBean.getId());

            // The share clients are set up only in this branch, so the share helper gets them only
            // for a case.
            initRefreshView();
        } else {
            showTitle("预览");

            String title = getIntent().getStringExtra("EXTRA_KEY_STRING");
            String content = getIntent().getStringExtra("EXTRA_KEY_STRING2");

            ViewUtils.setText(tvTitle, title);

            // Preview mode hides the metadata, card, divider and comment bar, leaving only the
            // title and the body.
            vCard.setVisibility(View.GONE);
            tvWorkSpaceTips.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvViews.setVisibility(View.GONE);
            tvViewsTips.setVisibility(View.GONE);
            richEditor.setHtml(content);

            vDivider.setVisibility(View.GONE);
            vCommentBottomParent.setVisibility(View.GONE);
            // With input disabled, the rich editor acts as a read-only HTML viewer.
            richEditor.setInputEnabled(false);
        }
    }

    private void loadFinancialCaseDetail(String id) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("id", id);
        new GetFinancialCaseDetailNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int id, String tag, final T e) {
                super.onResponse(id, tag, e);
                GetFinancialCaseDetailNetRecevier obj = (GetFinancialCaseDetailNetRecevier) e;
                // Replaces the shared bean so later likes, comments and shares use the fresh id,
                // like flag and share fields.
                mFinancialCaseBean = obj.datas;
                showReplies(mFinancialCaseBean);

                ViewUtils.setText(cbLike, mFinancialCaseBean.getLikes());

                ViewUtils.setText(cbLike, mFinancialCaseBean.getLikes());
                // On reloads the listener is already attached, so this setChecked can call
                // onCheckedChanged. That call returns early because the new bean's like flag
                // already equals the checked state.
                cbLike.setChecked(mFinancialCaseBean.isIsLike());
                cbLike.setOnCheckedChangeListener(PreviewFinanceTalkActivity.this);

                ViewUtils.setText(tvComment, mFinancialCaseBean.getReplys());
            }
        });
    }

    /**
     * Groups level-2 replies under the level-1 reply whose replyId equals their topReplyId,
     * building both a bean list and a CommentsView list for each, then hands the level-1 list to
     * the adapter. For level-1 ids A and B and level-2 replies with top ids A, B, A, reply A gets
     * two children and B gets one, each in arrival order. Every level-2 reply is scanned once per
     * level-1 reply.
     */
    private void showReplies(GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean mFinancialCaseBean) {
        List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean> replyLevel1List = mFinancialCaseBean.getReplyLevel1();
        List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean> replyLevel2List = mFinancialCaseBean.getReplyLevel2();

        // With no level-1 replies the divider hides and the adapter keeps whatever rows it already
        // had.
        if (replyLevel1List == null || replyLevel1List.size() == 0) {
            vDivider.setVisibility(View.GONE);
            return;
        } else {
            vDivider.setVisibility(View.VISIBLE);
        }

        for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean replyLevel1 : replyLevel1List) {
            List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean> replyLevel2List1 = new ArrayList<>();
            List<CommentsView.CommentsBean> commentsBeanList1 = new ArrayList<>();
            for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean replyLevel2 : replyLevel2List) {
                if (TextUtils.equals(replyLevel1.getReplyId(), replyLevel2.getTopReplyId())) {
                    replyLevel2List1.add(replyLevel2);
                    // The setters run on each match with the same growing list, so a level-1 reply
                    // with no matching child is left untouched.
                    replyLevel1.setSubReplyLevels(replyLevel2List1);

                    // toReplyUser is the user being answered and replyUser is the author; the view
                    // bean takes the author as its comments user.
                    CommentsView.UserBean toReplyUser = new CommentsView.UserBean();
                    toReplyUser.setUserId(replyLevel2.getToReplyUserId());
                    toReplyUser.setUserName(replyLevel2.getToReplyUserName());

                    CommentsView.UserBean replyUser = new CommentsView.UserBean();
                    replyUser.setUserId(replyLevel2.getReplyUserId());
                    replyUser.setUserName(replyLevel2.getReplyUserName());

                    CommentsView.CommentsBean c = new CommentsView.CommentsBean();
                    c.setCommentsId(replyLevel2.getReplyId());
                    c.setContent(replyLevel2.getReplyContent());
                    c.setCommentsUser(replyUser);
                    c.setReplyUser(toReplyUser);
                    commentsBeanList1.add(c);
                    replyLevel1.setSubReplyLevelsForView(commentsBeanList1);
                }
            }
        }
        mAdapter.replaceAll(replyLevel1List);

    }

    @Override
    public void initListeners() {
        vShare.setOnClickListener(this);
    }

    /**
     * Posts a reply to the current case: an empty or null replyId sends a top-level comment,
     * otherwise the replyId parameter targets an existing reply. On success it shows a toast and
     * reloads the detail so the new reply and counts appear.
     */
    public void sendComment(String replyId, String content) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("recordId", mFinancialCaseBean.getId());
        sender.setParam("content", content);
        sender.setParam("recordType", "FinancialCase");
        if (!TextUtils.isEmpty(replyId)) {
            sender.setParam("replyId", replyId);
        }

        new CommonReplyNetRecevier().netDoReply(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int id, String tag, T e) {
                super.onResponse(id, tag, e);

                toast(rootActivity, "评论成功");
                loadFinancialCaseDetail(mFinancialCaseBean.getId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the bar and the count label open the comment dialog, but a logged-out user gets a
        // login event instead.
        if (id == R.id.vComment || id == R.id.tvComment) {
            if (needLogin()) {
                postRootEvent(new NeedLoginRootEvent());
                return;
            }
            // The dialog's own listener and this activity's onComment both lead to sendComment;
            // the activity also listens for focus changes to restore the bar.
            new CommentDialog(rootActivity, new CommentDialog.OnCommentListener() {
                @Override
                public void onComment(String replyId, String content) {
                    sendComment(replyId, content);
                }
            }).show().setOnStateChangeListener(this);
            // The bar stays hidden while the dialog is up and is shown again by onStateChange when
            // focus leaves.
            vCommentBottomParent.setVisibility(View.GONE);
        } else if (id == R.id.vShare) {
            // Sharing needs a loaded case with a share URL; in preview mode the bean is null, so
            // the click does nothing.
            if (mFinancialCaseBean == null || TextUtils.isEmpty(mFinancialCaseBean.getShareUrl())) {
                return;
            }
            // Opens the share dialog through the helper, which reads the doProcessing methods
            // below.
            hideEmptyView();
        }
    }

    @Override
    public void onStateChange(boolean hasFocus) {
        if (hasFocus) {
            vCommentBottomParent.setVisibility(View.GONE);
        } else {
            vCommentBottomParent.setVisibility(View.VISIBLE);
            KeyboardUtils.hideKeyboard(rootActivity, getWindow().getDecorView());
        }
    }

    /**
     * Sends a like or unlike for the current case. A logged-out user gets a login event, and a box
     * that was just checked is set back to unchecked. The bean's like flag is updated before the
     * request, so a repeat event with the same state returns early. When the response arrives, its
     * datas becomes the like count text.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        if (needLogin()) {
            postRootEvent(new NeedLoginRootEvent());
            if (isChecked) {
                buttonView.setChecked(false);
            }
            return;
        }

        if (mFinancialCaseBean.isIsLike() == isChecked) {
            return;
        }
        mFinancialCaseBean.setIsLike(isChecked);

        // The box stays disabled until the response handler enables it, which blocks further
        // toggles while a request is pending.
        buttonView.setEnabled(false);
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("recordId", mFinancialCaseBean.getId());
        sender.setParam("recordType", "FinancialCase");
        if (isChecked) {
            new CommonLikeNetRecevier().netDoLike(rootActivity, sender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int tag1, String description, T e) {
                    super.onResponse(tag1, description, e);

                    buttonView.setEnabled(true);
                    CommonLikeNetRecevier obj = (CommonLikeNetRecevier) e;
                    ViewUtils.setText((TextView) buttonView, obj.datas);
                }
            });
        } else {
            new CommonLikeNetRecevier().netDoUnlike(rootActivity, sender, new NetResopnseImplListener() {
                @Override
                public <T> void onResponse(int tag1, String description, T e) {
                    super.onResponse(tag1, description, e);

                    buttonView.setEnabled(true);
                    CommonLikeNetRecevier obj = (CommonLikeNetRecevier) e;
                    ViewUtils.setText((TextView) buttonView, obj.datas);
                }
            });
        }
    }


    /**
     * Builds the WeChat API client and the Tencent instance from ids the application supplies when
     * it implements ApiIdProvider; otherwise both get a null id. The local variable is reused for
     * the QQ id.
     */
    private void initRefreshView() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();

        String wxApiId = null;
        if (application instanceof ApiIdProvider) {
            wxApiId = ((ApiIdProvider) application).getWxApiId();
        }
        api = WXAPIFactory.createWXAPI(this, wxApiId);

        wxApiId = null;
        if (application instanceof ApiIdProvider) {
            wxApiId = ((ApiIdProvider) application).getQQApiId();
        }
        // 初始化一个 Tencent 实例
        mTencent = Tencent.createInstance(wxApiId, rootActivity);
    }

    /**
     * Builds the share helper once, with this activity as both context and content provider, then
     * shows the share dialog.
     */
    private void hideEmptyView() {
        if (shareControl == null) {
            shareControl = new ShareDialogHelper(this, this, api, mTencent, false);
        }
        shareControl.showShareDialogAt(1, 1);
    }

    @Override
    public String doProcessingThumbURL() {
        // A relative share image path is resolved against a fixed http web API base through
        // NetUtil; with no image, the thumbnail URL is an empty string rather than null.
        String imgURL = mFinancialCaseBean.getShareSmallImg();
        if (!TextUtils.isEmpty(imgURL)) {
            imgURL = NetUtil.createUri("http", "www.finance-portal.example/webapi", -1, imgURL, null, null).toString();
        } else {
            imgURL = "";
        }
        return imgURL;
    }

    @Override
    public String doProcessingShareURL() {
        // The share URL, description and title come straight from the latest bean when the helper
        // asks for them.
        return mFinancialCaseBean.getShareUrl();
    }

    @Override
    public String doProcessingShareContent() {
        return mFinancialCaseBean.getShareDescription();
    }

    @Override
    public String doProcessingShareTitle() {
        return mFinancialCaseBean.getShareTitle();
    }

    //comment 内容回调
    @Override
    public void onComment(String replyId, String content) {
        // Same path as the dialog listener created in onClick.
        sendComment(replyId, content);
    }

    /**
     * Called from the case page's JavaScript through the android interface with an advisor id;
     * builds an AdvisorInfoGoToControl with the CONSULT target for that id and starts it.
     */
    @JavascriptInterface
    public void consult(String id) {
        ChimoLogger.d("consult() called with: id = [" + id + "]");
        AdvisorInfoGoToControl control = new AdvisorInfoGoToControl(rootActivity, id, true, AdvisorInfoGoToControl.NavTarget.CONSULT);
        control.start();
    }
}
