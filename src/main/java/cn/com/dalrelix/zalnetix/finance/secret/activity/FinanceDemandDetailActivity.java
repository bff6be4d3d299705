/*
 * Shows one finance demand's detail screen: a list header with publisher, description, reward and
 * plan, two tabs that swap the list between solutions and a reply thread, and a bottom bar whose
 * buttons depend on the viewer's role and ownership. The demand passed in the intent supplies id,
 * owner and status until the detail requested by hideEmptyView arrives in onResponse, which stores
 * it and renders it through hideContentView. mDemandDetailEntity, mReplyLevel1 and currentTabIndex
 * are shared by rendering, tab switching and the actions, so a refetch after a posted comment or a
 * status-change event redraws the tab already open. Closing the demand sends the request,
 * broadcasts a status change and finishes the screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.FinanceDemandStatusChangedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.NeedLoginRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CloseFinancialNeedsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonReplyNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsDetailRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorDetailInFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog.OnCommentListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.CommentDialog.OnStateChangeListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.StarsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.CommentsView.CommentsBean;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.CommentsView.UserBean;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil2;
import unnamed.DialogHelper;
import unnamed.FinanceDemandSolutionAdapter;
import unnamed.FinanceTalkCommentAdapter;
import unnamed.ImageDisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

/**
 * The activity is its own listener for tab changes, clicks and comment-dialog state, and it is
 * passed as the response listener to the detail and close requests, so both results return through
 * onResponse.
 */
