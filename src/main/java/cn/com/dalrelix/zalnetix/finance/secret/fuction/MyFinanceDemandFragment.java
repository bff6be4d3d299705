/*
 * Shows the user's own finance demands in a list split into four tabs by status. The full list is
 * fetched once through GetFinancialNeedsListRecevier and cached in mFinanceDemandEntities by
 * onResponse. Each tab switch then refilters that cache locally instead of requesting again. A
 * fresh request is sent on setup, on startClearLoad and whenever a
 * FinanceDemandStatusChangedRootEvent arrives.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.CreateFinanceDemandActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.FinanceDemandStatusChangedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;

import unnamed.DemandListAdapter;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;

/**
 * 我的理财需求
 * 
 */
public class MyFinanceDemandFragment extends CommonFinanceSecretFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
	
	/**
	 * Last list received from the server, or null until a response arrives; every tab is computed
	 * from it.
	 */
	private ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> mFinanceDemandEntities;
	DemandListAdapter adapt;

	@InV(name = "listView")
	ListView mListView;

	@InV(name = "rg")
	RadioGroup mRadioGroup;
	
	@InV(name = "vBottomLineParent")
	ViewGroup vBottomLineParent;

	@InV(name = "vCreateDemand", on = true)
	View vCreateDemand;
	
	@InV(name = "null_pager")
	View null_pager;

	/**
	 * Position of the checked RadioGroup child, kept so a reload refilters for the tab the user is
	 * on instead of falling back to tab 0.
	 */
	private int currentTabIndex = 0;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_my_finance_demand;
	}

	@Override
	public void initViews(View root) {
		ViewInjector2.getInstance().inject(this, root, R.id.class);
	}

	@Override
	public void initData() {
		ViewUtils.setText(vMenu, (CharSequence) "创建");
		initRefreshView();
	}

	@Override
	public void initListeners() {
		mRadioGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * The adapter is built before the request goes out, so refreshList has an adapter to fill when
	 * the response is delivered.
	 */
	private void initRefreshView() {
		showTitle("我的理财需求");
		vMenu.setVisibility(View.GONE);
		hideErrorView();
		hideEmptyView();
	}

	/**
	 * Sends the list request with this fragment as callback; the result arrives in onResponse.
	 */
	private void hideEmptyView() {
		CommonSender sender = CommonSenderFactory.createCommonSender();
		new GetFinancialNeedsListRecevier().netDo(rootActivity, sender, this);
	}

	/**
	 * The adapter starts with no data and also receives item clicks on the list.
	 */
	private void hideErrorView() {
		adapt = new DemandListAdapter(rootActivity, null);
		mListView.setAdapter(adapt);
		mListView.setOnItemClickListener(adapt);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// The checked id is turned into a position, e.g. checking the third button gives 2.
		currentTabIndex = group.indexOfChild(group.findViewById(checkedId));

		// Expects a RadioButton in the group at every index where vBottomLineParent has a child;
		// the selected tab gets a visible underline and size 16 text, the others an invisible
		// underline and size 14.
		for (int iIndex = 0; iIndex < vBottomLineParent.getChildCount(); iIndex++) {
			View vBottom = vBottomLineParent.getChildAt(iIndex);
			RadioButton tvTemp = (RadioButton) group.getChildAt(iIndex);
			if (currentTabIndex == iIndex) {
				vBottom.setVisibility(View.VISIBLE);
				tvTemp.setTextSize(16);
			} else {
				vBottom.setVisibility(View.INVISIBLE);
				tvTemp.setTextSize(14);
			}
		}

		// Only refilters the cached data; no new request is sent.
		refreshList(currentTabIndex);
	}

	private void refreshList(int currentTabIndex) {
		ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> list = filterByTab(currentTabIndex);
		adapt.replaceAll(list);

		// The empty page shows whenever the chosen tab has no entries, including before the first
		// response.
		if (list != null && list.size() > 0) {
			null_pager.setVisibility(View.GONE);
		} else {
			null_pager.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Tab 0 keeps status 1 and 3, tab 1 keeps status 0, tab 2 keeps status 2, tab 3 keeps status
	 * 4. A status outside 0 to 4, or a tab index above 3, matches nothing. Returns a new list each
	 * call, empty when nothing is cached.
	 */
	private ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> filterByTab(
			int currentTab) {
		ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> list = new ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity>();
		if (mFinanceDemandEntities == null) {
			return list;
		}
		for (int i = 0; i < mFinanceDemandEntities.size(); i++) {
			GetFinancialNeedsListRecevier.FinanceDemandEntity demandEntity = mFinanceDemandEntities.get(i);
			if (currentTab == 0 && (demandEntity.status == 1 || demandEntity.status == 3)) {
				list.add(demandEntity);
			} else if (currentTab == 1 && demandEntity.status == 0) {
				list.add(demandEntity);
			} else if (currentTab == 2 && demandEntity.status == 2) {
				list.add(demandEntity);
			} else if (currentTab == 3 && demandEntity.status == 4) {
				list.add(demandEntity);
			}
		}
		return list;
	}

	@Override
	public <T> void onResponse(int callBackCode, String url, T parseObject) {
		super.onResponse(callBackCode, url, parseObject);

		if (parseObject instanceof GetFinancialNeedsListRecevier) {
			GetFinancialNeedsListRecevier receiver = (GetFinancialNeedsListRecevier) parseObject;
			// If datas is null, filterByTab returns an empty list and the empty page is shown.
			mFinanceDemandEntities = receiver.datas;
			refreshList(currentTabIndex);
		}
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof FinanceDemandStatusChangedRootEvent) {
			// The whole list is fetched again after a status change so entries land in the tab
			// matching their new status.
			hideEmptyView();
		}
	}

	@Override
	public void onClick(View v) {
		// Opens the create-demand screen; clicks on any other view are ignored.
		if (v == vCreateDemand) {
			startActivity(new Intent(rootActivity, CreateFinanceDemandActivity.class));
		}
	}

	@Override
	public void startClearLoad() {
		super.startClearLoad();

		hideEmptyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (id == -1) {
			return;
		}
	}

}
