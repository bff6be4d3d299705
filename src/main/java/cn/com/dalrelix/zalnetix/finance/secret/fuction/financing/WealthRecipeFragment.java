/*
 * Shows a wealth-planning proposal built from the plan entity and product list passed in the
 * fragment arguments. It computes the total amount to invest and lists each product with its share
 * of that total. For users who are not planners, products are grouped into tabs by parent branch
 * name. A tab click, a swap of the recommended group over the network, or a result from a picker
 * screen replaces the shown list through showProducts, which also records the group and branch ids
 * that later requests send. A bundled chart page in the WebView pulls the current list as JSON
 * through forEchart. Saving checks each product's amount against its minimum, writes the products
 * onto the plan, disables the save button and posts the plan; a reply carrying a report broadcasts
 * change events and opens the full report screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.ChangeProductsFormulaActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeProductorsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureRecipeTransHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ChangeRecommendProductGroupRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRecommendBranchListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureRepotNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.MyPortfolioWrapperFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.textview.MTextView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.HorizontalLinearLayoutWithBottomIndicator;
import cn.com.dalrelix.zalnetix.productor.aatest.MdlPdtMainPrductorSearchFragmentActivity;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.scrollview.ScrollListenerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.CommonUtils;
import unnamed.DecimalFormatter;
import unnamed.PreferenceStore;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;

/**
 * 理财规划方案界面
 *
 */
