/*
 * Loads financial cases from the network and lists only those with status 1. With no planner id it
 * requests the user's own cases. With a planner id from the fragment arguments it requests that
 * planner's cases and sends userId. Text typed in the search box is sent as a keyword search
 * through the same two receivers. All responses arrive in onResponse, which filters them and
 * replaces the adapter content. A pull-down refresh or an UpdateFinanceTalkDraftRootEvent reloads
 * the list without a keyword.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinanceTalkDraftRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseForClientNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialCaseNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.widget.TextWatcherImpl;

import java.util.ArrayList;

import unnamed.BaseListAdapter;
import unnamed.FinanceTalkAdapter;
import unnamed.PreviewTalkAdapter;
import unnamed.ViewUtils;

public class FinanceTalkListFragment extends CommonFinanceSecretFragment
		implements View.OnClickListener , View.OnFocusChangeListener{
	private ListView mListView;
	/**
	 * Declared as the base adapter type because the concrete adapter depends on the current
	 * platform.
	 */
	private BaseListAdapter mAdapter;
	private String mPlannerId;
	private EditText etSearch;
	private TextView tvSearch;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_layout_finance_talk_list;
	}

	@Override
	public void initViews(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.vListView);
		mListView.setDividerHeight(0);
		etSearch = (EditText) rootView.findViewById(R.id.etSearch);
		tvSearch = (TextView) rootView.findViewById(R.id.tvSearch);   
	}

	@Override
	public void initListeners() {
		this.getView().findViewById(R.id.vSearch).setOnClickListener(this);
		etSearch.setOnFocusChangeListener(this);
		etSearch.addTextChangedListener(new TextWatcherImpl(){
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
			}
			@Override
			public void onReady() {
				// Runs a keyword search with the text the watcher last recorded whenever the
				// watcher reports it is ready.
				searchFinanceCases(mAfterText);
			}
		});
	}
	
	@Override
	public void initData() {
		// The financial planner platform gets the preview adapter. Every other platform gets the
		// regular talk adapter.
		if (this.getFinanceSecretApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			mAdapter = new PreviewTalkAdapter(rootActivity, null);
		}else{
			mAdapter = new FinanceTalkAdapter(rootActivity, null);
		}
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
		showContentView();
		// Arguments exist only when the activity passed a planner id. They must be read before
		// initRefreshView, because the id decides which request is sent.
		Bundle bundle = getArguments();
		if (bundle != null) {
			mPlannerId = bundle.getString("EXTRA_KEY_STRING");
		} 
		initRefreshView();
	}

	private void initRefreshView() {
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		// A null or empty planner id falls to the own-cases request.
		if (!TextUtils.isEmpty(mPlannerId)) {
			commonSender.setParam("userId", mPlannerId);
			GetFinancialCaseForClientNetRecevier getFinancialCaseForClientNetRecevier = new GetFinancialCaseForClientNetRecevier();
			getFinancialCaseForClientNetRecevier.netDo(rootActivity, commonSender, this);
		}else {
			GetFinancialCaseNetRecevier getFinancialCaseNetRecevier = new GetFinancialCaseNetRecevier();
			getFinancialCaseNetRecevier.netDo(rootActivity, commonSender, this);
		}
	}
	
	private void searchFinanceCases(String etSearchStr) {
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		// The keyword is sent as typed, including an empty string after the box is cleared.
		commonSender.setParam("keyword", etSearchStr);
		if (!TextUtils.isEmpty(mPlannerId)) {
			commonSender.setParam("userId", mPlannerId);
			GetFinancialCaseForClientNetRecevier fClientNetRecevier = new GetFinancialCaseForClientNetRecevier();
			fClientNetRecevier.netDoSearch(rootActivity, commonSender, this);
		}else {
			GetFinancialCaseNetRecevier fNetRecevier = new GetFinancialCaseNetRecevier();
			fNetRecevier.netDoSearch(rootActivity, commonSender, this);
		}
	}

	@Override
	public void onClick(View v) {

	}
	
	@Override 
	public <T> void onResponse(int ret, String msg, T datas) {
		super.onResponse(ret, msg, datas);
		ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> list;
		// datas is the receiver object itself. Any response that is not a
		// GetFinancialCaseNetRecevier is treated as the client-case receiver.
		if (datas instanceof GetFinancialCaseNetRecevier) {
			list = ((GetFinancialCaseNetRecevier) datas).datas;
		} else {
			list = ((GetFinancialCaseForClientNetRecevier) datas).datas;
		}
		// A missing list is treated as empty, so the adapter is cleared instead of keeping stale
		// rows.
		if (list == null) {
			list = new ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean>();
		}
		//问题：去除掉 其他状态的案例
		ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean> $list = new ArrayList<GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean>();
		for (GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean financialCaseBean : list) {
			// Only status 1 is kept, because statuses 0 and 2 belong to the other-status tab. For
			// example, statuses [1, 0, 2, 1] leave two rows.
			if (financialCaseBean.getStatus() == 1) {
				$list.add(financialCaseBean);
			}else {
				continue;
			}
		}
		mAdapter.replaceAll($list);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The hint label hides while the box has focus. It comes back on blur only when the box is
		// empty, so typed text is never covered.
		if (hasFocus) {
			tvSearch.setVisibility(View.INVISIBLE);
		}else {
			if(ViewUtils.isEmpty(etSearch)){
				tvSearch.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 下拉刷新
	 */
	@Override
	public void startClearLoad() {
		super.startClearLoad();
		// Pull-down runs the unfiltered load, so any search keyword is dropped.
		initRefreshView();
	}
	
	@Override
	public void startAddLoad() {
		super.startAddLoad();
	}
	
	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof UpdateFinanceTalkDraftRootEvent) {
			// Instead of loading directly, this triggers the refresh view's own refresh so the
			// pull-down indicator is shown.
			vRefreshView.autoRefresh();
		}
	}
	
}
