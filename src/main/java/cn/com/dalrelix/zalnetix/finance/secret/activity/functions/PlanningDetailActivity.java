/*
 * Shows an insurance, education or retirement planning result in a web view and lets the user
 * share it, redesign it or save it. The plan entity arrives as an intent extra. applyIntent picks
 * the plan type from the entity's runtime class, fills in the share data and title, registers this
 * activity as the page's JavaScript object and loads the page. The page then calls back through
 * the @JavascriptInterface methods, which store recommendation ids, change titles, open other
 * pages or supply share text. For planner logins, products picked in a chooser come back through
 * onActivityResult, which rebuilds mPortfolioList and its rows; the save button then posts that
 * list together with the education or retirement plan.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.AdvisorInfoGoToControl;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier.LivePlanDetailEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveEducationPlanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveEducationRecommendInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveRetirePlanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.FindAdvisorActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutFragment;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ForbidHorizontalScrollWebView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import unnamed.ApiIdProvider;
import unnamed.ChimoLogger;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ShareEntity;
import unnamed.ToastUtil;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

/**
 * Implements ShareContentProvider so the share dialog, built with this activity as its provider,
 * can read the share URL, title, description and thumbnail from here.
 */
public class PlanningDetailActivity extends CommonFinanceSecretActivity implements View.OnClickListener, ShareContentProvider {

