/*
 * Lists the finance demands returned by the advisor bid list request, split into three tabs. The
 * flow is one request through GetAdvisorBidListRecevier, with the result cached by onResponse.
 * Each tab switch refilters that cache without a new request. The request is repeated on
 * startClearLoad and on every FinanceDemandStatusChangedRootEvent, and the adapter is built before
 * the first request so a response always has a list to fill.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.FinanceDemandStatusChangedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetAdvisorBidListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;

import unnamed.FinanceDemandAdapter2;
import unnamed.ViewInjector2;

/**
 * 我的接单
 * 
 */
public class MyOrderFinanceDemandFragment extends CommonFinanceSecretFragment
		implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Server result shared by every tab; null before the first response arrives.
	 */
	private ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> mFinanceDemandEntities;
	FinanceDemandAdapter2 adapt;

	@InV(name = "listView")
	ListView mListView;

	@InV(name = "rg")
	RadioGroup mRadioGroup;
	
	@InV(name = "vBottomLineParent")
	ViewGroup vBottomLineParent;
	
	@InV(name = "null_pager")
	View null_pager;

	/**
	 * Survives reloads, so new data is shown under the tab already selected.
	 */
	private int currentTabIndex = 0;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_order_finance_demand;
	}

	@Override
	public void initViews(View root) {
		ViewInjector2.getInstance().inject(this, root, R.id.class);
	}

	@Override
	public void initData() {
		initRefreshView();
	}

	@Override
	public void initListeners() {
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	private void initRefreshView() {
		showTitle("我的接单");
		hideErrorView();
		hideEmptyView();
	}

	/**
	 * Sends the bid list request with this fragment as callback; the answer is handled in
	 * onResponse.
	 */
	private void hideEmptyView() {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		new GetAdvisorBidListRecevier().netDo(rootActivity, sender, this);
	}

	private void hideErrorView() {
		adapt = new FinanceDemandAdapter2(rootActivity, null);
		mListView.setAdapter(adapt);
		mListView.setOnItemClickListener(adapt);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// Converts the checked id to a child position, e.g. the second button gives 1.
		currentTabIndex = group.indexOfChild(group.findViewById(checkedId));
		
		// Each index must have a RadioButton in the group as well as an underline view; the
		// selected one is emphasised, the rest shrunk and hidden.
		for (int iIndex = 0; iIndex < vBottomLineParent.getChildCount(); iIndex++) {
			View vBottom = vBottomLineParent.getChildAt(iIndex);
			RadioButton tvTemp = (RadioButton) group.getChildAt(iIndex);
			if (currentTabIndex == iIndex) {
				vBottom.setVisibility(View.VISIBLE);
				tvTemp.setTextSize(16);
			} else {
				tvTemp.setTextSize(14);
				vBottom.setVisibility(View.INVISIBLE);
			}
		}

		// Refilters the cached entries only.
		refreshList(currentTabIndex);
	}

	private void refreshList(int currentTabIndex) {
		ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> list = filterByTab(currentTabIndex);
		adapt.replaceAll(list);
		
		if (list != null && list.size() > 0) {
			null_pager.setVisibility(View.GONE);
		} else {
			null_pager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Tab 0 keeps every status except 3 and 4, tab 1 keeps entries with isWinBid set whatever
	 * their status, tab 2 keeps status 4. Tabs can overlap: an entry with status 0 and isWinBid
	 * true shows under both tab 0 and tab 1. Any tab index above 2 yields an empty list.
	 */
	private ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> filterByTab(
			int currentTab) {
		ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> list = new ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity>();
		if (mFinanceDemandEntities == null) {
			return list;
		}
		for (int i = 0; i < mFinanceDemandEntities.size(); i++) {
			GetFinancialNeedsListRecevier.FinanceDemandEntity demandEntity = mFinanceDemandEntities.get(i);
			if (currentTab == 0 && demandEntity.status != 4 && demandEntity.status != 3) {
				list.add(demandEntity);
			} else if (currentTab == 1 && demandEntity.isWinBid) {
				list.add(demandEntity);
			} else if (currentTab == 2 && demandEntity.status == 4) {
				list.add(demandEntity);
			}
		}
		return list;
	}

	@Override
	public <T> void onResponse(int callBackCode, String url, T parseObject) {
		super.onResponse(callBackCode, url, parseObject);

		if (parseObject instanceof GetAdvisorBidListRecevier) {
			GetAdvisorBidListRecevier receiver = (GetAdvisorBidListRecevier) parseObject;
			// datas holds the same entity type as the demand list, so it fills the same cache; a
			// null value leaves every tab empty.
			mFinanceDemandEntities = receiver.datas;
			refreshList(currentTabIndex);
		}
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof FinanceDemandStatusChangedRootEvent) {
			// Any demand status change triggers a full reload of the bid list.
			hideEmptyView();
		}
	}

	@Override
	public void startClearLoad() {
		super.startClearLoad();

		// Re-requests the list after the base class has handled the clear load.
		hideEmptyView();
	}

}
