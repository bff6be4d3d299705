/*
 * Lets the user narrow, by a typed key, a list of branches passed in through the fragment
 * arguments, filtering it locally with no request. Tapping a branch sends a request for the
 * recommended product groups of that branch, using the risk profile of the plan passed in beside
 * the list. The groups from the response go back to the calling activity as its OK result, and
 * that activity then finishes. The full list is kept untouched, and each search filters a fresh
 * result list from it into the adapter.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRecommendBranchListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetRecommendProductGroupByBranchRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;

import unnamed.BranchListAdapter;
import unnamed.ViewInjector2;

public  class BranchChooseFilterSearchFragment extends RefreshFragment implements AdapterView.OnItemClickListener {

    @InV(name = "resultList")
    ListView resultList;

    BranchListAdapter baseAdapter;
    /**
     * Full, unfiltered branch list from the arguments; every search filters from this list, so one
     * key never narrows the result of the next.
     */
    ArrayList<GetRecommendBranchListRecevier.BranchListSearchEntity> mBranchListSearchEntities;
    /**
     * Plan passed in beside the list; only its riskProfile is used, as a request parameter in
     * onItemClick.
     */
    FinancialPlanCorgeEntity corgePlanEntity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_automic_choice_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        init();
    }

    private void init() {
        // Both argument values must be present; a null list would make the ArrayList copy below
        // throw a NullPointerException.
        mBranchListSearchEntities = (ArrayList<GetRecommendBranchListRecevier.BranchListSearchEntity>) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE");
        corgePlanEntity = (FinancialPlanCorgeEntity) getArguments().getSerializable("EXTRA_KEY_SERIALIZABLE1");
        resultList.setDivider(null);
        // The adapter is given its own copy of the list, so the master list stays a separate
        // object from the one the adapter starts with.
        baseAdapter = new BranchListAdapter(rootActivity, new ArrayList<GetRecommendBranchListRecevier.BranchListSearchEntity>(mBranchListSearchEntities));
        resultList.setAdapter(baseAdapter);
        resultList.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(String key) {
        // A null, empty or whitespace-only key returns early and leaves the rows already shown,
        // rather than restoring the full list.
        if (key == null || TextUtils.isEmpty(key.trim()))return;
            doProductors(key);
    }

    private void doProductors(String key){
        ArrayList<GetRecommendBranchListRecevier.BranchListSearchEntity> lists = new ArrayList<>();
        for (GetRecommendBranchListRecevier.BranchListSearchEntity mBranchListSearchEntity: mBranchListSearchEntities) {
            // Case-sensitive substring match on either name or id; for example key "01" keeps a
            // branch whose id is "1001". When nothing matches, the adapter is given an empty list.
            if (mBranchListSearchEntity.name.contains(key) || mBranchListSearchEntity.id.contains(key))
                lists.add(mBranchListSearchEntity);
        }
        baseAdapter.replaceAll(lists);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The position indexes the filtered rows now in the adapter, not the master list.
        GetRecommendBranchListRecevier.BranchListSearchEntity branchListSearchEntity = baseAdapter.getItem(position);
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        commonSender.setParam("parentBranchId", branchListSearchEntity.id);
        commonSender.setParam("riskProfile", corgePlanEntity.riskProfile);

        new GetRecommendProductGroupByBranchRecevier().netDo(rootActivity, commonSender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int flag, String resultCode, T request) {
                super.onResponse(flag, resultCode, request);
                GetRecommendProductGroupByBranchRecevier recevier = (GetRecommendProductGroupByBranchRecevier) request;
                ArrayList<TreasureRecipeEntity> mTreasureRecipeEntities = recevier.datas;
                // Results go back under the same extra key that the caller used to pass the branch
                // list in.
                BranchChooseFilterSearchFragment.this.rootActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_KEY_SERIALIZABLE", mTreasureRecipeEntities));
                BranchChooseFilterSearchFragment.this.rootActivity.finish();
            }
        });
    }
}