    public static final String PARAMS_KEY_CLIENT_ENTITY = "PARAMS_KEY_CLIENT_ENTITY";
    /**
     * Intent extra key under which applyIntent looks for one of the three plan detail entity
     * types.
     */
    public static final String PARAM_ENTITY = "PARAM_ENTITY";
    public static final String NESSARY_PARAMS = "NESSARY_PARAMS";
    private ForbidHorizontalScrollWebView mWebView;
    private PlanDetailInfoEntity entity;
    private ShareDialogHelper shareControl;
    private Tencent mTencent;
    private IWXAPI api;
    View vBottomMenu;
    private View vFooterAddProducts;
    private LinearLayout vProductsList;
    private TextView tvAddProducts;
    private TextView tvAddProductsAgain;
    private TextView tvSave;
    private View vAddProductsRoot;
    private View vProductsRoot;
    private String planId;
    private String advisorId;
    private String portfolioId;
    /**
     * Products picked in the chooser. The map is handed to the chooser as NessaryHasChoose on each
     * open, and each OK result replaces it as a whole.
     */
    private HashMap<String, MdlPdtCommonEntityInerface> mHasChooseProductors;
    /**
     * Whichever of these three is non-null selects the plan type. The checks test them in
     * different orders: onClick and savePortfolio try education, then retirement, then insurance,
     * while openRedesign tries insurance, then retirement, then education.
     */
    private GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity mInsurancePlanDetailEntity;
    private GetPlanDetailLiveNetRecevier.LivePlanDetailEntity mLivePlanDetailEntity;
    private GetPlanDetailEduNetRecevier.EduPlanDetailEntity mEduPlanDetailEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planning_detail);
    }

    @Override
    public void initView() {
        mWebView = (ForbidHorizontalScrollWebView) findViewById(R.id.webView);
        vBottomMenu = findViewById(R.id.vBottomMenu);
        // Planner logins get the product-editing views; other logins get the redesign, save and
        // share buttons. The fields assigned only in this branch stay null for other logins, which
        // is why updateProductsVisibility returns early for them.
        if (isPlannerLogin()) {
            vAddProductsRoot = findViewById(R.id.vAddProductsRoot);
            vProductsRoot = findViewById(R.id.vProductsRoot);
            vProductsList = (LinearLayout) findViewById(R.id.vProductsList);
            vFooterAddProducts = findViewById(R.id.vFooterAddProducts);
            tvAddProductsAgain = (TextView) findViewById(R.id.tvAddProductsAgain);
            tvAddProducts = (TextView) findViewById(R.id.tvAddProducts);
            tvSave = (TextView) findViewById(R.id.tvSave);
            tvAddProducts.setOnClickListener(this);
            tvAddProducts.setOnClickListener(this);
        } else {
            findViewById(R.id.vRedesign).setOnClickListener(this);
            findViewById(R.id.vSavePortfolio).setOnClickListener(this);
            findViewById(R.id.vShare).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // An H5Bean passed in this extra becomes the share source, and the doProcessing methods
        // prefer it over the plan's own share entity.
        Serializable helperSerializable = intent.getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
        if (helperSerializable instanceof H5Bean) {
            mH5Bean = (H5Bean) helperSerializable;
        }
        FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
        String wxApiId = null;
        // Each SDK id is read only when the application implements ApiIdProvider; otherwise null
        // is passed to the factory.
        if (app instanceof ApiIdProvider) {
            wxApiId = ((ApiIdProvider) app).getWxApiId();
        }
        api = WXAPIFactory.createWXAPI(this, wxApiId);
        String qqApiId = null;
        if (app instanceof ApiIdProvider) {
            qqApiId = ((ApiIdProvider) app).getQQApiId();
        }
        mTencent = Tencent.createInstance(qqApiId, rootActivity);


        showTitleRes(R.string.app_name);
        // The menu text is cleared so that only the share icon set below is shown.
        vMenu.setText("");
        Drawable shareDrawable = getResources().getDrawable(R.drawable.fragment_report_share);
        int h = shareDrawable.getIntrinsicHeight();
        int w = shareDrawable.getIntrinsicWidth();

        // The icon is scaled to 75% of its intrinsic size and the int casts truncate, so a 48x48
        // drawable becomes 36x36 and a 50x50 one becomes 37x37.
        int width = (int) (0.75 * w);
        int height = (int) (0.75 * h);
        ViewUtils.setDrawables(vMenu, null, null, shareDrawable, null, width, height);
        // This sets only the starting visibility. For planners, updateShareInfo later ties it to
        // whether a share URL is known, and shareInfo shows the menu for any login.
        if (isPlannerLogin()) {
            vMenu.setVisibility(View.VISIBLE);
        } else {
            vMenu.setVisibility(View.GONE);
        }
        // applyIntent runs last because updateShareInfo toggles vMenu, which has to be configured
        // first.
        applyIntent(intent);

    }


    /**
     * Page URL of the current plan. applyIntent loads it, and shareInfo uses it when it has to
     * create mH5Bean.
     */
    private String shareUrl = null;

    /**
     * Chooses the plan type by the runtime class of the PARAM_ENTITY extra, copies its share URL,
     * share texts and portfolio list, then configures and loads the web view. If the extra matches
     * none of the three types, shareUrl keeps the value from any earlier call.
     */
    private void applyIntent(Intent intent) {
        Serializable entity = intent.getSerializableExtra(PARAM_ENTITY);
        if (entity instanceof InsurancePlanDetailEntity) {
            mInsurancePlanDetailEntity = (InsurancePlanDetailEntity) entity;
            shareUrl = mInsurancePlanDetailEntity.getShareUrl();
            // Insurance entities have no portfolio list, so mPortfolioList is left as it is for
            // them.
            updateShareInfo(mInsurancePlanDetailEntity.getShareUrl(), mInsurancePlanDetailEntity.getShareTitle(), mInsurancePlanDetailEntity.getShareDescription(), "");
            showTitle("保险需求测算结果");
        } else if (entity instanceof EduPlanDetailEntity) {
            mEduPlanDetailEntity = (EduPlanDetailEntity) entity;
            shareUrl = mEduPlanDetailEntity.getShareUrl();
            // The education and retirement lists share the ProductBean type, so mPortfolioList can
            // hold either one.
            mPortfolioList = mEduPlanDetailEntity.getEducationPortfolioList();
            updateShareInfo(mEduPlanDetailEntity.getShareUrl(), mEduPlanDetailEntity.getShareTitle(), mEduPlanDetailEntity.getShareDescription(), "");
            showTitle("教育需求测算结果");
        } else if (entity instanceof LivePlanDetailEntity) {
            mLivePlanDetailEntity = (LivePlanDetailEntity) entity;
            shareUrl = mLivePlanDetailEntity.getShareUrl();
            mPortfolioList = mLivePlanDetailEntity.getRetirePortfolioList();
            updateShareInfo(mLivePlanDetailEntity.getShareUrl(), mLivePlanDetailEntity.getShareTitle(), mLivePlanDetailEntity.getShareDescription(), "");
            showTitle("养老需求测算结果");
        }
        WebSettings ws = mWebView.getSettings();
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存

        ws.setDomStorageEnabled(true);


        // Every @JavascriptInterface method of this activity becomes callable from page script as
        // window.android.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setWebViewListener(new SimpleWebViewListener() {
            @Override
            public void onLoadSuccess() {
                ChimoLogger.log("onLoadSuccess() called", new Object[0]);
                initRefreshView();
                mWebView.loadUrl("javascript:appInit()");
            }
        });

        // The extra parameters start with '&', so shareUrl is expected to already contain a query
        // string; a URL ending in ?id=7 loads as ?id=7&share=false&from=app.
        mWebView.loadUrl(shareUrl + "&share=false&from=app");
    }

    /**
     * Called from the web view listener after each page load succeeds.
     */
    final void initRefreshView() {
        updateProductsVisibility(mPortfolioList);
    }

    /**
     * Product rows for the education or retirement plan. savePlanEdu and saveLivePlan send this
     * list as it is, and onActivityResult rebuilds it from the chooser result.
     */
    private List<GetPlanDetailLiveNetRecevier.LivePlanDetailEntity.ProductBean> mPortfolioList = new ArrayList<>();

    /**
     * The parameter shadows the field. Insurance plans and non-planner logins have no product
     * panel, so nothing is touched for them. A null or empty list shows the add-products prompt
     * and hides the product list; otherwise only the prompt is hidden and vProductsRoot keeps its
     * current visibility.
     */
    private void updateProductsVisibility(List<GetPlanDetailLiveNetRecevier.LivePlanDetailEntity.ProductBean> mPortfolioList) {
        if (mInsurancePlanDetailEntity != null || !isPlannerLogin()) {
            return;
        }
        if (mPortfolioList == null || mPortfolioList.size() == 0) {
            tvAddProducts.setOnClickListener(this);
            vAddProductsRoot.setVisibility(View.VISIBLE);
            vProductsRoot.setVisibility(View.GONE);
        } else {
            vAddProductsRoot.setVisibility(View.GONE);
        }
    }

    private ShareEntity mShareEntity;


    /**
     * Creates mShareEntity on first use and overwrites its fields only when a non-empty URL
     * arrives, so an empty URL keeps the earlier share data; a null thumbUrl is stored as "". For
     * planner logins, the menu is then shown or hidden depending on whether any share URL is
     * known.
     */
    private synchronized void updateShareInfo(String shareUrl, String title, String description, String thumbUrl) {
        if (mShareEntity == null) {
            mShareEntity = new ShareEntity(this);
        }
        if (!TextUtils.isEmpty(shareUrl)) {
            mShareEntity.shareUrl = shareUrl;
            mShareEntity.shareTitle = title;
            mShareEntity.shareDescription = description;
            mShareEntity.thumbUrl = thumbUrl == null ? "" : thumbUrl;
        }
        if (isPlannerLogin()) {
            if (TextUtils.isEmpty(mShareEntity.shareUrl)) {
                vMenu.setVisibility(View.GONE);
            } else {
                if (isPlannerLogin()) {
                    vMenu.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity receives a new plan here; applyIntent replaces the matching entity
        // field and reloads the page.
        applyIntent(intent);
    }

    @Override
    public void initListeners() {

    }


    @Override
    public void onClick(View v) {
        // vSavePortfolio saves the recommendation that the page reported through
        // saveRecommendInfo, while tvSave saves the plan itself together with the chosen products.
        int id = v.getId();
        if (id == R.id.vShare) {
            openShare();
        } else if (id == R.id.vSavePortfolio) {
            savePortfolio();
        } else if (id == R.id.vRedesign) {
            openRedesign();
        } else if (id == R.id.tvAddProducts || id == R.id.tvAddProductsAgain) {
            openProductChooser();
        } else if (id == R.id.tvSave) {
            if (mEduPlanDetailEntity != null) {
                savePlanEdu();
            } else if (mLivePlanDetailEntity != null) {
                saveLivePlan();
            }
        }
    }

    private void savePortfolio() {
        // Nothing is sent until the page has called saveRecommendInfo with a non-empty planId.
        if (!TextUtils.isEmpty(planId)) {
            if (mEduPlanDetailEntity != null) {
                saveEduRecommend();
            } else if (mLivePlanDetailEntity != null) {
                saveLiveRecommend();
            } else if (mInsurancePlanDetailEntity != null) {
                saveInsuranceRecommend();
            }
        }
    }

    /**
     * Sends the three ids reported by the page under the education parameter names. The result is
     * only logged and shown as a toast; no fields change.
     */
    private void saveEduRecommend() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("educationPlanId", planId);
        sender.setParam("recAdvisorId", advisorId);
        sender.setParam("recModelPortfolioId", portfolioId);
        SaveEducationRecommendInfoNetRecevier recevier = new SaveEducationRecommendInfoNetRecevier();
        recevier.netDoEdu(rootActivity, sender, new NetRequestCallBack<String>() {
            @Override
            public void onNetRequestSuccess(String entity) {
                ChimoLogger.log("onNetRequestSuccess() called with: entity = [" + entity + "]", new Object[0]);
                ToastUtil.showToastString("推荐成功");
            }

            @Override
            public void onNetRequestError(NetErrorState state) {
                ChimoLogger.log("onNetRequestError() called with: state = [" + state + "]", new Object[0]);
                ToastUtil.showToastString("推荐失败");
            }
        });


    }

    /**
     * Uses the same receiver class as the education case but calls netDoLive and sends the
     * retirement parameter name.
     */
    private void saveLiveRecommend() {

        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("retirementPlanId", planId);
        sender.setParam("recAdvisorId", advisorId);
        sender.setParam("recModelPortfolioId", portfolioId);
        SaveEducationRecommendInfoNetRecevier recevier = new SaveEducationRecommendInfoNetRecevier();
        recevier.netDoLive(rootActivity, sender, new NetRequestCallBack<String>() {
            @Override
            public void onNetRequestSuccess(String entity) {
                ChimoLogger.log("onNetRequestSuccess() called with: entity = [" + entity + "]", new Object[0]);
                ToastUtil.showToastString("推荐成功");
            }

            @Override
            public void onNetRequestError(NetErrorState state) {
                ChimoLogger.log("onNetRequestError() called with: state = [" + state + "]", new Object[0]);
                ToastUtil.showToastString("推荐失败");
            }
        });

    }

    /**
     * The insurance recommendation sends only the plan id, named "id", and the advisor id;
     * portfolioId is not included.
     */
    private void saveInsuranceRecommend() {

        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("id", planId);
        sender.setParam("recAdvisorId", advisorId);
        SaveEducationRecommendInfoNetRecevier recevier = new SaveEducationRecommendInfoNetRecevier();
        recevier.netDoInsurance(rootActivity, sender, new NetRequestCallBack<String>() {
            @Override
            public void onNetRequestSuccess(String entity) {
                ChimoLogger.log("onNetRequestSuccess() called with: entity = [" + entity + "]", new Object[0]);
                ToastUtil.showToastString("推荐成功");
            }

            @Override
            public void onNetRequestError(NetErrorState state) {
                ChimoLogger.log("onNetRequestError() called with: state = [" + state + "]", new Object[0]);
                ToastUtil.showToastString("推荐失败");
            }
        });
    }

    /**
     * Opens the planning flow that matches the current detail entity, passing that entity under
     * InsurancePlanningStep1Activity.PARAMS_KEY_DETAIL_ENTITY for all three types.
     */
    private void openRedesign() {
        if (mInsurancePlanDetailEntity != null) {
            startActivity(new Intent(rootActivity, InsurancePlanningActivity.class)
                    .putExtra(InsurancePlanningStep1Activity.PARAMS_KEY_DETAIL_ENTITY, mInsurancePlanDetailEntity));
        } else if (mLivePlanDetailEntity != null) {
            startActivity(new Intent(rootActivity, LivePlanningActivity.class)
                    .putExtra(InsurancePlanningStep1Activity.PARAMS_KEY_DETAIL_ENTITY, mLivePlanDetailEntity));
        } else if (mEduPlanDetailEntity != null) {
            startActivity(new Intent(rootActivity, EduPlanningActivity.class)
                    .putExtra(InsurancePlanningStep1Activity.PARAMS_KEY_DETAIL_ENTITY, mEduPlanDetailEntity));
        }
    }

    /**
     * The top-bar menu works as the share button.
     */
    @Override
    public void onMenuClick() {
        openShare();
    }

    private void openShare() {
        // The dialog helper is built once and reused, with this activity passed as its
        // ShareContentProvider.
        if (shareControl == null) {
            shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, false);
        }
        shareControl.showShareDialogAt(1, 1);
    }

    @Override
    public String doProcessingShareURL() {
        // mH5Bean, once the intent or shareInfo has set it, overrides the plan's share entity;
        // otherwise the value comes from mShareEntity, which updateShareInfo creates.
        return mH5Bean != null ? mH5Bean.shareUrl : mShareEntity.shareUrl;
    }


    @Override
    public String doProcessingThumbURL() {
        // No thumbnail is supplied, whatever thumbUrl mShareEntity holds.
        return "";
    }

    @Override
    public String doProcessingShareContent() {
        return mH5Bean != null ? mH5Bean.shareDescription : mShareEntity.shareDescription;
    }


    @Override
    public String doProcessingShareTitle() {
        return mH5Bean != null ? mH5Bean.shareTitle : mShareEntity.shareTitle;
    }


    private void openProductChooser() {
        // The map is created on first use so that the chooser always receives a non-null
        // selection. The result comes back in onActivityResult.
        if (mHasChooseProductors == null) {
            mHasChooseProductors = new HashMap<>();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ComeFrom", MdlPdtSourceType.FinanceingPlan);
        bundle.putSerializable("NessaryHasChoose", mHasChooseProductors);
        MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, null, 1000, MdlPdtMainChooseLayoutFragment.class, bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data replaces the whole selection. mPortfolioList and the row views
        // are cleared and rebuilt from the returned map, so amounts typed earlier are lost.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Unchecked cast: the chooser has to return a HashMap of the same key and value types
            // under chooseResult.
            mHasChooseProductors = (HashMap<String, MdlPdtCommonEntityInerface>) data.getSerializableExtra("chooseResult");
            List<TreasureRecipeEntity> presetProductors = convertToRecipes(mHasChooseProductors);
            if (mPortfolioList == null) {
                mPortfolioList = new ArrayList<>();
            }
            if (mPortfolioList.size() > 0) {
                mPortfolioList.clear();
            }
            LinearLayout vProductsList = this.vProductsList;
            if (vProductsList.getChildCount() > 0) {
                vProductsList.removeAllViews();
            }
            for (TreasureRecipeEntity productor : presetProductors) {
                final GetPlanDetailLiveNetRecevier.LivePlanDetailEntity.ProductBean product = new GetPlanDetailLiveNetRecevier.LivePlanDetailEntity.ProductBean();
                product.aWBProductID = productor.productId;
                product.productName = productor.productName;
                product.productType = productor.assetType;
                // Weight holds the proportion as text. convertToRecipes always sets the proportion
                // to 0.0, so the weight becomes "0.0"; the amount starts at "0" until the user
                // types one.
                product.weight = productor.proportion + "";
                product.amount = "0";
                mPortfolioList.add(product);
                View productView = View.inflate(rootActivity, R.layout.view_detail_products_item, null);

                TextView tvCode = (TextView) productView.findViewById(R.id.tvCode);
                TextView tvName = (TextView) productView.findViewById(R.id.tvName);
                EditText tvMoney = (EditText) productView.findViewById(R.id.tvMoney);
                TextView tvUnit = (TextView) productView.findViewById(R.id.tvUnit);
                // Products of type MF show a code built from only the digits of their id, so the
                // replaceAll turns "AB12C34" into "1234"; other types hide the code but keep its
                // space (INVISIBLE).
                if (TextUtils.equals(product.productType, ProductType.MF.getType())) {
                    ViewUtils.setVisibility(tvCode, View.VISIBLE);
                    ViewUtils.setText(tvCode, product.aWBProductID.replaceAll("[^\\d]+", ""));
                } else {
                    ViewUtils.setVisibility(tvCode, View.INVISIBLE);
                }
                ViewUtils.setText(tvName, product.productName);

                // keeps the entered amount on the product bean
                tvMoney.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Trimmed text is stored on every change, so the bean always holds the
                        // latest input. The save requests then send it as a string, without
                        // parsing it.
                        product.amount = s.toString().trim();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                vProductsList.addView(productView);
            }
            ( (TextView) findViewById(R.id.tv)).setText("已选产品");
            // Once products are chosen, the prompt's container is hidden and the product list, the
            // link to choose again and the confirm and save controls appear.
            tvAddProductsAgain.setVisibility(View.VISIBLE);
            tvAddProductsAgain.setOnClickListener(this);
            ((View) tvAddProducts.getParent()).setVisibility(View.GONE);
            vProductsRoot.setVisibility(View.VISIBLE);

            findViewById(R.id.vConfirm).setVisibility(View.VISIBLE);
            tvSave.setOnClickListener(this);

        }
    }


    /**
     * Turns each chosen product into a TreasureRecipeEntity, using the product id for both
     * productId and productNum and setting the proportion and quota to zero. investmentAmount
     * comes from the ext entry when it parses as a double, so "1500" gives 1500.0 and "abc" gives
     * 0.0. The result follows HashMap key order, not the order of selection.
     */
    private List<TreasureRecipeEntity> convertToRecipes(HashMap<String, MdlPdtCommonEntityInerface> hasChooseProductors) {
        List<TreasureRecipeEntity> recipes = new ArrayList<>();
        Set<String> keySets = hasChooseProductors.keySet();
        for (String key : keySets) {
            TreasureRecipeEntity addPortfolioEntity = new TreasureRecipeEntity();
            MdlPdtCommonEntityInerface mdlPdtProductorRoot = hasChooseProductors.get(key);
            addPortfolioEntity.productId = mdlPdtProductorRoot.getId();
            addPortfolioEntity.productNum = mdlPdtProductorRoot.getId();
            addPortfolioEntity.productName = mdlPdtProductorRoot.getProductName();
            addPortfolioEntity.assetType = mdlPdtProductorRoot.getType();
            addPortfolioEntity.assetTypeName = mdlPdtProductorRoot.getTypeName();
            addPortfolioEntity.proportion = 0.0;
            addPortfolioEntity.investmentQuota = 0.0;
            addPortfolioEntity.investmentAmount = 0.0;
            if (mdlPdtProductorRoot.getExt() != null && mdlPdtProductorRoot.getExt().get("investmentAmount") != null) {
                try {
                    addPortfolioEntity.investmentAmount = Double.valueOf(mdlPdtProductorRoot.getExt().get("investmentAmount"));
                } catch (Exception e) {
                    addPortfolioEntity.investmentAmount = 0.0;
                }
            }
            recipes.add(addPortfolioEntity);
        }
        return recipes;
    }

    private void savePlanEdu() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // An empty plan id is sent as "0".
        sender.setParam("educationPlanId", TextUtils.isEmpty(mEduPlanDetailEntity.getEducationPlanId()) ? "0" : mEduPlanDetailEntity.getEducationPlanId());
        // clientId is added only when the register type label matches the USER description.
        if (ViewHelper.getRegisterTypeLabel() == RegisterType.USER.getDescrible()) {
            sender.setParam("clientId", mEduPlanDetailEntity.getClientId());
        }
        sender.setParam("educationPlanData", mEduPlanDetailEntity.getEducationPlanData());
        // The product list, with the amounts the user typed, is passed as an object; how it is
        // encoded depends on CommonSender.
        sender.setParam("educationPortfolioList", mPortfolioList);
        new SaveEducationPlanNetRecevier().netDo(rootActivity, sender, new NetRequestCallBack<String>() {
            @Override
            public void onNetRequestSuccess(String entity) {
                ChimoLogger.log("onNetRequestSuccess() called with: entity = [" + entity + "]", new Object[0]);
                ToastUtil.showToastString("成功保存方案");
            }

            @Override
            public void onNetRequestError(NetErrorState state) {
                ChimoLogger.log("onNetRequestError() called with: state = [" + state + "]", new Object[0]);
                ToastUtil.showToastString("保存方案失败");
            }
        });
    }


    /**
     * Retirement version of savePlanEdu: it reads the entity's fields directly and uses the
     * retirement parameter names, including "0" for an empty plan id.
     */
    private void saveLivePlan() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("retirementPlanId", TextUtils.isEmpty(mLivePlanDetailEntity.retirementPlanId) ? "0" : mLivePlanDetailEntity.retirementPlanId);
        if (ViewHelper.getRegisterTypeLabel() == RegisterType.USER.getDescrible()) {
            sender.setParam("clientId", mLivePlanDetailEntity.clientId);
        }
        sender.setParam("retirePlanData", mLivePlanDetailEntity.retirePlanData);
        sender.setParam("retirePortfolioList", mPortfolioList);
        new SaveRetirePlanNetRecevier().netDo(rootActivity, sender, new NetRequestCallBack<String>() {
            @Override
            public void onNetRequestSuccess(String entity) {
                ChimoLogger.log("onNetRequestSuccess() called with: entity = [" + entity + "]", new Object[0]);
                ToastUtil.showToastString("成功保存方案");
            }

            @Override
            public void onNetRequestError(NetErrorState state) {
                ChimoLogger.log("onNetRequestError() called with: state = [" + state + "]", new Object[0]);
                ToastUtil.showToastString("保存方案失败");
            }
        });
    }

    @JavascriptInterface
    public void saveRecommendInfo(String planId, String advisorId, String portfolioId) {
        ChimoLogger.log("saveRecommendInfo() called with: planId = [" + planId + "], advisorId = [" + advisorId + "], portfolioId = [" + portfolioId + "]", new Object[0]);
        this.planId = planId;
        this.advisorId = advisorId;
        this.portfolioId = portfolioId;
    }

    @JavascriptInterface
    public void changeTitle(String title) {
        ChimoLogger.log("changeTitle() called with: title = [" + title + "]", new Object[0]);
        // An empty title is ignored and nothing is pushed onto the stack.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        // The current title is saved before the change so that closeActivity can restore it when
        // the web view goes back. The title itself is set on the UI thread through post, because
        // this method runs on the bridge thread.
        titles.push(getTitle().toString());

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                showTitle(title);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With web history, back goes through closeActivity one page at a time; only without
        // history does the default back handling run.
        if (mWebView.canGoBack()) {
            closeActivity();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Titles saved by changeTitle. closeActivity pops one for each web back step.
     */
    private Stack<String> titles = new Stack<>();

    @JavascriptInterface
    public void gotoProductPortfolioDetail(String url) {
        ChimoLogger.log("gotoProductPortfolioDetail() called with: url = [" + url + "]", new Object[0]);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        H5Bean h5Bean = new H5Bean("", "产品组合详情", url);
        h5Bean.isShowShare = true;
        h5Bean.isBottomConcatAdviser = true;

        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    @JavascriptInterface
    public void gotoProductChangeHistory(String url) {
        ChimoLogger.log("gotoProductChangeHistory() called with: url = [" + url + "]", new Object[0]);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        H5Bean h5Bean = new H5Bean("", "调仓历史", url);

        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    @JavascriptInterface
    public void consult(String id) {
        // consult and detail differ only in the boolean flag and the NavTarget they pass to
        // AdvisorInfoGoToControl; the id from the page is passed on unchecked.
        new AdvisorInfoGoToControl(rootActivity, id, true, AdvisorInfoGoToControl.NavTarget.CONSULT).start();
    }

    @JavascriptInterface
    public void detail(String id) {
        new AdvisorInfoGoToControl(rootActivity, id, false, AdvisorInfoGoToControl.NavTarget.DETAIL).start();
    }

    @JavascriptInterface
    public void more() {
        // Opens the advisor search screen; no arguments are passed.
        startActivity(new Intent(rootActivity, FindAdvisorActivity.class));
    }

    @JavascriptInterface
    public void newPage(String url, String copyTitle) {
        ChimoLogger.log("newPage() called with: url = [" + url + "], title = [" + copyTitle + "]", new Object[0]);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        H5Bean bean = new H5Bean("", copyTitle, url);
        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean));
    }

    @Override
    public void closeActivity() {
        // Each back step restores the title saved before the last changeTitle, if there is one,
        // and then navigates back in the web view; with no history the activity finishes.
        if (mWebView.canGoBack()) {
            if (titles.size() > 0) {
                showTitle(titles.pop());
            }
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @JavascriptInterface
    public void shareInfo(String info) {
        ChimoLogger.log("====>shareInfo:", new Object[0]);
        ChimoLogger.log("====>" + info, new Object[0]);
        Gson gson = new Gson();
        H5Bean value = gson.fromJson(info, H5Bean.class);
        if (mH5Bean == null) {
            mH5Bean = new H5Bean("", value.shareTitle, shareUrl);
        } else {
            mH5Bean.shareTitle = value.shareTitle;
            mH5Bean.shareDescription = value.shareDescription;
        }
        mH5Bean.shareDescription = value.shareDescription;
        mH5Bean.editable = true;
        mH5Bean.isShowShare = true;

        rootActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vMenu.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Share source that overrides mShareEntity once set; it comes from the intent extra in
     * initData or from shareInfo.
     */
    protected H5Bean mH5Bean;
}
