/*
 * Shows a finance demand passed in through the intent, lets the user attach one of their own plans
 * and write a solution text, and sends that as a bid on the demand. A boolean extra selects edit
 * mode, in which the first existing solution fills the form. The chosen plan id lives in
 * mDemandDetailEntity.planId, and also in mSolutionBean.planId in edit mode. Plan pickers set it
 * through onActivityResult or ChoiceFinancePlanRootEvent, and both plan detail loading and
 * submission read it. The lower-cased demand type picks the plan picker, the detail endpoint, the
 * icon and the row colour.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChoiceFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.FinanceDemandStatusChangedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BidFinancialNeedsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetEduPlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsDetailRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsurancePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetLivePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureFullReportNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.widget.TextWatcherImpl;

import unnamed.ImageDisplayUtils;
import unnamed.ViewUtils;

/**
 * 金融需求接单页面
 */
public class OrderFinanceDemandActivity extends CommonFinanceSecretActivity implements View.OnClickListener {
    private EditText etSolution;     //描述
    /**
     * Opens a plan picker chosen by the demand type; see onClick.
     */
    private View vAddFinancePlan;
    /**
     * vFinancePlanListParent's first child is the plan row that gets shown, hidden and tinted.
     */
    private ViewGroup vAddPlanRoot, vFinancePlanListParent;
    /**
     * vPlanParent opens details of the attached plan; vSubmit sends the bid and is enabled only
     * while the solution text is non-empty.
     */
    private View vPlanParent, vSubmit;
    private ImageView ivPlanType, ivPublisherHeader;  //方案类型图标 ，发起者头像
    private TextView tvPlanName, tvPlanCreateTime, tvPublisherName,  //方案名, 创建时间, 发起者名字
            tvPublishTime, tvFinanceType, tvCoins, tvDescription;    //发布时间, 金融需求类型, 金币, 详情
    /**
     * Set only in edit mode, to the first solution of the demand; it is null otherwise, so each
     * use of it is guarded by isEditMode.
     */
    private GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity.SolutionBean mSolutionBean;
    /**
     * Taken from the intent in initData and required to be non-null; its planId field holds the
     * plan currently attached, or null in create mode until one is chosen.
     */
    private GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity mDemandDetailEntity;
    private boolean isEditMode;     //标识是否为修改模式