public class FinanceDemandDetailActivity extends CommonFinanceSecretActivity implements View.OnClickListener
        , RadioGroup.OnCheckedChangeListener, OnCommentListener, OnStateChangeListener {

    //header
    private View vPublisherInfoParent;
    private ImageView ivPublisherHeader;
    private TextView tvPublisherName;
    private TextView tvPublishTime;
    private TextView tvPublishTime2;
    private TextView tvFinanceType;
    private TextView tvCoins;
    private TextView tvDescription;
    private TextView tvPlanName;
    private TextView tvPlanCreateTime;
    private RadioGroup mRadioGroup;
    private ViewGroup vBottomLineParent;
    private ViewGroup vPlanParent;
    private ImageView ivPlanType;

    /**
     * Holds the header inflated in hideErrorView and a spacer footer; switchTab replaces its
     * adapter on every tab change and every refresh.
     */
    private ListView listView;

    //bottom
    private View vCommentBottomParent;
    private TextView tvComment;
    private TextView vCloseDemand;
    private View vEditDemand;
    private View vAdviserOptParent;
    private View vClientOptParent;
    private TextView tvOrder;
    private View vConsult;

    //当前选中的tab
    private int currentTabIndex = 0;
    /**
     * Lowercase type keys; the index of the demand's type picks the same position in
     * planTypeImages and planItemBackgroundColor, so all three must keep the same length and
     * order.
     */
    private List<String> financeTypes = new ArrayList<String>() {
        {
            add("investment");
            add("education");
            add("retirement");
            add("insurance");
        }
    };
    private int[] planTypeImages = {
            R.drawable.icon_plan_type_invest,
            R.drawable.icon_plan_type_edu,
            R.drawable.icon_plan_type_live,
            R.drawable.icon_plan_type_insurance
    };
    private String[] planItemBackgroundColor = {
            "#eff6ff", "#fff6f1", "#fdf7e7", "#ecfcf5"
    };
    /**
     * Null until the first detail response arrives; once set, initRefreshView reads its status
     * instead of the one in item.
     */
    private GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity mDemandDetailEntity;
    /**
     * Top-level replies handed to the comments-tab adapter; buildReplyTree fills this from the
     * detail and attaches their child replies.
     */
    private List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean> mReplyLevel1;
    /**
     * Demand read from the intent extra; its id drives every detail fetch, its clientId decides
     * ownership and its clientEasemobId is the chat target.
     */
    private GetFinancialNeedsListRecevier.FinanceDemandEntity item;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_demand_detail);
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listView);

        //bottom
        vCommentBottomParent = findViewById(R.id.vCommentBottomParent);
        tvComment = (TextView) findViewById(R.id.tvComment);
        vCloseDemand = (TextView) findViewById(R.id.vCloseDemand);
        vEditDemand = findViewById(R.id.vEditDemand);
        vAdviserOptParent = findViewById(R.id.vAdviserOptParent);
        vClientOptParent = findViewById(R.id.vClientOptParent);
        tvOrder = (TextView) findViewById(R.id.tvOrder);
        vConsult = findViewById(R.id.vConsult);
        // Must run after listView is found, because it adds the header and footer to that list.
        hideErrorView();
    }

    @Override
    public void initData() {
        // The extra has to be present, since the fetch, initRefreshView and openChatActivity all
        // dereference item.
        item = (GetFinancialNeedsListRecevier.FinanceDemandEntity) getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        showTitle("需求详情");
        //发布者信息只对理财师显示
        if (isPlannerLogin()) {
            // vPublisherInfoParent is assigned in hideErrorView, so this relies on initView having
            // run first.
            vPublisherInfoParent.setVisibility(View.VISIBLE);
        } else {
            vPublisherInfoParent.setVisibility(View.GONE);
        }

        //评论栏默认隐藏
        vCommentBottomParent.setVisibility(View.GONE);

        // At this point no detail has arrived yet, so the bottom bar is decided from the status in
        // the intent's demand.
        initRefreshView();

        // Despite its name, this sends the detail request whose result arrives in onResponse.
        hideEmptyView();
    }


    /**
     * Decides which bottom action bar shows: planners get theirs unless status is 4; clients get
     * theirs only for their own demand that is not at status 4. When the planner bar, the client
     * bar and the comment bar are all gone, their shared parent is hidden too, so no empty strip
     * remains.
     */
    private void initRefreshView() {
        int status = item.status;
        if (mDemandDetailEntity != null) {
            status = mDemandDetailEntity.status;
        }

        if (isPlannerLogin()) {
            if (status == 4) {
                vAdviserOptParent.setVisibility(View.GONE);
            } else {
                vAdviserOptParent.setVisibility(View.VISIBLE);
            }
            vClientOptParent.setVisibility(View.GONE);
        } else {
            vAdviserOptParent.setVisibility(View.GONE);

            // Example: a client with id 17 viewing a demand whose clientId is "17" and status 2
            // sees the client bar; the same demand at status 4, or viewed by id 18, hides it.
            UserModel model = getCurrentUser2();
            //客户只能操作自己的需求
            if (status == 4 ||
                    model == null ||
                    !TextUtils.equals(item.clientId, String.valueOf(model.id))) {
                vClientOptParent.setVisibility(View.GONE);
            } else {
                vClientOptParent.setVisibility(View.VISIBLE);
            }
        }

        //所有的都不显示的时候，那么就不显示
        if (vAdviserOptParent.getVisibility() == View.GONE
                && vClientOptParent.getVisibility() == View.GONE
                && vCommentBottomParent.getVisibility() == View.GONE) {
            ((View)vAdviserOptParent.getParent()).setVisibility(View.GONE);
        } else {
            ((View)vAdviserOptParent.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the detail by item.id; called at startup, after a comment succeeds and when a
     * status-change event arrives.
     */
    void hideEmptyView() {
        //获取数据
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("id", item.id);
        new GetFinancialNeedsDetailRecevier().netDo(rootActivity, sender, this);
    }


    /**
     * Despite its name, this inflates the list header, binds all header views to fields and
     * attaches the header plus a blank footer row to the list.
     */
    private void hideErrorView() {
        View topView = View.inflate(rootActivity, R.layout.include_layout_header_finance_demand, null);
        vPublisherInfoParent = topView.findViewById(R.id.vPublisherInfoParent);
        ivPublisherHeader = (ImageView) topView.findViewById(R.id.ivPublisherHeader);
        tvPublisherName = (TextView) topView.findViewById(R.id.tvPublisherName);
        tvPublishTime = (TextView) topView.findViewById(R.id.tvPublishTime);
        tvPublishTime2 = (TextView) topView.findViewById(R.id.tvPublishTime2);
        tvFinanceType = (TextView) topView.findViewById(R.id.tvFinanceType);
        tvCoins = (TextView) topView.findViewById(R.id.tvCoins);
        tvDescription = (TextView) topView.findViewById(R.id.tvDescription);
        ivPlanType = (ImageView) topView.findViewById(R.id.ivPlanType);
        vPlanParent = (ViewGroup) topView.findViewById(R.id.vPlanParent);
        tvPlanName = (TextView) topView.findViewById(R.id.tvPlanName);
        tvPlanCreateTime = (TextView) topView.findViewById(R.id.tvPlanCreateTime);
        mRadioGroup = (RadioGroup) topView.findViewById(R.id.rg);
        vBottomLineParent = (ViewGroup) topView.findViewById(R.id.vBottomLineParent);

        if (isPlannerLogin()) {
            // Planners see the first tab relabeled, while the tab's position and behavior stay the
            // same.
            RadioButton rb = (RadioButton) mRadioGroup.getChildAt(0);
            rb.setText("我参与接单");
        }

        // Header and footer are added here, before switchTab sets any adapter; earlier platform
        // versions rejected addHeaderView after setAdapter.
        listView.addHeaderView(topView);
        //尾部
        final View ftView = new View(rootActivity);
        // The footer height is 48dp turned into pixels for the current screen density.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(rootActivity, 48.0f));
        ftView.setLayoutParams(layoutParams);
        listView.addFooterView(ftView);
    }


    @Override
    public void initListeners() {
        // Every view registered here is found in initView, so this must follow it.
        mRadioGroup.setOnCheckedChangeListener(this);
        vCloseDemand.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        vPlanParent.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        vConsult.setOnClickListener(this);
        vEditDemand.setOnClickListener(this);
    }

    @Override
    public <T> void onResponse(int type, String msg, T data) {
        super.onResponse(type, msg, data);
        // Responses are told apart by the runtime type of data, because both the detail and the
        // close request report to this one method.
        if (data instanceof GetFinancialNeedsDetailRecevier) {
            mDemandDetailEntity = ((GetFinancialNeedsDetailRecevier) data).datas;
            hideContentView();
        } else if (data instanceof CloseFinancialNeedsRecevier) {
            //如果是关闭需求结果
            toast(rootActivity, "需求已关闭");
            // Posting the status-change event lets any subscribed screen refetch before this one
            // closes.
            postRootEvent(new FinanceDemandStatusChangedRootEvent());
            finish();
        }
    }

    /**
     * Despite its name, this renders a freshly fetched detail; the steps run in order so solution
     * flags and the reply tree exist before switchTab builds the adapter, and reusing
     * currentTabIndex keeps the user on the open tab after a refresh.
     */
    private void hideContentView() {
        //填写当前的loginId到mDemandDetailEntity
        if (!isPlannerLogin() && !needLogin()) {
            // Logged-in clients have their own id written onto the entity before it is handed to
            // the adapters and to later screens.
            mDemandDetailEntity.platformUserId = String.valueOf(getCurrentUser2().id);
        }

        bindDetailInfo();

        markSolutionBeans();

        //添加上第二层数据
        buildReplyTree();

        switchTab(currentTabIndex);
    }

    /**
     * Prepares each solution for the adapter; an empty or null solution list leaves everything
     * unchanged.
     */
    private void markSolutionBeans() {
        if (mDemandDetailEntity.solution == null || mDemandDetailEntity.solution.size() == 0) {
            return;
        }
        //设置理财师被选择的状态
        for (GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity.SolutionBean bean : mDemandDetailEntity.solution) {
            // Every solution gets the same flag: true when the demand reports a winning bid or has
            // status 4.
            bean.isChoocedSomeOne = mDemandDetailEntity.isWinBid || mDemandDetailEntity.status == 4;

            bean.needId = mDemandDetailEntity.id;

            //设置理财师的解决方案的状态
            if (isPlannerLogin() && !needLogin()) {
                bean.currentLoginedAdviserId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().getId() + "";
                bean.isPlannerPlatform = true;

                // When one of the solutions belongs to the logged-in planner, the take-order
                // button is disabled and relabeled, so the planner cannot submit another one.
                if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id.toString().equals(bean.advisorId)) {
                    tvOrder.setEnabled(false);
                    tvOrder.setText("抢单中");
                }
            }
        }
    }

    private void bindDetailInfo() {
        //理财师端不显示第二个发布时间
        if (isPlannerLogin()) {
            // The second publish-time label is shown only to clients; planners see publisher info
            // with the first label instead.
            tvPublishTime2.setVisibility(View.GONE);
        } else {
            tvPublishTime2.setVisibility(View.VISIBLE);
        }
        //基本信息填充
        ImageDisplayUtils.displayImage2(mDemandDetailEntity.clientPicUrl, ivPublisherHeader);
        ViewUtils.setText(tvPublisherName, (CharSequence) mDemandDetailEntity.clientName);
        ViewUtils.setText(tvPublishTime, (CharSequence) ("发布于" + mDemandDetailEntity.getUpdatedDateFormat()));
        ViewUtils.setText(tvDescription, (CharSequence) mDemandDetailEntity.description);
        ViewUtils.setText(tvPublishTime2, (CharSequence) ("发布于" + mDemandDetailEntity.getUpdatedDateFormat()));
        ViewUtils.setText(tvFinanceType, (CharSequence) mDemandDetailEntity.typeName);
        //打赏多少
        if (mDemandDetailEntity.coins <= 0) {
            tvCoins.setVisibility(View.GONE);
        } else {
            tvCoins.setVisibility(View.VISIBLE);
            ViewUtils.setText(tvCoins, (CharSequence) ("打赏" + mDemandDetailEntity.coins + "金币"));
        }
        ViewUtils.setText(tvFinanceType, (CharSequence) mDemandDetailEntity.typeName);
        //理财计划相关信息
        bindPlanInfo(mDemandDetailEntity.planId, mDemandDetailEntity.planName, mDemandDetailEntity.planDate);

        //状态小于3且没有解决方案时才能编辑
        List<GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity.SolutionBean> solution =
                mDemandDetailEntity.getSolution();
        // Editing is offered only below status 3 and while no solution exists; status 2 with an
        // empty list shows the edit button, while status 2 with one solution hides it.
        if (mDemandDetailEntity.status < 3
                && (solution == null || solution.size() == 0)) {
            vEditDemand.setVisibility(View.VISIBLE);
        } else {
            vEditDemand.setVisibility(View.GONE);
        }
    }

    /**
     * 添加上第二层数据
     */
    private void buildReplyTree() {
        mReplyLevel1 = mDemandDetailEntity.getReplyLevel1();
        List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean> replyLevel2 =
                mDemandDetailEntity.getReplyLevel2();

        // With no top-level replies there is nothing to attach, and mReplyLevel1 stays null or
        // empty for the comments adapter.
        if (mReplyLevel1 == null || mReplyLevel1.size() == 0) {
            return;
        }

        // For each top-level reply every second-level reply is scanned; the ones whose topReplyId
        // equals its replyId are collected twice, as raw beans and as view beans. Example: two
        // second-level replies with topReplyId "a" both end up under reply "a", in their original
        // order.
        for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel1Bean bean : mReplyLevel1) {
            List<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean> mSubList2 =
                    new ArrayList<>();
            List<CommentsBean> mSubList3= new ArrayList<>();
            for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean.ReplyLevel2Bean bean2 : replyLevel2) {
                if (TextUtils.equals(bean.getReplyId(), bean2.getTopReplyId())) {
                    mSubList2.add(bean2);
                    // The same list is set on each match, so after the loop the bean holds all its
                    // matches; replies with no match are never given sub-lists here.
                    bean.setSubReplyLevels(mSubList2);

                    // userBean1 is the user being replied to and userBean2 the author, matching
                    // setReplyUser and setCommentsUser below.
                    UserBean userBean1 = new UserBean();
                    userBean1.setUserId(bean2.getToReplyUserId());
                    userBean1.setUserName(bean2.getToReplyUserName());

                    UserBean userBean2 = new UserBean();
                    userBean2.setUserId(bean2.getReplyUserId());
                    userBean2.setUserName(bean2.getReplyUserName());

                    //构造子成员
                    CommentsBean commentsBean = new CommentsBean();
                    commentsBean.setCommentsId(bean2.getReplyId());
                    commentsBean.setContent(bean2.getReplyContent());
                    commentsBean.setCommentsUser(userBean2);
                    commentsBean.setReplyUser(userBean1);
                    mSubList3.add(commentsBean);
                    bean.setSubReplyLevelsForView(mSubList3);
                }
            }
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View radioButton = group.findViewById(checkedId);
        // Converts the checked button's id into its position, which is what the indicator loop and
        // switchTab work with.
        int radioButtonId = group.indexOfChild(radioButton);
        //切换指示器和文字大小
        for (int i = 0; i < vBottomLineParent.getChildCount(); i++) {
            View child = vBottomLineParent.getChildAt(i);
            RadioButton radioButton2 = (RadioButton) group.getChildAt(i);
            if (radioButtonId == i) {
                child.setVisibility(View.VISIBLE);
                radioButton2.setTextSize(16.0f);
            } else {
                radioButton2.setTextSize(14.0f);
                child.setVisibility(View.INVISIBLE);
            }
        }
        switchTab(radioButtonId);
    }

    private void switchTab(int index) {
        // Stored so hideContentView can rebuild the same tab after a refresh.
        currentTabIndex = index;
        if (index == 0) {
            // Each call builds a new adapter from the latest detail rather than updating the old
            // one.
            listView.setAdapter(new FinanceDemandSolutionAdapter(rootActivity, mDemandDetailEntity));
            vCommentBottomParent.setVisibility(View.GONE);

            // Returning to the solutions tab recomputes the role-based bottom bars that the
            // comments tab hid.
            initRefreshView();
        } else {
            listView.setAdapter(new FinanceTalkCommentAdapter(rootActivity, mReplyLevel1));
            // The comments tab forces the shared bottom container visible, since initRefreshView
            // may have hidden it, and shows only the comment bar.
            vCommentBottomParent.setVisibility(View.VISIBLE);
            ((View)vCommentBottomParent.getParent()).setVisibility(View.VISIBLE);
            vAdviserOptParent.setVisibility(View.GONE);
            vClientOptParent.setVisibility(View.GONE);
        }
    }

    /**
     * <p>对需求进行评论</p>
     * @param commentsId 被回复的评论id，可为空
     * @param comment 评论内容
     */
    public void postComment(String commentsId, String comment) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("recordId", mDemandDetailEntity.getId());
        sender.setParam("content", comment);
        sender.setParam("recordType", "FinancialNeeds");
        // replyId is sent only when answering an existing comment; an empty id posts a new
        // top-level comment.
        if (!TextUtils.isEmpty(commentsId)) {
            sender.setParam("replyId", commentsId);
        }

        new CommonReplyNetRecevier().netDoReply(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int type, String msg, T data) {
                super.onResponse(type, msg, data);
                //评论成功后重新获取详情
                toast(rootActivity, "评论成功");
                // After success the whole detail is fetched again so the reply tree includes the
                // new comment.
                hideEmptyView();
            }
        });
    }

    @Override
    public void onComment(String commentsId, String comment) {
        //主动发布评论
        postComment(commentsId, comment);
    }

    @Override
    public void onClick(View v) {
        // Every action here requires a login; logged-out users go to the verification-code login
        // screen.
        if (needLogin()) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;
        }
        int id = v.getId();
        if (id == tvComment.getId()) {
            showCommentDialog();
        } else if (id == vEditDemand.getId()) {
            //编辑需求
            openEditDemandActivity();
        } else if (id == vCloseDemand.getId()) {
            closeDemand();
        } else if (id == tvOrder.getId()) {
            //订单先进行用户验证，然后再进行下单
            JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication()
                    .getJoleControlModel();
            // The order path runs only when a role model exists and is not UNLOGIN; otherwise the
            // tap does nothing.
            if (joleControlModel != null && joleControlModel.jole != JoleControlModel.Jole.UNLOGIN) {
                // Only isVerfied equal to 1 opens the order screen, which receives the full
                // fetched detail.
                if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().isVerfied == 1) {
                    startActivity(new Intent(rootActivity, OrderFinanceDemandActivity.class)
                            .putExtra("EXTRA_KEY_SERIALIZABLE", mDemandDetailEntity)
                    );
                } else {
                    DialogHelper.showHintDialog(rootActivity
                            , R.style.dialog_theme
                            , "您尚未进行理财师认证，请前往认证"
                            , new DialogResultListener() {
                                @Override
                                public void onResultSelect(boolean isOK) {
                                    if (isOK) {
                                        // Without a cached verification state it is fetched first,
                                        // and that request's callback opens the verification
                                        // screen.
                                        if (mUserVerfiedStateEntity == null) {
                                            requestUserVerifiedState();
                                        } else {
                                            openAdvisorAuthorActivity();
                                        }
                                    }
                                }
                            }, "去认证", "取消"
                    );
                }
            }
        } else if (id == vConsult.getId()) {
                openChatActivity();
        } else if (id == vPlanParent.getId()) {
        }
    }

    /**
     * 当前用户的认证状态
     */
    GetUserVerfiedStateEntity mUserVerfiedStateEntity;
    /**
     * Fetches the logged-in user's verification state and opens the verification screen once it
     * arrives; without a current user nothing is sent.
     */
    void requestUserVerifiedState() {
        UserModel currentUser = FinanceSecretApplication
                .getmApplication().getJoleControlModel().getCurrentUser();
        String type = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        if (currentUser == null) {
            return;
        }
        sender.put("userId", currentUser.id);
        sender.put("userType", type);
        sender.put("loginName", currentUser.getLoginName());
        sender.put("loginPassword", currentUser.getLoginPassword());
        new GetUserVerfiedStateNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int type, String msg, T data) {
                super.onResponse(type, msg, data);
                // Caching the result lets later taps open the verification screen directly.
                mUserVerfiedStateEntity = ((GetUserVerfiedStateNetRecevier) data).datas;
                openAdvisorAuthorActivity();
            }
        });
    }

    /**
     * Loads the verification screen class by name through reflection; when the class cannot be
     * found, the stack trace is printed and nothing opens.
     */
    void openAdvisorAuthorActivity() {
        Class<?> aClass;
        try {
            aClass = Class.forName("cn.com.dalrelix.JinKuAgency.fuction.login.AdvisorAuthorActivity");
            startActivity(new Intent(rootActivity, aClass).putExtra("EXTRA_KEY_SERIALIZABLE",
                    mUserVerfiedStateEntity));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到EasemoChatActivity界面
     */
    private void openChatActivity() {
        Intent intent = new Intent(rootActivity, EasemoChatActivity.class);
        // The chat target comes from the intent's demand, not from the fetched detail.
        intent.putExtra("userId", item.clientEasemobId);
        intent.putExtra("EasemoChatActivity_commin", AdvisorDetailInFragment.class.getCanonicalName());
        startActivity(intent);
    }

    private void openEditDemandActivity() {
            startActivity(new Intent(rootActivity, CreateFinanceDemandActivity.class)
                    .putExtra("EXTRA_KEY_SERIALIZABLE", mDemandDetailEntity)
            );
    }

    /**
     * A demand with a winning bid must be rated before closing; otherwise a confirmation dialog is
     * shown and the demand closes without a rating.
     */
    private void closeDemand() {
        if (mDemandDetailEntity.isWinBid) {
            new StarsDialog(rootActivity, new StarsDialog.OnResultListener() {
                @Override
                public void onResult(float stars) {
                    // Only a positive rating closes the demand; dismissing with zero stars leaves
                    // it open.
                    if (stars > 0) closeDemandWithStars(stars);
                }
            }).show();
        } else {
            DialogHelper.showHintDialog(rootActivity
                    , R.style.dialog_theme
                    , "需求关闭后将得不到理财师的后续服务，确定关闭该需求吗？"
                    , new DialogResultListener() {
                        @Override
                        public void onResultSelect(boolean isOK) {
                            if (isOK) {
                                closeDemandWithStars(-1);
                            }
                        }
                    }, "确定", "取消"
            );
        }
    }

    private void closeDemandWithStars(float stars) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("id", mDemandDetailEntity.id);
        // Negative values mean no rating, so the stars parameter is left out; for example -1 from
        // the confirm path sends only the id, while 3.5 also sends stars 3.5.
        if (stars >= 0) sender.setParam("stars", stars);
        new CloseFinancialNeedsRecevier().netDo(rootActivity, sender, this);
    }

    /**
     * 评论
     */
    private void showCommentDialog() {
        if (needLogin()) {
            // Logged-out users trigger a login event instead of the dialog.
            postRootEvent(new NeedLoginRootEvent());
        } else {
            new CommentDialog(rootActivity, new OnCommentListener() {
                @Override
                public void onComment(String commentsId, String comment) {
                    //主动发布评论
                    postComment(commentsId, comment);
                }
            }).show().setOnStateChangeListener(this);

            // The comment bar is hidden while the dialog is open; onStateChange shows it again
            // when the dialog closes.
            vCommentBottomParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStateChange(boolean showDialog) {
        if (showDialog) {
            vCommentBottomParent.setVisibility(View.GONE);
        } else {
            vCommentBottomParent.setVisibility(View.VISIBLE);
            // Closing the dialog also hides the soft keyboard it opened.
            KeyboardUtils.hideSoftInput(rootActivity, getWindow().getDecorView());
        }
    }

    private void bindPlanInfo(String planId, String planName, String planCreateTime) {
        mDemandDetailEntity.planId = planId;

        int index = 0;
        // The first child of the plan container is the item that gets shown and colored.
        View vPlanChild = vPlanParent.getChildAt(index);
        vPlanChild.setVisibility(View.VISIBLE);

        // The lowercased demand type selects the icon and background; example: type "Education"
        // becomes "education", index 1, so the second color and icon_plan_type_edu are used.
        index = financeTypes.indexOf(mDemandDetailEntity.type.toLowerCase());
        vPlanChild.setBackgroundColor(Color.parseColor(planItemBackgroundColor[index]));
        ivPlanType.setImageResource(planTypeImages[index]);

        ViewUtils.setText(tvPlanName, (CharSequence) planName);
        ViewUtils.setText(tvPlanCreateTime, (CharSequence) planCreateTime);
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        //需求状态变化，更新数据
        if (event instanceof FinanceDemandStatusChangedRootEvent) {
            // A status change from any screen, including this one's edit flow, triggers a fresh
            // detail fetch and redraw.
            hideEmptyView();
        }
    }
}