public class WealthRecipeFragment extends FinanceSecretFragment implements View.OnClickListener, ScrollListenerView.OnScrollListener {
    /**
     * Argument keys read in onViewCreated: this one holds the plan entity, the next holds the
     * helper whose datas field is the full product list.
     */
    public static final String NESSARY_PARAMS = "TreasureRecipeFragment_NESSARY_PARAMS";
    public static final String NESSARY_PARAMS_List = "TreasureRecipeFragment_NESSARY_PARAMS_List";
    @InV(name = "scrollView")
    ScrollListenerView scrollView;
    @InV(name = "vTopIndicator")
    View vTopIndicator;
    @InV(name = "vTop")
    View vTop;
    @InV(name = "vPortfolioBranchParent")
    HorizontalLinearLayoutWithBottomIndicator vPortfolioBranchParent;
    @InV(name = "vPortfolioBranchFilter", on = true)
    View vPortfolioBranchFilter;
    @InV(name = "vPortfolioBranchRoot")
    View vPortfolioBranchRoot;
    @InV(name = "webView")
    WebView mWebView;
    @InV(name = "title")
    TextView title;
    @InV(name = "btnTemplate", on = true)
    TextView btnTemplate;
    @InV(name = "vLineTemplate")
    View vLineTemplate;
    @InV(name = "btnChange", on = true)
    TextView btnChange;
    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "tvInvestTotalAmount")
    TextView tvInvestTotalAmount;
    @InV(name = "tvInvestTips")
    MTextView tvInvestTips;
    @InV(name = "vProductsParent")
    LinearLayout vProductsParent;
    @InV(name = "btn_save_plan")
    Button btn_save_plan;
    @InV(name = "vChangeProducts", on = true)
    View vChangeProducts;
    /**
     * Plan sent by savePlan; showInvestTotal fills empty monthly amount and period with "0" on it,
     * and submitPlan writes awbIds and parentBranchId onto it before sending.
     */
    FinancialPlanCorgeEntity corgePlanEntity = null;
    ArrayList<TreasureRecipeEntity> mTreasureRecipeEntities;
    /**
     * List currently on screen, set only by showProducts and holding the same object passed in, so
     * quotas that showProducts computes land on those entities. validateAmounts, submitPlan,
     * changeCombination and forEchart all read it, and it stays null in branch mode until a tab is
     * chosen.
     */
    ArrayList<TreasureRecipeEntity> mChooseTreasureRecipeEntities;
    /**
     * Products keyed by parentBranchName, built by groupByBranch only in non-planner mode and
     * grown when the branch search returns a branch that has no tab yet.
     */
    HashMap<String, ArrayList<TreasureRecipeEntity>> mTreasureRecipeEntitiesMap;
    TreasureRecipeTransHelper helper = null;
    private PopupWindow popupMenu;
    private static final int what = 1;
    /**
     * Group id and parent branch id taken from the first shown entity, or both "" when the list is
     * empty or either field is empty; changeProducts and submitPlan send them.
     */
    private String mCurrentProductsGroupId;
    private String mParentBranchId;
    /**
     * Set by showInvestTotal and multiplied by each product's percentage; it stays 0 when there is
     * no plan entity.
     */
    private double totalInvestmentAmount;
    /**
     * On a message with code what, stores the string as the proposal name and saves only when that
     * name is not empty.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case what:
                    String s = (String) msg.obj;
                    corgePlanEntity.proposalName = s;
                    if (CommonUtils.isNotEmpty(corgePlanEntity.proposalName)) {
                        savePlan();
                    }
                    break;
            }
        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_treasure_recipe, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to run before any annotated view field is touched; the argument reads
        // after it need helper to be present, since its datas field is read directly.
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        corgePlanEntity = (FinancialPlanCorgeEntity) getArguments().get(NESSARY_PARAMS);
        helper = (TreasureRecipeTransHelper) getArguments().get(NESSARY_PARAMS_List);
        mTreasureRecipeEntities = helper.datas;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here rather than in onViewCreated, so the host activity is attached when the views
        // are set up.
        setupViews();
    }

    private void setupViews() {
        title.setText("智能理财规划");
        // Planner mode relabels the screen and shows the template button; everyone else keeps the
        // default title and has no template entry.
        if (isPlannerLogin()) {
            title.setText("理财规划");
            btnTemplate.setVisibility(View.VISIBLE);
            vLineTemplate.setVisibility(View.VISIBLE);

            btnChange.setText("调整组合");
            btn_save_plan.setText("生成方案");

            // Both the floating top bar and its indicator placeholder contain a rick_firse label,
            // and both get the same text so the pinned copy matches the one in place.
            TextView pdtMainTaskWealthTopView = (TextView) vTop.findViewById(R.id.rick_firse);
            TextView pdtMainTaskWealthTopIndicatorView = (TextView) vTopIndicator.findViewById(R.id.rick_firse);
            pdtMainTaskWealthTopView.setText("生成方案");
            pdtMainTaskWealthTopIndicatorView.setText("生成方案");
        } else {
            btnTemplate.setVisibility(View.GONE);
            vLineTemplate.setVisibility(View.GONE);
        }
        profole_return.setOnClickListener(this);
        btn_save_plan.setOnClickListener(this);
        scrollView.setOnScrollListener(this);
        // Re-runs the pin logic on every layout pass, so vTop is placed correctly before any
        // scroll happens and after content changes height.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                WealthRecipeFragment.this.onScroll(0, scrollView.getScrollY(), 0, 0);
            }
        });
        // Exposes this fragment to the page script under the name "android", which lets the chart
        // page call forEchart.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.loadUrl("file:///android_asset/web/echart/echart_exam_step3.html");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Must run before showProducts, because each product's amount is the total set here times
        // its percentage; run later, every amount would come out 0.
        showInvestTotal();
        // In branch mode only the tabs are built and no list is shown until a tab is clicked;
        // planner mode shows the full list at once and hides the branch row and the swap button.
        if (!isPlannerLogin()) {
            vPortfolioBranchRoot.setVisibility(View.VISIBLE);
            vChangeProducts.setVisibility(View.VISIBLE);
            groupByBranch();
            addBranchTabs();
        } else {
            showProducts(mTreasureRecipeEntities);
            //理财经理
            vPortfolioBranchRoot.setVisibility(View.GONE);
            vChangeProducts.setVisibility(View.GONE);
        }
    }

    /**
     * Groups products by parent branch name, keeping input order within each group, e.g. A(X),
     * B(Y), C(X) gives X:[A, C] and Y:[B]. Because it is a HashMap, the order of the tabs built
     * from it follows hashing, not input order.
     */
    private void groupByBranch() {
        mTreasureRecipeEntitiesMap = new HashMap<String, ArrayList<TreasureRecipeEntity>>();
        for (TreasureRecipeEntity e : mTreasureRecipeEntities) {
            if (mTreasureRecipeEntitiesMap.containsKey(e.parentBranchName)) {
                mTreasureRecipeEntitiesMap.get(e.parentBranchName).add(e);
            } else {
                ArrayList<TreasureRecipeEntity> treasureRecipeEntities = new ArrayList<TreasureRecipeEntity>();
                treasureRecipeEntities.add(e);
                mTreasureRecipeEntitiesMap.put(e.parentBranchName, treasureRecipeEntities);
            }
        }
    }

    private void showInvestTotal() {
        tvInvestTips.setMText(Html.fromHtml("<strong>温馨提示：</strong><font color='#999999'>目前仅支持模拟一次性投资，您可以跟踪产品组合的投资表现。根据您的风险类型和理财目标，为您智能推荐以下产品组合。如果您是经验丰富的投资者，您可以自行调整产品组合及其投资比例。</font>"));
        if (corgePlanEntity != null) {
            // Monthly amount and period count as 0 when empty, so a one-off plan totals just the
            // initial sum. Example: initial 10000, monthly 500, period 12 gives 10000 + 500 × 12 =
            // 16000, shown as 16,000.00.
            Double initInvest = Double.parseDouble(corgePlanEntity.initInvesment);
            //初始投资
            if (TextUtils.isEmpty(corgePlanEntity.monthlyInvestment)) corgePlanEntity.monthlyInvestment = "0";
            Double monthlyInvest = Double.parseDouble(corgePlanEntity.monthlyInvestment);
            //每月投资
            if (TextUtils.isEmpty(corgePlanEntity.period)) corgePlanEntity.period = "0";
            Double period = Double.parseDouble(corgePlanEntity.period);
            //投资时间
            totalInvestmentAmount = initInvest + monthlyInvest * period;
            String totalAmount = DecimalFormatter.format(totalInvestmentAmount, ",##0.00");
            //投资金额
            ViewUtils.setText(tvInvestTotalAmount, "投资金额" + totalAmount + "元");
        }
    }

    /**
     * One tab per branch key; a click shows that branch's stored list and lets the indicator
     * layout mark the clicked tab.
     */
    private void addBranchTabs() {
        for (final String branchName : mTreasureRecipeEntitiesMap.keySet()) {
            final View child = LayoutInflater.from(rootActivity).inflate(R.layout.item_simple_text, vPortfolioBranchParent, false);
            ((TextView) child.findViewById(R.id.tv)).setText(branchName);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProducts(mTreasureRecipeEntitiesMap.get(branchName));
                    vPortfolioBranchParent.onChildClicked(v);
                }
            });
            vPortfolioBranchParent.addView(child);
        }
    }

    /**
     * Replaces the shown list and rebuilds one row per product; a null or empty list leaves the
     * product area blank and clears both ids.
     */
    private void showProducts(final ArrayList<TreasureRecipeEntity> mTreasureRecipeEntities) {
        mChooseTreasureRecipeEntities = mTreasureRecipeEntities;
        //分组code
        if (mChooseTreasureRecipeEntities == null || mChooseTreasureRecipeEntities.isEmpty()
                || TextUtils.isEmpty(mChooseTreasureRecipeEntities.get(0).id) || TextUtils.isEmpty(mChooseTreasureRecipeEntities.get(0).parentBranchId)) {
            mCurrentProductsGroupId = "";
            mParentBranchId = "";
        } else {
            mCurrentProductsGroupId = mChooseTreasureRecipeEntities.get(0).id;
            mParentBranchId = mChooseTreasureRecipeEntities.get(0).parentBranchId;
        }
        // Old rows are removed first, so repeated calls never stack rows.
        vProductsParent.removeAllViews();
        if (mTreasureRecipeEntities != null && mTreasureRecipeEntities.size() > 0) {
            for (TreasureRecipeEntity entity : mTreasureRecipeEntities) {
                final View cv = View.inflate(rootActivity, R.layout.item_invest_products_combination, null);
                TextView tvName = (TextView) cv.findViewById(R.id.tvName);
                TextView tvCode = (TextView) cv.findViewById(R.id.tvCode);
                TextView tvRate = (TextView) cv.findViewById(R.id.tvRate);
                TextView tvAmount = (TextView) cv.findViewById(R.id.tvAmount);
                ViewUtils.setText(tvName, entity.productName);
                // Keeps only the digits of the product number, e.g. "F-000123.OF" shows as 000123.
                ViewUtils.setText(tvCode, entity.productNum.replaceAll("[^\\d]+", ""));
                ViewUtils.setText(tvRate, entity.proportion + "%");

                // The quota is recomputed and written back onto the entity every time it is shown,
                // and proportion is a percentage. Example: total 16000 at 25 percent gives 4000,
                // shown as 4,000.00.
                entity.investmentQuota = totalInvestmentAmount * (entity.proportion / 100.0);//投资额度
                ViewUtils.setText(tvAmount, DecimalFormatter.format(entity.investmentQuota, ",##0.00") + "元");
                vProductsParent.addView(cv);
            }
        }
    }

    /**
     * With no logged-in user it re-enables the button and sends nothing. Otherwise it wraps the
     * plan in a logged-in request carrying the device fingerprint, and the reply comes back to
     * this fragment's onResponse.
     */
    final void savePlan() {
        if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
            btn_save_plan.setEnabled(true);
            return;
        }
        String code = RootApplication.getFingerPrint();
        // A new random value on every save attempt, so each submission is distinct.
        corgePlanEntity.randomNum = UUID.randomUUID().toString();
        BeanLoginedRequest<FinancialPlanCorgeEntity> commonSender = new BeanLoginedRequest<FinancialPlanCorgeEntity>(corgePlanEntity);
        commonSender.code = code;
        TreasureRepotNetRecevier recevier = new TreasureRepotNetRecevier();
        recevier.netPostSaveFinancialPlan(rootActivity, commonSender, WealthRecipeFragment.this);
    }

    /**
     * Handles only the save-plan request. A reply with report data fires the plan-change events
     * and opens the report screen (index 1102) with that data; if the report data is null, the
     * save button is re-enabled.
     */
    @Override
    public <T> void onResponse(int what, String url, T results) {
        super.onResponse(what, url, results);
        if (what == TreasureRepotNetRecevier.requestGetSaveFinancialPlan) {
            if (results instanceof TreasureRepotNetRecevier) {
                TreasureRepotNetRecevier repotNetRecevier = (TreasureRepotNetRecevier) results;
                if (repotNetRecevier.datas != null) {
                    // Broadcast so other screens listening for plan changes can refresh.
                    FinanceSecretApplication.getmApplication().sendRootEvent(new ChangeFinancePlanRootEvent());
                    FinanceSecretApplication.getmApplication().sendRootEvent(new ChangeCustomerPlanOpRootEvent());
                    CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();

                    if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {
                        // Stored only on the planner platform.
                        PreferenceStore.getInstance(rootActivity).put("proposalCompletion", "1");
                    }

                    Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
                    intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1102);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TreamsureFullReportFragment_NESSARY_PARAMS", repotNetRecevier.datas);

                    // Only the requesting-person platform receives a return type telling the
                    // report where to go back.
                    if (currentPlatform == CurrentPlatformModel.FinancialRequirePerson) {
                        bundle.putSerializable("TreamsureFullReportFragment_ReturnType_PARAMS", TreamsureFullReportReturnType.FinanceProgammeFragment);
                    }

                    intent.putExtras(bundle);
                    // Passes on the plan's choice-mode flag.
                    intent.putExtra("EXTRA_KEY_BOOLEAN", corgePlanEntity.isChoiceMode);
                    startActivity(intent);
                } else {
                    btn_save_plan.setEnabled(true);
                }
            }
        }
    }

    /**
     * savePlan registers this fragment as its listener, while the swap and branch requests pass
     * their own listeners.
     */
    @Override
    public void onErrorResponse(int what, String url, VolleyError error) {
        super.onErrorResponse(what, url, error);
        // Re-enables the save button that submitPlan disabled.
        btn_save_plan.setEnabled(true);
        toast(rootActivity, "保存失败");
    }

    @Override
    public void onCancelResponse(int what, String url) {
        super.onCancelResponse(what, url);
        btn_save_plan.setEnabled(true);
        toast(rootActivity, "保存取消");
    }

    /**
     * Routes clicks by view id; profile_ok is matched but does nothing.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.profole_return) {
            // Blocks the back button for two seconds so repeat taps do nothing while the activity
            // finishes.
            ViewHelper.disableForMillis(v, 2000);
            getActivity().finish();

        } else if (i == R.id.vChangeProducts) {
            changeProducts();

        } else if (i == R.id.vPortfolioBranchFilter) {
            loadBranchFilter();

        } else if (i == R.id.profile_ok) {
        } else if (i == R.id.btn_save_plan) {
            // Saving stops here when a product's amount is below its minimum; submitPlan is the
            // step that disables the button.
            if (!validateAmounts()) {
                return;
            }
            submitPlan();
        } else if (i == R.id.btnChange) {
            changeCombination();
        } else if (i == R.id.btnTemplate) {
            openTemplates();
        }
    }

    /**
     * Asks for another recommended group for the current branch, group and risk profile. An empty
     * reply leaves the current list and shows a toast; otherwise the new group replaces it. The
     * trigger is visible only in non-planner mode.
     */
    private void changeProducts() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("parentBranchId", mParentBranchId);
        commonSender.setParam("modelPortfolioId", mCurrentProductsGroupId);
        commonSender.setParam("riskProfile", corgePlanEntity.riskProfile);
        ChangeRecommendProductGroupRecevier recevier = new ChangeRecommendProductGroupRecevier();
        recevier.netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int what, String url, T results) {
                super.onResponse(what, url, results);
                ChangeRecommendProductGroupRecevier recevier = (ChangeRecommendProductGroupRecevier) results;
                if (recevier.datas == null || recevier.datas.size() == 0) {
                    toast(rootActivity, "没有更多组合");
                    return;
                }
                showProducts(recevier.datas);
            }
        });
    }

    /**
     * Fetches the branch list, then opens the branch search screen with it.
     */
    private void loadBranchFilter() {
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        GetRecommendBranchListRecevier recevier = new GetRecommendBranchListRecevier();
        recevier.netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int what, String url, T results) {
                super.onResponse(what, url, results);
                GetRecommendBranchListRecevier recevier = (GetRecommendBranchListRecevier) results;
                openBranchSearch(recevier.datas);
            }
        });
    }

    /**
     * The chosen branch's products come back in onActivityResult under request 4040, with the plan
     * entity passed along.
     */
    final void openBranchSearch(ArrayList<GetRecommendBranchListRecevier.BranchListSearchEntity> list) {
        Intent intent = new Intent(attachActivity, MdlPdtMainPrductorSearchFragmentActivity.class);
        intent.putExtra(MdlPdtMainPrductorSearchFragmentActivity.FRAGMENT_INDEX, MdlPdtMainPrductorSearchFragmentActivity.branchChooseFilterSearchFragment_index);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", list);
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE1", corgePlanEntity);
        intent.putExtras(bundle);
        startActivityForResult(intent, 4040);
    }

    /**
     * Opens the portfolio picker in choice mode for the plan's risk profile; the instance is used
     * for its class, and the same bundle goes to the helper. The result returns under request 131.
     */
    private void openTemplates() {
        RiskProfileType rpt = RiskProfileType.getRiskProfileDesc(corgePlanEntity.riskProfile);
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_KEY_BOOLEAN", true);
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", rpt);
        Fragment fragment = Fragment.instantiate(rootActivity, MyPortfolioWrapperFragment.class.getCanonicalName(), bundle);
        MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, this, 131, fragment.getClass(), bundle);
    }

    /**
     * Request codes: 121 from changeCombination, 4040 from the branch search, 131 from the
     * template picker. Results that are not OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<TreasureRecipeEntity> treasureRecipeEntities = null;
            if (requestCode == 121 || requestCode == 4040) {
                //获取选择的理财产品竣工后的list
                treasureRecipeEntities = (ArrayList<TreasureRecipeEntity>) data.getSerializableExtra("EXTRA_KEY_SERIALIZABLE");

                // A branch with no tab gets a map entry and a new first tab, which is then clicked
                // to show it. A branch that already has a tab shows its stored list, not the
                // returned one. If the branch tab is not found, or the list is empty, control
                // falls through to show the returned list.
                if (requestCode == 4040) {
                    if (treasureRecipeEntities != null && treasureRecipeEntities.size() > 0) {
                        final String parentBranchName = treasureRecipeEntities.get(0).parentBranchName;
                        if (!mTreasureRecipeEntitiesMap.keySet().contains(parentBranchName)) {
                            mTreasureRecipeEntitiesMap.put(parentBranchName, treasureRecipeEntities);

                            final View child = LayoutInflater.from(rootActivity).inflate(R.layout.item_simple_text, vPortfolioBranchParent, false);
                            ((TextView) child.findViewById(R.id.tv)).setText(parentBranchName);
                            child.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showProducts(mTreasureRecipeEntitiesMap.get(parentBranchName));
                                    vPortfolioBranchParent.onChildClicked(v);
                                }
                            });
                            vPortfolioBranchParent.addView(child, 0);
                            child.performClick();
                            return;
                        } else {
                            // The scroll offset is the sum of the widths of the tabs before the
                            // match, e.g. tabs 120 and 90 wide put the third tab at 210.
                            int offset = 0;
                            for (int i = 0; i < vPortfolioBranchParent.getChildCount(); i++) {
                                View view = vPortfolioBranchParent.getChildAt(i);
                                CharSequence branchName = ((TextView) view.findViewById(R.id.tv)).getText();
                                if (TextUtils.equals(branchName, parentBranchName)) {
                                    // Relies on the tab row sitting directly inside a
                                    // HorizontalScrollView in the layout.
                                    HorizontalScrollView scrollView = (HorizontalScrollView) vPortfolioBranchParent.getParent();
                                    scrollView.smoothScrollTo(offset, 0);
                                    view.performClick();
                                    return;
                                }
                                offset += view.getWidth();
                            }
                        }
                    }
                }

            } else if (requestCode == 131) {
                // Chosen products keyed by id, converted to plan entities; awbType "Optional"
                // marks the plan as user-picked.
                HashMap<String, MdlPdtCommonEntityInerface> maps = (HashMap<String, MdlPdtCommonEntityInerface>) data.getSerializableExtra("chooseResult");

                treasureRecipeEntities = buildRecipeEntities(maps);
                corgePlanEntity.awbType = "Optional";
            }
            // Shows the returned list for 121, for 131 and for the 4040 fall-through; any other OK
            // request code passes null and blanks the list.
            showProducts(treasureRecipeEntities);
        }
    }

    /**
     * Puts the current list into this fragment's own argument bundle, which also holds the plan
     * entity, and opens the formula screen with it; its result returns as 121.
     */
    private void changeCombination() {
        Bundle bundle = getArguments();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE", mChooseTreasureRecipeEntities);
        MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, this, 121, ChangeProductsFormulaActivity.class, bundle);
    }

    /**
     * Compares each shown product's quota with its minimum, treating missing values as 0 and
     * comparing decimal copies of the doubles. The first shortfall shows one toast and returns
     * false; a null list also fails.
     */
    private boolean validateAmounts() {

        if (mChooseTreasureRecipeEntities == null) {
            toast(rootActivity, "没有选择有效的投资产品");
            return false;
        }
        for (int i = 0; i < mChooseTreasureRecipeEntities.size(); i++) {
            TreasureRecipeEntity treasureRecipeEntity = mChooseTreasureRecipeEntities.get(i);
            MdlPdtType mdlPdtType = MdlPdtType.getMdlPdtType(treasureRecipeEntity.getAssetType() + "");//mdl_pdt_type
            Double quota = treasureRecipeEntity.getInvestmentQuota();//分配额度
            Double minInvestmentAmount = treasureRecipeEntity.getInvestmentAmount();//最低投资额度
            if (quota == null) {
                quota = 0.0d;
            }
            if (minInvestmentAmount == null) {
                minInvestmentAmount = 0.0d;
            }
            BigDecimal zero = new BigDecimal("0");
            BigDecimal min = new BigDecimal("10000");//万
            BigDecimal totalQuota = new BigDecimal(quota + "");//分配额度
            BigDecimal minA = new BigDecimal(minInvestmentAmount + "");//最低投资额度
            // A quota equal to the minimum passes.
            BigDecimal compare = totalQuota.subtract(minA);
            if (compare.compareTo(zero) >= 0) {
                continue;
            } else {
                try {
                    String amount;

                    // Minimums up to 10000 show as whole yuan, e.g. 8000; above that they show in
                    // units of 10000 with the fraction cut off, e.g. 50000 shows as 5万 and 15000
                    // shows as 1万.
                    if (minA.compareTo(min) <= 0) {
                        amount = minA.intValue() + "";
                    } else {
                        amount = minA.divide(min).intValue() + "万";
                    }
                    toast(rootActivity, treasureRecipeEntity.getProductName() + "最少" + amount + "元起投，请重新输入");
                } catch (Exception e) {
                }
                // Returns false even if building the message throws.
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the plan's product entries from the shown list. Each carries the product id, its
     * quota and its share as a fraction, e.g. 25 percent becomes 0.25. Products with a quota of 0
     * or less are left out.
     */
    private void submitPlan() {

        List<FinancialPlanCorgeProductorsEntity> awbIds = new ArrayList<>();
        for (int i = 0; i < mChooseTreasureRecipeEntities.size(); i++) {
            FinancialPlanCorgeProductorsEntity productorsOrge = new FinancialPlanCorgeProductorsEntity();
            TreasureRecipeEntity entity = mChooseTreasureRecipeEntities.get(i);
            productorsOrge.awbId = entity.getProductId();
            productorsOrge.num = entity.getInvestmentQuota();
            double proption = entity.getProportion();
            productorsOrge.pre = proption / 100.0;
            //如果没有额度代表已经删除
            if (entity.getInvestmentQuota() > 0) {
                awbIds.add(productorsOrge);
            }
        }
        corgePlanEntity.awbIds = awbIds;
        if (!TextUtils.isEmpty(mParentBranchId)) {
            // The branch id must be a numeric string; an empty one is sent as 0.
            corgePlanEntity.parentBranchId = Integer.parseInt(mParentBranchId);
        } else {
            corgePlanEntity.parentBranchId = 0;
        }
        // Disabled before the request is queued. It is turned back on when no request is sent,
        // when the response carries no report, or on error or cancel.
        btn_save_plan.setEnabled(false);
        savePlan();
    }

    /**
     * A clear-history event closes the host activity.
     */
    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event instanceof ClearHirstoryPageRootEvent) {
            rootActivity.finish();
        }
    }


    /**
     * Keeps vTop at the indicator's position until the scroll passes it, then at the scroll
     * offset. Example: indicator top 300 and scroll 120 keep it at 300; a scroll of 450 moves it
     * to 450, so it sticks to the top.
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        int paddingy = Math.max(t, vTopIndicator.getTop());
        vTop.layout(0, paddingy, vTop.getWidth(), paddingy + vTop.getHeight());
    }

    /**
     * Called by the chart page script, on the WebView's script thread rather than the main thread.
     * Returns the shown list as JSON, or an empty JSON array when nothing is shown.
     */
    @JavascriptInterface
    public String forEchart() {
        if (mChooseTreasureRecipeEntities != null && mChooseTreasureRecipeEntities.size() > 0) {
            String json = new Gson().toJson(mChooseTreasureRecipeEntities);
            return json;
        }
        return "[]";
    }

    /**
     * Makes one entity per picked product in the map's key order, using the id for both product id
     * and number. Amounts start at 0, and any ext value that fails to parse falls back to 0.
     */
    private ArrayList<TreasureRecipeEntity> buildRecipeEntities(HashMap<String, MdlPdtCommonEntityInerface> maps) {
        //成立额度(investmentAmount)，定投额度（monthlyAmount）
        ArrayList<TreasureRecipeEntity> entities = new ArrayList<>();
        for (String key : maps.keySet()) {
            TreasureRecipeEntity treasureRecipeEntity = new TreasureRecipeEntity();
            MdlPdtCommonEntityInerface commonEntityInerface = maps.get(key);
            treasureRecipeEntity.productId = commonEntityInerface.getId();
            treasureRecipeEntity.productNum = commonEntityInerface.getId();

            treasureRecipeEntity.productName = commonEntityInerface.getProductName();

            treasureRecipeEntity.assetType = commonEntityInerface.getType();
            treasureRecipeEntity.assetTypeName = commonEntityInerface.getTypeName();

            treasureRecipeEntity.proportion = 0.0d;
            treasureRecipeEntity.investmentQuota = 0.0d;
            treasureRecipeEntity.investmentAmount = 0.0d;

            if (commonEntityInerface.getExt() != null && commonEntityInerface.getExt().get("investmentAmount") != null) {
                try {
                    treasureRecipeEntity.investmentAmount = Double.valueOf(commonEntityInerface.getExt().get("investmentAmount"));
                } catch (Exception e) {
                    treasureRecipeEntity.investmentAmount = 0.0d;
                }
            }
            if (commonEntityInerface.getExt() != null && commonEntityInerface.getExt().get("monthlyAmount") != null) {
                try {
                    treasureRecipeEntity.monthlyAmount = Double.valueOf(commonEntityInerface.getExt().get("monthlyAmount"));
                } catch (Exception e) {
                    treasureRecipeEntity.monthlyAmount = 0.0d;
                }
            }
            // Only a weight gives a proportion and quota, and with it the monthly amount becomes
            // the plan's monthly amount. Example: weight "40" with total 16000 gives quota 6400.
            // Without a weight the quota stays 0, so submitPlan leaves the product out.
            if (commonEntityInerface.getExt() != null && commonEntityInerface.getExt().get("weight") != null) {
                try {
                    String weight = commonEntityInerface.getExt().get("weight");
                    treasureRecipeEntity.proportion = DecimalFormatter.parse(weight);
                    treasureRecipeEntity.monthlyAmount = DecimalFormatter.parse(corgePlanEntity.monthlyInvestment);
                    treasureRecipeEntity.investmentQuota = totalInvestmentAmount * (treasureRecipeEntity.proportion / 100.0);//投资额度
                } catch (Exception e) {
                    treasureRecipeEntity.monthlyAmount = 0.0d;
                }
            }
            entities.add(treasureRecipeEntity);
        }
        return entities;
    }
}