    /**
     * Index order must match planTypeImages and planItemBackgroundColor, because one indexOf
     * result looks up all three, e.g. "retirement" gives 2, icon_plan_type_live and "#fdf7e7".
     */
    private List<String> financeTypes = new ArrayList<String>() {
        {
            add("investment");
            add("education");
            add("retirement");
            add("insurance");
        }
    };
    /**
     * Parallel to financeTypes: investment, education, retirement, insurance.
     */
    private int[] planTypeImages = {R.drawable.icon_plan_type_invest, R.drawable.icon_plan_type_edu, R.drawable.icon_plan_type_live, R.drawable.icon_plan_type_insurance};
    /**
     * Row background per type, same order as financeTypes, parsed with Color.parseColor.
     */
    private String[] planItemBackgroundColor = {"#eff6ff", "#fff6f1", "#fdf7e7", "#ecfcf5"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finance_demand);
    }

    @Override
    public void initView() {
        etSolution = findViewById(R.id.etSolution);
        vAddFinancePlan = findViewById(R.id.vAddFinancePlan);
        vAddPlanRoot = findViewById(R.id.vAddPlanRoot);
        vFinancePlanListParent = findViewById(R.id.vFinancePlanListParent);
        vPlanParent = findViewById(R.id.vPlanParent);
        vSubmit = findViewById(R.id.vSubmit);
        ivPlanType = findViewById(R.id.ivPlanType);
        tvPlanName = findViewById(R.id.tvPlanName);
        tvPlanCreateTime = findViewById(R.id.tvPlanCreateTime);
        ivPublisherHeader = findViewById(R.id.ivPublisherHeader);
        tvPublisherName = findViewById(R.id.tvPublisherName);
        tvPublishTime = findViewById(R.id.tvPublishTime);
        tvFinanceType = findViewById(R.id.tvFinanceType);
        tvCoins = findViewById(R.id.tvCoins);
        tvDescription = findViewById(R.id.tvDescription);
    }

    @Override
    public void initData() {
        //设置标题
        showTitle("接单");
        //初始化是否可编辑
        isEditMode = getIntent().getBooleanExtra("EXTRA_KEY_BOOLEAN", false);
        // The intent must carry this entity; every later step dereferences it.
        mDemandDetailEntity = (GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity) getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        //编辑模式下使用已有方案的id，否则清空方案id
        if (isEditMode) {
            // Edit mode requires at least one solution; only the first is edited.
            mSolutionBean = mDemandDetailEntity.solution.get(0);
            // Copying the id keeps loadPlanDetail, which reads the demand entity, pointing at the
            // existing plan.
            mDemandDetailEntity.planId = mSolutionBean.planId;
        } else {
            // In create mode any plan id on the incoming entity is dropped, so submission sends no
            // planId until the user picks one.
            mDemandDetailEntity.planId = null;
        }
        //初始化刷新视图
        initRefreshView();
    }

    /**
     * Fills the publisher card from the demand and, in edit mode, the plan row and the solution
     * text from mSolutionBean.
     */
    private void initRefreshView() {
        //显示发布人头像
        ImageDisplayUtils.displayImage2(mDemandDetailEntity.clientPicUrl, ivPublisherHeader);
        //初始化发布人的基本信息
        ViewUtils.setText(tvPublisherName, (CharSequence) mDemandDetailEntity.clientName);
        ViewUtils.setText(tvPublishTime, (CharSequence) mDemandDetailEntity.getUpdatedDateFormat());
        //金融需求类型
        ViewUtils.setText(tvFinanceType, (CharSequence) mDemandDetailEntity.typeName);
        //描述
        ViewUtils.setText(tvDescription, (CharSequence) mDemandDetailEntity.description);
        //金币
        if (mDemandDetailEntity.coins <= 0) {
            // A zero or negative reward hides the label; 5 coins shows "打赏5金币".
            tvCoins.setVisibility(View.GONE);
        } else {
            tvCoins.setVisibility(View.VISIBLE);
            ViewUtils.setText(tvCoins, (CharSequence) ("打赏" + mDemandDetailEntity.coins + "金币"));
        }
        //如果是修改类型的话就填充内容
        if (isEditMode) {
            // The row is first made visible so it can be tinted, then hidden again below if the
            // solution has no real plan.
            View childAt = vFinancePlanListParent.getChildAt(0);
            childAt.setVisibility(View.VISIBLE);
            // The type must be one of the four in financeTypes; indexOf gives -1 for any other,
            // and the array lookups would throw.
            int i = financeTypes.indexOf(mDemandDetailEntity.type.toLowerCase());
            childAt.setBackgroundColor(Color.parseColor(planItemBackgroundColor[i]));
            ivPlanType.setImageResource(planTypeImages[i]);
            //填充信息
            ViewUtils.setText(tvPlanName, (CharSequence) mSolutionBean.planName);
            ViewUtils.setText(tvPlanCreateTime, (CharSequence) mSolutionBean.planDate);
            // Empty or "0" both mean no plan, the same test hideErrorView uses before sending
            // planId.
            if (!TextUtils.isEmpty(mSolutionBean.planId) && !"0".equals(mSolutionBean.planId)) {
                vFinancePlanListParent.getChildAt(0).setVisibility(View.VISIBLE);
            } else {
                vFinancePlanListParent.getChildAt(0).setVisibility(View.GONE);
            }
            // Prefills the solution text; hideEmptyView below then sets the submit button from
            // that text.
            ViewUtils.setText((TextView) etSolution, (CharSequence) mSolutionBean.description);
            //更新提交按钮状态
            hideEmptyView();
        }
    }

    @Override
    public void initListeners() {
        vAddFinancePlan.setOnClickListener(this);
        vPlanParent.setOnClickListener(this);
        vSubmit.setOnClickListener(this);
        // Re-evaluates the submit button after every edit, so clearing the text disables it.
        etSolution.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                hideEmptyView();
            }
        });
    }

    /**
     * 根据输入内容更新提交按钮是否可用
     */
    final void hideEmptyView() {
        // Whitespace-only text still counts as non-empty here.
        vSubmit.setEnabled(!TextUtils.isEmpty(etSolution.getText()));
    }

    /**
     * 提交接单请求
     */
    private void hideErrorView() {
        // Builds and sends the bid; the response comes back to this activity's onResponse.
        CommonSender sender = CommonSenderFactory.createCommonSender();
        //id是需求id
        sender.setParam("id", mDemandDetailEntity.id);
        sender.setParam("type", mDemandDetailEntity.type);
        // Edit mode reads the plan id from the solution, create mode from the demand; setPlanInfo
        // writes both in edit mode, so they agree after a new choice.
        if (isEditMode) {
            if (!TextUtils.isEmpty(mSolutionBean.planId) && !mSolutionBean.planId.equals("0")) {
                sender.setParam("planId", mSolutionBean.planId);
            }
        } else {
            if (!TextUtils.isEmpty(mDemandDetailEntity.planId) && !mDemandDetailEntity.planId.equals("0")) {
                sender.setParam("planId", mDemandDetailEntity.planId);
            }
        }
        //描述
        sender.setParam("description", etSolution.getText().toString());
        // Passing this makes onResponse below handle the result.
        new BidFinancialNeedsRecevier().netDo(rootActivity, sender, this);
    }

    @Override
    public <T> void onResponse(int requestSign, String status, T recevier) {
        // The super call runs first for every response; the rest reacts only to the bid result.
        super.onResponse(requestSign, status, recevier);
        // Plan detail requests use their own listeners, so only the bid response arrives here as
        // this type.
        if (recevier instanceof BidFinancialNeedsRecevier) {
            toast(rootActivity, "接单成功");
            postRootEvent(new FinanceDemandStatusChangedRootEvent());
            postRootEvent(new UpdateHomePagerRootEvent(getClass().getCanonicalName()));
            // Two events tell other screens that the demand's status changed and the home pager
            // should refresh, then this screen closes.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vAddFinancePlan) { //如果是添加方案的话要根据不同的类型跳转到不同的activity上
            // Plan type and request code are the same number, 1 to 3. Investment and any unmatched
            // type fall to the default branch.
            switch (mDemandDetailEntity.type.toLowerCase()) {
                case "education":
                    openPlanChooser(1, 1);
                    break;
                case "retirement":
                    openPlanChooser(2, 2);
                    break;
                case "insurance":
                    openPlanChooser(3, 3);
                    break;
                // Opens fragment 3148 without a request code, so onActivityResult never sees its
                // result.
                default:
                    hideContentView();
                    break;
            }
        } else if (id == R.id.vPlanParent) {
            //如果是点击的是方案条目的话就展示该方案的具体内容
            loadPlanDetail(mDemandDetailEntity);
        } else if (id == R.id.vSubmit) {
            // submit only forwards to hideErrorView, which performs the request.
            submit();
        }
    }

    /**
     * 根据需求类型显示方案详情
     * @param demandDetailEntity
     */
    private void loadPlanDetail(GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity demandDetailEntity) {
        //兼容不同的方案去调取不同的接口
        switch (demandDetailEntity.type.toLowerCase()) {
            // Each type calls a different endpoint with a differently named id parameter. Unknown
            // types do nothing.
            case "investment":
                loadFinancialReport(demandDetailEntity.planId);
                break;
            case "education":
                loadEduPlan(demandDetailEntity.planId);
                break;
            case "retirement":
                loadLivePlan(demandDetailEntity.planId);
                break;
            case "insurance":
                loadInsurancePlan(demandDetailEntity.planId);
                break;
            default:
                break;
        }
    }

    //加载保险方案
    private void loadInsurancePlan(String planId) {
        // The insurance endpoint takes the plan id as "id".
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("id", planId);
        new GetPlanDetailInsuranceNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestSign, String status, T recevier) {
                super.onResponse(requestSign, status, recevier);
                // Casts without a type check; a response of another type would throw here.
                GetPlanDetailInsuranceNetRecevier netRecevier = (GetPlanDetailInsuranceNetRecevier) recevier;
                if (netRecevier.datas != null) {
                    GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity datas = netRecevier.datas;
                    // Insurance uses the plan name as title, while education and retirement use
                    // their share title; all three open the share page with sharing on.
                    H5Bean h5Bean = new H5Bean("", datas.getName(), datas.getShareUrl());
                    h5Bean.isShowShare = true;
                    startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
                }
            }
        });
    }

    //加载养老方案
    private void loadLivePlan(String planId) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // Retirement plans are looked up by "retirementPlanId".
        sender.setParam("retirementPlanId", planId);
        new GetPlanDetailLiveNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestSign, String status, T recevier) {
                super.onResponse(requestSign, status, recevier);
                GetPlanDetailLiveNetRecevier netRecevier = (GetPlanDetailLiveNetRecevier) recevier;
                if (netRecevier.datas != null) {
                    GetPlanDetailLiveNetRecevier.LivePlanDetailEntity datas = netRecevier.datas;
                    H5Bean h5Bean = new H5Bean("", datas.getShareTitle(), datas.getShareUrl());
                    h5Bean.isShowShare = true;
                    startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
                }
            }
        });
    }

    //加载教育方案
    private void loadEduPlan(String planId) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // Education plans are looked up by "educationPlanId".
        sender.setParam("educationPlanId", planId);
        new GetPlanDetailEduNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestSign, String status, T recevier) {
                super.onResponse(requestSign, status, recevier);
                GetPlanDetailEduNetRecevier netRecevier = (GetPlanDetailEduNetRecevier) recevier;
                if (netRecevier.datas != null) {
                    GetPlanDetailEduNetRecevier.EduPlanDetailEntity datas = netRecevier.datas;
                    H5Bean h5Bean = new H5Bean("", datas.getShareTitle(), datas.getShareUrl());
                    h5Bean.isShowShare = true;
                    startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
                }
            }
        });
    }

    //加载投资方案报告
    private void loadFinancialReport(String planId) {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        // The investment report is looked up by "proposalId" and sent as a logged-in request
        // carrying the device fingerprint as its code.
        commonSender.setParam("proposalId", planId);
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest<>(commonSender);
        request.code = code;
        new TreasureFullReportNetRecevier().netGetFinancialReport(rootActivity, request, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestSign, String status, T recevier) {
                // Unlike the other loaders this listener skips the super call and checks type and
                // request sign before casting, ignoring anything else.
                if (recevier == null || !(recevier instanceof TreasureFullReportNetRecevier)) {
                    return;
                }
                if (requestSign != TreasureFullReportNetRecevier.requestGetFinancialReport) return;
                TreasureFullReportNetRecevier reportNetRecevier = (TreasureFullReportNetRecevier) recevier;
                if (reportNetRecevier.datas == null) return;
                Intent intent = new Intent(rootActivity, FuctionsFinanceSecretThirdControlActivity.class);
                // Fragment index 1102 with the report data and a return type in the bundle opens
                // the full report screen.
                intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1102);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TreamsureFullReportFragment_NESSARY_PARAMS", reportNetRecevier.datas);
                bundle.putSerializable("TreamsureFullReportFragment_ReturnType_PARAMS", TreamsureFullReportReturnType.UI2_HomeFinanceSecretPlanningActivity);
                intent.putExtras(bundle);
                intent.putExtra("EXTRA_KEY_BOOLEAN", false);
                rootActivity.startActivity(intent);
            }
        });
    }

    /**
     * Opens plan list fragment 3142 filtered by type; the pick comes back in onActivityResult,
     * which does not check the request code.
     */
    private void openPlanChooser(int type, int requestCode) {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3142);
        intent.putExtra("planning_type", type);
        startActivityForResult(intent, requestCode);
    }

    private void hideContentView() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3148);
        // The boolean extra is true here, while the report screen gets false.
        intent.putExtra("EXTRA_KEY_BOOLEAN", true);
        startActivity(intent);
    }

    private void submit() {
        hideErrorView();
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // Another way a plan gets chosen: an event posted while this screen is alive.
        if (event instanceof ChoiceFinancePlanRootEvent) {
            final PlanningInfoEntity planningInfoEntity = ((ChoiceFinancePlanRootEvent) event).planningInfoEntity;
            // The id is turned into text by string concatenation so it matches the String plan ids
            // used elsewhere.
            setPlanInfo(planningInfoEntity.id + "", planningInfoEntity.planName, planningInfoEntity.createdDate);
        }
    }

    private void setPlanInfo(String id, String planName, String createdDate) {
        // In edit mode both copies are updated, because hideErrorView reads mSolutionBean and
        // loadPlanDetail reads mDemandDetailEntity.
        if (isEditMode) {
            mSolutionBean.planId = id;
            mDemandDetailEntity.planId = id;
        } else {
            mDemandDetailEntity.planId = id;
        }
        View childAt = vFinancePlanListParent.getChildAt(0);
        childAt.setVisibility(View.VISIBLE);
        // Same index rule as initRefreshView: the demand type, not the picked plan, chooses icon
        // and colour.
        int i = financeTypes.indexOf(mDemandDetailEntity.type.toLowerCase());
        childAt.setBackgroundColor(Color.parseColor(planItemBackgroundColor[i]));
        ivPlanType.setImageResource(planTypeImages[i]);
        //填充信息
        ViewUtils.setText(tvPlanName, (CharSequence) planName);
        ViewUtils.setText(tvPlanCreateTime, (CharSequence) createdDate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; with RESULT_OK the data intent must be non-null.
        if (resultCode == RESULT_OK) {
            Serializable serializableExtra = data.getSerializableExtra("PARAM_SELECTED_ENTITY");
            if (serializableExtra == null) {
                return;
            }
            if (serializableExtra instanceof PlanningCommonEntity) {
                PlanningCommonEntity planningCommonEntity = (PlanningCommonEntity) serializableExtra;
                // Stays empty for any PlanningCommonEntity subtype not listed, and an empty id is
                // then left out of the bid by hideErrorView.
                String id = "";
                if (planningCommonEntity instanceof GetEduPlanningListNetRecevier.EduPlanningEntity) {
                    id = ((GetEduPlanningListNetRecevier.EduPlanningEntity) planningCommonEntity).getEducationPlanId();
                } else if (planningCommonEntity instanceof GetLivePlanningListNetRecevier.LivePlanningEntity) {
                    id = ((GetLivePlanningListNetRecevier.LivePlanningEntity) planningCommonEntity).getRetirementPlanId();
                } else if (planningCommonEntity instanceof GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) {
                    id = ((GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) planningCommonEntity).getId();
                }
                // Uses updatedDate as the shown creation time, while the event path uses
                // createdDate.
                setPlanInfo(id, planningCommonEntity.planName, planningCommonEntity.updatedDate);
            }
        }
    }
}
