/*
 * Lists financial cases with status 0 or 2, the counterpart to the status 1 list. The first load
 * happens only on the financial planner platform. It reuses the draft list layout and reloads on
 * pull-down and on UpdateFinanceTalkDraftRootEvent. Each non-empty response replaces the adapter
 * content with the filtered rows.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.view.View;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinanceTalkDraftRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import java.util.ArrayList;

import unnamed.OtherStatusTalkAdapter;

public class FinanceTalkOtherStatusListFragment extends CommonFinanceSecretFragment
		implements View.OnClickListener {
	private ListView mListView;
	private OtherStatusTalkAdapter mAdapter;

	@Override
	public int getLayoutId() {
		// Uses the same layout as the draft list, so that layout must provide vListView.
		return R.layout.fragment_layout_finance_talk_draft_list;
	}

	@Override
	public void initViews(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.vListView);
		mListView.setDividerHeight(0);
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initData() {
		mAdapter = new OtherStatusTalkAdapter(rootActivity, null);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
		showContentView();
		// On any other platform the list stays empty at start. The event and pull-down paths still
		// call initRefreshView without this platform check.
		if (this.getFinanceSecretApplication().getCurrentPlatform() != CurrentPlatformModel.FinancialPlanner)
			return;
		initRefreshView();
	}

	private void initRefreshView() {
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		GetFinancialCaseNetRecevier getFinancialCaseNetRecevier = new GetFinancialCaseNetRecevier();
		getFinancialCaseNetRecevier.netDo(rootActivity, commonSender, this);
	}

	@Override
	public void onClick(View v) {

	}

	@Override 
	public <T> void onResponse(int ret, String msg, T datas) {
		super.onResponse(ret, msg, datas);
		// Loading is cleared first so the indicator stops whether or not rows came back.
		setLoading(false);
		// Only GetFinancialCaseNetRecevier requests are sent from this fragment, so the response
		// is cast to that type.
		GetFinancialCaseNetRecevier fNetRecevier = (GetFinancialCaseNetRecevier) datas;
		ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> list = fNetRecevier.datas;
		// For a non-empty response, statuses [1, 0, 2] keep the 0 and 2 rows. If every row is
		// filtered out, the adapter is replaced with an empty list. A null or empty response
		// leaves the adapter untouched and marks the footer as fully loaded.
		if (list != null && list.size() > 0) {
			ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> arrayList = new ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean>();
			for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean bean : list) {
				if (bean.getStatus() == 0 || bean.getStatus() == 2) {
					arrayList.add(bean);
				}else {
					continue;
				}
			}
			mAdapter.replaceAll(arrayList);
		} else {
			loadMoreFooter.setLoadOver();
		}
	}
	
	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof UpdateFinanceTalkDraftRootEvent) {
			initRefreshView();
		}
	}

	/**
	 * Returns this fragment's own list view so the base fragment works with it.
	 */
	@Override
	public ListView getListView() {
		return mListView;
	}
	
	/**
	 * 下拉重新刷新
	 */
	@Override
	public void startClearLoad() {
		// Pull-down reloads the whole list through the same request as the first load.
		super.startClearLoad();
		initRefreshView();
	}
}
