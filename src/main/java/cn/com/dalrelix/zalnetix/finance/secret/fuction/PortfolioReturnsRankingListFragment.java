/*
 * Lists portfolio revenue rows in one of three modes decided by the fragment arguments. With no
 * argument, it requests the portfolio created-state from the network, and onResponse installs the
 * returned entity and shows the risk tabs. With a recommendation entity, it shows the tabs titled
 * as product portfolios and pre-selects the tab matching the logged-in user's risk profile. With
 * any other argument, it treats the value as a ready list of revenue rows, hides the tabs and lets
 * the header arrow open the full ranking screen. In both tab modes, onCheckedChanged refills the
 * shared revenueList from the entity and hands it to the adapter.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetIndividualModelPortfolioCreatedStateRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.PortfolioIncomeRankingListActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.ColumnDivider;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PortfolioRankingAdapter;
import unnamed.ViewInjector;
import unnamed.ViewUtils;

/**
 * 组合收益排行榜界面
 */
public class PortfolioReturnsRankingListFragment extends FinanceSecretFragment
        implements RadioGroup.OnCheckedChangeListener, ColumnDivider.OnViewClickListener {
    /**
     * Created in initAdapter before any mode is chosen, so every mode reuses the same adapter over
     * revenueList. The adapter also serves as the list's item click listener.
     */
    PortfolioRankingAdapter adapt;

    @InV(name = "columnDivider")
    ColumnDivider columnDivider;

    @InV(name = "listView")
    CustomListView mListView;
    @InV(name = "rg")
    RadioGroup mRadioGroup;
    @InV(name = "tvProductPortfolioTips")
    TextView tvProductPortfolioTips;
    @InV(name = "vBottomLineParent")
    ViewGroup vBottomLineParent;
    @InV(name = "vLine")
    View vLine;

    @InV(name = "null_pager")
    RelativeLayout null_pager;

    /**
     * Backing list passed to the adapter. Tab changes clear and refill it, while ranking mode
     * fills it once from the arguments.
     */
    ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> revenueList = new ArrayList<>();
    /**
     * Comes either from the arguments or from the network response. onCheckedChanged reads it, and
     * its listener is attached only after it has been assigned.
     */
    private FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity mAdvisorAndProductRecommandedEntity;
    /**
     * Enum values in declaration order, built in the constructor. A risk profile's index in this
     * list is used as the child index of its radio button.
     */
    private List<RiskProfileType> mRiskProfileTypeList;

    public PortfolioReturnsRankingListFragment() {
        mRiskProfileTypeList = Arrays.asList(RiskProfileType.values());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_layout_recovery_portfolio_returns_ranking_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be injected before setupContent, which touches the injected fields.
        ViewInjector.getInstance().inject(this, view, R.id.class);
        setupContent();
    }

    private void setupContent() {
        Bundle mBundle = getArguments();
        // The adapter is attached before any branch so that the response, tab and ranking paths
        // all have it.
        initAdapter();
        // A missing bundle and a null value under the key both lead to the network path. In that
        // case the tabs appear only once onResponse runs.
        if (mBundle == null || mBundle.getSerializable("EXTRA_KEY_SERIALIZABLE") == null) {
            requestPortfolioState();
        } else {
            Serializable serializable = mBundle.getSerializable("EXTRA_KEY_SERIALIZABLE");
            if (serializable instanceof FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity) {
                columnDivider.initTitle("产品组合");
                columnDivider.showArrowRight(false);
                mAdvisorAndProductRecommandedEntity = (FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity) serializable;
                ViewUtils.setText(tvProductPortfolioTips, "不同的产品组合对应不同的风险类型，请选择匹配您风险类型的产品组合。市场有风险，投资需谨慎。");
                ViewUtils.setVisibility(mRadioGroup, View.VISIBLE);
                ViewUtils.setVisibility(vBottomLineParent, View.VISIBLE);
                ViewUtils.setVisibility(vLine, View.GONE);
                mRadioGroup.setOnCheckedChangeListener(this);
                int defaultCheckId = R.id.vConservative;
                // Without login, the conservative tab stays the default. With login, the tab comes
                // from the user's stored risk profile; a profile that maps to the third enum
                // constant checks the third radio button.
                if (!needLogin()) {
                    RiskProfileType mRiskProfileType = RiskProfileType.getRiskProfileType(getFinanceSecretApplication().getJoleControlModel().getCurrentUser().riskProfile);
                    // Relies on the enum order matching the order of the radio buttons, and on the
                    // profile mapping to one of the listed constants.
                    int index = mRiskProfileTypeList.indexOf(mRiskProfileType);
                    View radioButton = mRadioGroup.getChildAt(index);
                    defaultCheckId = radioButton.getId();
                }
                // Checking after the listener is set fires onCheckedChanged, which fills the list
                // and sets the empty page.
                mRadioGroup.check(defaultCheckId);
            } else {
                columnDivider.initTitle("组合收益排行");
                ViewUtils.setText(tvProductPortfolioTips, "组合收益排行默认按近3月收益排序");
                // Any argument that is not the entity must be an ArrayList of revenue beans;
                // otherwise the raw cast throws.
                revenueList.addAll((ArrayList) serializable);
                ViewUtils.setVisibility(mRadioGroup, View.GONE);
                ViewUtils.setVisibility(vBottomLineParent, View.GONE);
                ViewUtils.setVisibility(vLine, View.VISIBLE);
                // Only this mode handles the header arrow. The entity mode hides the arrow and
                // never registers this listener.
                columnDivider.setOnViewClickListener(this);
                adapt.replaceAll(revenueList);
            }

        }
        // This only hides the empty page. With an empty list, the page keeps whatever visibility
        // the layout or an earlier tab change gave it.
        if (revenueList != null && revenueList.size() > 0) {
            null_pager.setVisibility(View.GONE);
        }
    }

    private void requestPortfolioState() {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        // The result arrives through this fragment's onResponse.
        new GetIndividualModelPortfolioCreatedStateRecevier().netDo(rootActivity, sender, this);
    }

    private void initAdapter() {
        // Exceptions while building or attaching the adapter are printed and not rethrown.
        try {
            adapt = new PortfolioRankingAdapter(rootActivity, revenueList);
            mListView.setAdapter(adapt);
            mListView.setOnItemClickListener(adapt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows only the underline whose index matches the checked button's index in the group, so
        // the two containers must line up child for child.
        int indexSelected = group.indexOfChild(group.findViewById(checkedId));
        for (int i = 0, count = vBottomLineParent.getChildCount(); i < count; i++) {
            View childAt = vBottomLineParent.getChildAt(i);
            if (indexSelected == i) {
                childAt.setVisibility(View.VISIBLE);
            } else {
                childAt.setVisibility(View.INVISIBLE);
            }
        }
        revenueList.clear();
        // Unlike the tabs in PortfolioFragment, rows here are not filtered by their created state.
        if (checkedId == R.id.vConservative) {
            revenueList.addAll(mAdvisorAndProductRecommandedEntity.getPrsRevenueList());
        } else if (checkedId == R.id.vStable) {
            revenueList.addAll(mAdvisorAndProductRecommandedEntity.getCsvRevenueList());
        } else if (checkedId == R.id.vBalance) {
            revenueList.addAll(mAdvisorAndProductRecommandedEntity.getBlcRevenueList());
        } else if (checkedId == R.id.vEnterprising) {
            revenueList.addAll(mAdvisorAndProductRecommandedEntity.getGrwRevenueList());
        } else if (checkedId == R.id.vRadical) {
            revenueList.addAll(mAdvisorAndProductRecommandedEntity.getAgsRevenueList());
        }
        adapt.replaceAll(revenueList);
        // An id matching no tab leaves the list empty and shows the empty page.
        if (revenueList != null && revenueList.size() > 0) {
            null_pager.setVisibility(View.GONE);
        } else {
            null_pager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onResponse(int code, String message, T bean) {
        // The superclass sees every response first, and only a created-state receiver is handled
        // here.
        super.onResponse(code, message, bean);
        if (bean instanceof GetIndividualModelPortfolioCreatedStateRecevier) {
            // Its datas becomes the entity the tabs read. Registering the listener before check
            // makes the check populate the conservative tab.
            mAdvisorAndProductRecommandedEntity = ((GetIndividualModelPortfolioCreatedStateRecevier) bean).datas;
            mRadioGroup.setVisibility(View.VISIBLE);
            mRadioGroup.setOnCheckedChangeListener(this);
            mRadioGroup.check(R.id.vConservative);
        }

    }

    @Override
    public void onClicked(int vid) {
        // Only the header's right arrow opens the full income ranking screen; other ids are
        // ignored.
        if (vid == R.id.vArrowRight) {
            startActivity(new Intent(rootActivity, PortfolioIncomeRankingListActivity.class));
        }
    }
}
