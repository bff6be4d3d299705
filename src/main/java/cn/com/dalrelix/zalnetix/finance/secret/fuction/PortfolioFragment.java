/*
 * Shows recommended portfolios for one risk type at a time, chosen by radio tabs, using the
 * recommendation entity passed in the fragment arguments. initData builds the list adapter over a
 * shared revenueList and, when the argument is that entity, reveals the tabs and checks the
 * conservative one. Each tab change refills revenueList from the entity's matching list, drops
 * in-progress entries, pushes the result to the adapter and toggles the empty page. Tapping the
 * adapter's last row while it reports more items flips its expanded flag, and any other row opens
 * a detail screen for that item.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.PortfolioDetailH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.PortfolioListAdapter2;
import unnamed.ViewInjector;
import unnamed.ViewUtils;

public class PortfolioFragment extends CommonFinanceSecretFragment implements AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Built in initRefreshView over revenueList. Its hasMore and expanded flags drive the expand
     * row in onItemClick.
     */
    PortfolioListAdapter2 adapt;

    @InV(name = "rg")
    RadioGroup mRadioGroup;
    @InV(name = "listView")
    ListView mListView;
    @InV(name = "vBottomLineParent")
    ViewGroup vBottomLineParent;

    @InV(name = "null_pager")
    View null_pager;

    /**
     * Working list shared with the adapter. It is cleared and refilled on every tab change, so it
     * holds one risk type's items at a time.
     */
    private ArrayList<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> revenueList = new ArrayList<>();
    /**
     * Set only when the arguments carry the entity. onCheckedChanged reads it, and it can only run
     * after this is set because the listener is attached in the same branch.
     */
    private FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity mAdvisorAndProductRecommandedEntity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_portfolio;
    }

    @Override
    public void initViews(View view) {
        ViewInjector.getInstance().inject(this, view, R.id.class);
    }

    @Override
    public void initData() {
        initRefreshView();
    }

    @Override
    public void initListeners() {

    }

    private void initRefreshView() {

        adapt = new PortfolioListAdapter2(rootActivity, revenueList);

        mListView.setAdapter(adapt);
        mListView.setOnItemClickListener(this);

        // Expects the arguments to be set. If the value under the key is not the entity, the tabs
        // get no listener and the list stays empty.
        Bundle mBundle = getArguments();
        Serializable serializable = mBundle.getSerializable("EXTRA_KEY_SERIALIZABLE");
        if (serializable instanceof FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity) {
            mAdvisorAndProductRecommandedEntity = (FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity) serializable;
            ViewUtils.setVisibility(mRadioGroup, View.VISIBLE);
            ViewUtils.setVisibility(vBottomLineParent, View.VISIBLE);
            // The listener is attached before check so that the initial check fires
            // onCheckedChanged and fills the list for the conservative tab.
            mRadioGroup.setOnCheckedChangeListener(this);
            mRadioGroup.check(R.id.vConservative);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Position of the checked button inside the group. The same position in vBottomLineParent
        // is its underline, so both containers must list their children in the same order.
        // INVISIBLE keeps the space of the other underlines so the row does not shift.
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
        // An id matching none of the five tabs leaves revenueList empty, which shows the null
        // page.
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
        // Filtering runs before the adapter update and the size check, so in-progress items are
        // neither shown nor counted. A tab holding only such items shows the empty page.
        hideEmptyView();
        adapt.replaceAll(revenueList);
        if(revenueList!=null&&revenueList.size()>0) {
            null_pager.setVisibility(View.GONE);
        }else{
            null_pager.setVisibility(View.VISIBLE);
        }
    }

    // Drops portfolios whose creation is still in progress
    private void hideEmptyView(){
        for (int i = 0; i < revenueList.size(); i++) {
            FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean bean = revenueList.get(i);
            // A bean whose state is null never equals the fixed label, so beans without a state
            // are kept.
            if (TextUtils.equals(bean.getCreatedState(),"创建中")) {
                revenueList.remove(bean);
                // Steps back after a removal so the element shifted into slot i is still checked.
                // With [in-progress, X], i goes from 0 to -1, then the loop's ++ brings it back to
                // 0 and X is tested.
                i--;
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last row is the expand/collapse toggle only while hasMore is true. Otherwise it is a
        // normal item and opens its detail.
        if (adapt.hasMore && position == adapt.getCount() - 1) {
            adapt.expanded = !adapt.expanded;
            adapt.notifyDataSetChanged();
        } else {
            FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean item = adapt.getItem(position);
            // The chosen bean is handed over whole as a serializable extra, under the same key
            // this fragment reads its own argument from.
            rootActivity.startActivity(new Intent(rootActivity, PortfolioDetailH5Activity.class)
                    .putExtra("EXTRA_KEY_SERIALIZABLE", item));


        }
    }

}
