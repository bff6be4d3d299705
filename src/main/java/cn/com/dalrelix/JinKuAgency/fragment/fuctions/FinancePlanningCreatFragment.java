/*
 * Shows the current user's clients in a pull-to-refresh list, filled first from
 * ClientCustomerService.listClients and refreshed from the network when that list is empty or the
 * user pulls down. onViewCreated injects the views and runs initView, which builds the adapter and
 * pull handler and then calls loadCustomers. Both loadCustomers and the network callback in
 * fetchCustomersFromNet end in showCustomers, which closes any running refresh and hands the list
 * to the adapter. Events on onEventMainThread can start either path, and the title bar opens a
 * customer search or finishes the host activity.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupSearchControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.helper.SearchType;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientNeedFreshFromBaseDataRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientNeedFreshFromNetRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientCustomerManager;
import unnamed.ClientCustomerService;
import unnamed.ClientListAdapter;
import unnamed.ViewInjector;

public class FinancePlanningCreatFragment  extends GroupFinanceSecretFragment implements OnClickListener{
	///客户列表
	@InV(id=R.id.mPtrFrame)
	PtrClassicFrameLayout mPtrFrame;
	@InV(id = R.id.stickylistview, on = false)           
	ListView stickyList;
	ClientListAdapter adapter;
	/**
	 * Stays true until the first empty list reaches showCustomers; that one empty result starts an
	 * auto refresh and clears the flag, so a later empty network reply does not start another
	 * refresh.
	 */
	public boolean isInit = true;
	////顶部查询布局
	@InV(id=R.id.client_search_layout)
	LinearLayout searchLayout;
	@InV(id=R.id.title)
	TextView title;
	@InV(id=R.id.search_button, on=true)
	Button searchButton;
	@InV(id=R.id.profole_return, on=true)
	LinearLayout profole_return;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ui2_financial_planning_creat_fragment, container, false);
		return v;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Injection must come before initView, which uses title, stickyList and mPtrFrame and
        // would hit null fields otherwise.
        ViewInjector.getInstance().inject(this, view);
        initView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event != null)
		{
			// A base-data event reloads through loadCustomers, while a network event below fetches
			// again through fetchCustomersFromNet.
			if (event instanceof ClientNeedFreshFromBaseDataRootEvent)
			{
				//要求从基础数据刷新
				loadCustomers();
			}
			if (event instanceof ClientNeedFreshFromNetRootEvent)
			{
				//要求从网络刷新
				fetchCustomersFromNet();
			}
		}
	}
	
	private void initView()
	{
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.finance_planning_guide));
		
		// The header layout is injected into this fragment too, so @InV fields whose ids exist in
		// item_head are bound from it.
		View view = LayoutInflater.from(rootActivity).inflate(R.layout.item_head, null, false);
		ViewInjector.getInstance().inject(this, view);
		List<ClientCustomerEntity> list = new ArrayList<ClientCustomerEntity>();
		adapter = new ClientListAdapter(rootActivity, list);
		// The header goes in as non-selectable (null data, false) and takes position 0, so the
		// item clicks the adapter receives count it.
		stickyList.addHeaderView(view, null, false);
		// Blocking descendant focus keeps focusable views inside rows from taking the row click.
		stickyList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		stickyList.setAdapter(adapter);
		stickyList.setOnItemClickListener(adapter);
		
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.disableWhenHorizontalMove(true);
		mPtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				fetchCustomersFromNet();
				// Fallback: if no response has closed the refresh within 3000 ms, it is closed
				// here; the isRefreshing check skips it when showCustomers already did.
				mPtrFrame.postDelayed(new Runnable() {
					public void run() {
						if (mPtrFrame.isRefreshing())
						{
							mPtrFrame.refreshComplete();
						}
					}
				}, 3000);
			}

			/**
			 * 检查是否可以执行刷新
			 */
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Pulling starts a refresh only when the list content can be pulled down, that is,
				// when it is scrolled to the top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});	
		loadCustomers();
	}
	
	/**
	 * 从基础数据加载数据
	 */
	private void loadCustomers()
	{
		// Without a current user nothing is loaded or refreshed.
		UserModel um = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (um != null)
		{
			//查询列表
			Long userId = um.getId();
			ClientCustomerService clientCustomerService = ClientCustomerManager.getInstance();
			List<ClientCustomerEntity> clients = clientCustomerService.listClients(userId); 
			// An empty or null base-data result starts the pull refresh, whose handler fetches
			// from the network.
			if (clients == null || clients.size() == 0)
			{
				//主动刷新列表
				mPtrFrame.autoRefresh();
			}
			showCustomers(clients);
		}
	}

	final void fetchCustomersFromNet()
	{
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		// No request is made when no user is logged in.
		if (joleControlModel.getCurrentUser() != null)
		{
			ClientCustomerService service = ClientCustomerManager.getInstance();
			NetResopnseImplListener callback = new NetResopnseImplListener()
			{
				@Override
				public <T> void onResponse(int method, String url, T response)
				{
					// The response is expected to be a ClientCustomerNetRecevier; its datas list
					// replaces the adapter contents.
					ClientCustomerNetRecevier r = (ClientCustomerNetRecevier)response;
					List<ClientCustomerEntity> datas = r.datas;
					showCustomers(datas);
				}
			};
			service.refreshClients(rootActivity, joleControlModel.getCurrentUser().id, callback, false);
		}
	}
	
	/**
	 * Closes the refresh first so the indicator stops whichever path delivered the data. Example:
	 * loadCustomers finds 0 clients, so setData gets the empty list, isInit is true, autoRefresh
	 * runs and isInit turns false; if the network then returns 0 clients, setData is called again
	 * and no further refresh starts.
	 */
	protected void showCustomers(List<ClientCustomerEntity> data)
	{
		if(mPtrFrame.isRefreshing())
		{
			mPtrFrame.refreshComplete();
		}
		if(data.size()>0)			
		{
			adapter.setData(data);
		}
		else
		{	
			adapter.setData(data);
			if(isInit)
			{
				mPtrFrame.autoRefresh();
				isInit = false;
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Handles the views injected with on=true: the return control and the search button.
		switch (v.getId()) {
		case R.id.profole_return:
			closeActivity();
			break;
		case R.id.search_button:
			openCustomerSearch();
			break;
		default:
			break;
		}
	}
	
	private void closeActivity()
	{
		rootActivity.finish();
	}
	
	private void openCustomerSearch()
	{
		Intent intent = new Intent(rootActivity, GroupSearchControlActivity.class);
		// The extra selects the search fragment in GroupSearchControlActivity, and the bundle sets
		// the search type to CustomerForPlanning.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				GroupSearchControlActivity.searchFragment);
		Bundle bundle = new Bundle();
		bundle.putSerializable("CommonRefreshFragment_OPeration", SearchType.CustomerForPlanning);
		intent.putExtras(bundle);
		rootActivity.startActivity(intent);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}
	
	
}
