/*
 * Shows the user's model portfolios split across five risk-profile tabs, in either a browse mode
 * or a choose mode chosen by the fragment arguments. Setup reads the arguments, binds the list to
 * the shared revenueList and requests the portfolios' created state. The first response reveals
 * the tab bar and checks the tab matching the risk profile, which fills the list through
 * onCheckedChanged. In choose mode, a row click fetches that portfolio's products and opens a
 * detail page, and an OK result from it returns the products to the caller and closes the host
 * activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.ChoicePortfolioDetailH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeAdvisorInvestTempRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetIndividualModelPortfolioCreatedStateRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestStateEntity;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest.MdlpdtInvestTemplateTypeInputFragment;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorInvestModelController;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtInvestTemplateProductNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.PortfolioListAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;

/**
 * 我的产品组合-wrapper
 *
 */
public class MyPortfolioWrapperFragment extends CommonFinanceSecretFragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * initViews passes this fragment, its root and R.id.class to ViewInjector2, which is expected
     * to set these annotated fields before initData reads them.
     */
    @InV(name = "listView")
    ListView mListView;
    @InV(name = "rg")
    RadioGroup mRadioGroup;
    @InV(name = "vBottomLineParent")
    ViewGroup vBottomLineParent; // 五栏导航 指示栏
    @InV(name = "null_pager")
    View null_pager;

    /**
     * Set from the arguments; it decides who handles row clicks, hides the adapter's status view,
     * drops "创建中" rows and is passed on to the detail and template pages.
     */
    private boolean isChoiceProduct; // 是否选择产品

    /**
     * Stays null until the first created-state response; startInvestTemplate checks for that, and
     * onCheckedChanged only runs once the tab listener is registered in that response.
     */
    private FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity mAdvisorAndProductRecommandedEntity;

    /**
     * The adapter receives this same list, and each tab change clears and refills it.
     */
    private ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> revenueList = new ArrayList<>();
    /**
     * Defaults to PRS when the arguments carry no RiskProfileType; it picks which tab is checked
     * first.
     */
    private RiskProfileType riskProfileType = RiskProfileType.PRS;

    /**
     * The last row clicked in choose mode, read again when its product list arrives in onResponse.
     */
    private FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean mItem;
    /**
     * Product id to entity map from the last detail response; onActivityResult returns it as
     * "chooseResult".
     */
    private HashMap<String, Object> mHasChooseResult;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_portfolio;
    }

    @Override
    public void initViews(View root) {
        ViewInjector2.getInstance().inject(this, root, R.id.class);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // vMenu acts as the create button, handled by onMenuClick.
        ViewUtils.setText(vMenu, "创建");
        initArgumentsAndViews();
    }

    private void initArgumentsAndViews() {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            isChoiceProduct = bundle.getBoolean("EXTRA_KEY_BOOLEAN", false);
            Serializable tempS = bundle.getSerializable("EXTRA_KEY_SERIALIZABLE");
            // The instanceof test covers both a missing value and a value of another type, and
            // leaves the PRS default in either case.
            if (tempS instanceof RiskProfileType)
            {
                riskProfileType = (RiskProfileType)tempS;
            }
        }
        showTitle(isChoiceProduct ? "选择产品组合" : "我的产品组合");
        // The adapter has to exist before the request goes out, because the response handler
        // refills it.
        setupListView();
        requestPortfolioState();
    }

    private void requestPortfolioState() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        new GetIndividualModelPortfolioCreatedStateRecevier().netDo(rootActivity,sender,this);
    }

    private void setupListView() {
        try {
            adapt = new PortfolioListAdapter(rootActivity, this.revenueList);
            adapt.hideStatusView = this.isChoiceProduct;
            mListView.setAdapter(adapt);
            // In choose mode this fragment takes the clicks to start the detail request; otherwise
            // the adapter handles them itself.
            if (isChoiceProduct) {
                mListView.setOnItemClickListener(this);
            } else {
                mListView.setOnItemClickListener(adapt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int vRadioId) {
        // Position of the checked button among the radio children; for example, the third button
        // gives 2, so only the third indicator child stays visible. This relies on the indicator
        // children being in the same order as the buttons.
        int ti = radioGroup.indexOfChild(radioGroup.findViewById(vRadioId));
        for (int i = 0, len = vBottomLineParent.getChildCount(); i < len; i++) {
            View tempView = vBottomLineParent.getChildAt(i);
            if (ti == i)
                tempView.setVisibility(View.VISIBLE);
            else
                tempView.setVisibility(View.INVISIBLE);
        }
        // 更新界面
        {
            // An id that matches no tab, such as the -1 returned when nothing is checked, leaves
            // the list empty, and the empty-page view is then shown.
            revenueList.clear();
            if (vRadioId == R.id.vConservative)
                revenueList.addAll(mAdvisorAndProductRecommandedEntity.getPrsRevenueList());
            else if (vRadioId == R.id.vStable)
                revenueList.addAll(mAdvisorAndProductRecommandedEntity.getCsvRevenueList());
            else if (vRadioId == R.id.vBalance)
                revenueList.addAll(mAdvisorAndProductRecommandedEntity.getBlcRevenueList());
            else if (vRadioId == R.id.vEnterprising)
                revenueList.addAll(mAdvisorAndProductRecommandedEntity.getGrwRevenueList());
            else if (vRadioId == R.id.vRadical)
                revenueList.addAll(mAdvisorAndProductRecommandedEntity.getAgsRevenueList());
            // Must run before replaceAll so that filtered rows never reach the adapter.
            removeCreatingItems();
            adapt.replaceAll(revenueList);
            if (null != revenueList && revenueList.size() > 0) {
                null_pager.setVisibility(View.GONE);
            } else {
                null_pager.setVisibility(View.VISIBLE);
            }
        }
    }

    private void removeCreatingItems() {
        if (!this.isChoiceProduct)
            return;
        // Stepping i back after a removal re-checks the element that shifted into slot i; for
        // [creating, creating, ready] both creating rows are removed and the ready row stays.
        for (int i = 0; i < this.revenueList.size(); i++) {
            FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean tempBean = this.revenueList.get(i);
            if (TextUtils.equals(tempBean.getCreatedState(), "创建中")) {
                this.revenueList.remove(tempBean);
                i--;
            }
        }
    }

    PortfolioListAdapter adapt;

    @Override
    public <T>void onResponse(int whichAction, String respondCode, T respondObj) {
        super.onResponse(whichAction, respondCode, respondObj);
        // The two request kinds are told apart by the runtime type of the response object.
        if (respondObj instanceof GetIndividualModelPortfolioCreatedStateRecevier) {
            mAdvisorAndProductRecommandedEntity = ((GetIndividualModelPortfolioCreatedStateRecevier) respondObj).datas;
            // A null tag means the first load: the listener is registered before check() so the
            // initial check fills the list. After an update event sets the tag, the current tab is
            // redrawn instead of being reset to the profile tab.
            if (mRadioGroup.getTag() == null) {
                mRadioGroup.setVisibility(View.VISIBLE);
                mRadioGroup.setOnCheckedChangeListener(this);
                checkRiskProfileRadio();
            } else {
                onCheckedChanged(mRadioGroup, mRadioGroup.getCheckedRadioButtonId());
            }
        } else if (respondObj instanceof MdlpdtInvestTemplateProductNetRecevier) {
            // The entries are keyed by entity id; a duplicate id keeps the entity that comes last.
            ArrayList<MdlPdtCommonEntity> temp = ((MdlpdtInvestTemplateProductNetRecevier) respondObj).datas;
            mHasChooseResult = new HashMap<>();
            for (MdlPdtCommonEntity entity : temp) {
                mHasChooseResult.put(entity.id, entity);
            }
            // The detail page opens only when at least one product comes back; an empty result
            // still replaces the stored map with an empty one.
            if (temp.size() > 0) {
                String url = mItem.getUrl();
                // When the item has no url, its share url is used instead.
                if (TextUtils.isEmpty(mItem.getUrl()))
                    url = mItem.getShareUrl();
                H5Bean bean = new H5Bean(mItem.getId(), "产品组合详情", url);
                bean.cls = MdlpdtInvestTemplateTypeInputFragment.class;
                Bundle bundle = new Bundle();
                Intent intent = new Intent(rootActivity, ChoicePortfolioDetailH5Activity.class);
                intent.putExtra("EXTRA_KEY_BOOLEAN", isChoiceProduct);
                intent.putExtra("EXTRA_KEY_SERIALIZABLE", bean);
                intent.putExtra("EXTRA_KEY_BUNDLE", bundle);
                // The outcome arrives in onActivityResult, which acts only on RESULT_OK.
                startActivityForResult(intent, 122);
            }
        }
    }

    private void checkRiskProfileRadio() {
        // Maps PRS, CSV, BLC, GRW and AGS to their tab buttons, and any other value to the
        // conservative tab.
        switch (riskProfileType) {
            case PRS: {
                mRadioGroup.check(R.id.vConservative);
                break;
            }
            case CSV: {
                mRadioGroup.check(R.id.vStable);
                break;
            }
            case BLC: {
                mRadioGroup.check(R.id.vBalance);
                break;
            }
            case GRW: {
                mRadioGroup.check(R.id.vEnterprising);
                break;
            }
            case AGS: {
                mRadioGroup.check(R.id.vRadical);
                break;
            }
            default: {
                mRadioGroup.check(R.id.vConservative);
                break;
            }
        }
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // The checked tab decides the profile passed on; when no tab is checked nothing starts.
        int checkedRadioId = mRadioGroup.getCheckedRadioButtonId();
        if (checkedRadioId == R.id.vConservative) {
            startInvestTemplate(RiskProfileType.PRS);
        } else if (checkedRadioId == R.id.vStable) {
            startInvestTemplate(RiskProfileType.CSV);
        } else if (checkedRadioId == R.id.vBalance) {
            startInvestTemplate(RiskProfileType.BLC);
        } else if (checkedRadioId == R.id.vEnterprising) {
            startInvestTemplate(RiskProfileType.GRW);
        } else if (checkedRadioId == R.id.vRadical) {
            startInvestTemplate(RiskProfileType.AGS);
        }
    }

    private void startInvestTemplate(RiskProfileType profileType) {
        // The created-state response has not arrived yet, so there is nothing to build on.
        if (mAdvisorAndProductRecommandedEntity == null) {
            toast(rootActivity, "页面初始化未完成，请刷新后重试");
        } else {
            MdlPdtInvestStateEntity entity = new MdlPdtInvestStateEntity();
            // This branch reads sumWeight from the entity constructed just above: only a non-null
            // value equal to exactly 100 goes to the controller page, and any other value opens
            // the template input fragment for the profile.
            if (entity.sumWeight != null && entity.sumWeight.intValue() == 100) {
                UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
                // With no logged-in user the create action does nothing.
                if (null == userModel)
                    return;
                new MdlPdtProductorInvestModelController(rootActivity, entity.getId(), userModel.getId(), entity.getHasFund(), true).goToPage();
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("EXTRA_KEY_BOOLEAN", isChoiceProduct);
                // The chosen risk profile reaches the template input fragment under this key.
                bundle.putSerializable("AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS", profileType);
                MdlPdtStartActivityHelper.startFragment(attachActivity, this, MdlpdtInvestTemplateTypeInputFragment.class, bundle);
            }
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        if (event instanceof ChangeAdvisorInvestTempRootEvent) {
            // Setting the tag makes the next created-state response redraw the current tab instead
            // of checking the profile tab again.
            mRadioGroup.setTag(true);
            requestPortfolioState();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose id is -1 are ignored before any adapter lookup.
        if (id == -1) {
            return;
        }
        // Saved so the product response can build the detail page for this row.
        mItem = adapt.getItem(position);
        requestPortfolioDetail(mItem);
    }


    /**
     * Builds a logged-in request for the clicked portfolio's products and sends it; the result
     * comes back to onResponse as an MdlpdtInvestTemplateProductNetRecevier. The parameter shadows
     * the field of the same name, and the method returns without sending when no user is logged
     * in.
     */
    private synchronized void requestPortfolioDetail(FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean mItem) {
        UserModel userModel = FinanceSecretApplication.getmApplication()
                .getJoleControlModel().getCurrentUser();
        if(null == userModel)
            return;

        Long id = userModel.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender simSender = new CommonSender();
        simSender.setParam("userId", id);
        simSender.setParam("userType", userType);
        // The item's risk profile value is converted through RiskProfileType before being sent.
        simSender.setParam("riskProfile", RiskProfileType.getRiskProfileType(mItem.getRiskProfile()));
        simSender.setParam("recordNum", 0);
        simSender.setParam("startNum", 0);
        simSender.setParam("id", mItem.getId());

        // The app fingerprint is attached as the request code alongside the wrapped parameters.
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> tempSender1 = new BeanLoginedRequest<CommonSender>(simSender);
        tempSender1.code = code;
        new MdlpdtInvestTemplateProductNetRecevier().netGetIndividualModelPortfolio(rootActivity,tempSender1,this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result, the stored product map goes back to whoever started the host activity
        // and that activity finishes; any other result leaves this page open.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("chooseResult", mHasChooseResult);
            rootActivity.setResult(resultCode, intent);
            rootActivity.finish();
        }
    }

}
