/*
 * Runs keyword searches for one of several client or potential-client modes and shows the results
 * in one ListView. The mode is a SearchType read from the fragment arguments under NESSY_PRAMAS
 * when the view is created. onRefresh records the keyword and routes it to the matching search
 * method, which either handles a blank keyword locally or posts a request with the current user's
 * id and the keyword, using this fragment as the callback. onResponse picks an adapter by request
 * type, installs it and uses it as the item-click listener. onActivityResult reruns the last
 * keyword.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.entity.helper.SearchType;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FinancePlanningInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.RefreshFragment;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProposalSearchAdapter;
import unnamed.ClientListAdapter;
import unnamed.EmptyAdapter;
import unnamed.ClientCustomerAdapter3;
import unnamed.ViewInjector2;
import unnamed.ClientSelectAdapter;
import unnamed.ClientSettingAdapter;

public class CommonRefreshFragment extends RefreshFragment{

	/**
	 * Argument key under which the caller must store a SearchType before the view is created;
	 * initSearchType reads it.
	 */
	public static final String NESSY_PRAMAS = "CommonRefreshFragment_OPeration";
	
	@InV(id=R.id.resultList)
	ListView resultList;
	
	/**
	 * Replaced by every result and by every blank keyword. onResponse casts the adapter for
	 * non-empty results to OnItemClickListener, so any adapter used there must implement that
	 * interface.
	 */
	BaseAdapter baseAdapter;
	
	/**
	 * Last keyword given to onRefresh, blank ones included; onActivityResult replays it.
	 */
	String remarkName;
	
	/**
	 * Set once in initSearchType; if onRefresh runs before that, switching on the null value
	 * throws NullPointerException.
	 */
	SearchType currentSearchType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.financesecret_fragment_fuctions_common_refresh_layout,
				container, false);
		ViewInjector2.getInstance().inject(this, rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view);
		initSearchType();
		
	}

	private void initSearchType() {
		// The arguments must be present and hold a SearchType under NESSY_PRAMAS. A missing value
		// throws IllegalAccessError, which is an Error, so a catch of Exception will not stop it.
		SearchType searchType = (SearchType) getArguments().get(NESSY_PRAMAS);
		if (searchType == null) {
			throw new IllegalAccessError("此处不可接近，SearchType类型不能为空");
		}
		currentSearchType = searchType;
		// Modes are compared by number, not by enum identity; only the Planning mode's list drops
		// its dividers.
		if (currentSearchType.getNumber() == SearchType.Planning.getNumber()) {
			resultList.setDivider(null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh(String keyword) {
		remarkName = keyword;
		// Each mode has its own search method and response branch; any other SearchType is ignored
		// and the list stays as it is.
		switch (currentSearchType) {
		case Customer:
			// Only the Customer path also sends its own enum number to the server as searchType.
			searchClients(keyword, currentSearchType.getNumber());
			break;
		case Planning:// 潜在客户
			searchProposals(keyword);
			break;
		case CustomerForPlanning://用户选择模块-客户选择（根据客户ID:客户添加方案）
			searchForSelect(keyword);
			break;
		case CustomerForSetting:
			searchForSetting(keyword);
			break;
		default:
			break;
		}

	}

	private void searchForSetting(String key) {
		// A key counts as blank when it is null, empty or starts with a space, so " Li" is blank
		// while "Li " is sent. In this mode a blank key only shows a toast and keeps the current
		// list, unlike the other modes, which reset to EmptyAdapter.
		if (key==null||key.equals("")||key.startsWith(" ")) {
			// 弹出对话框，为空
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.custom_null));
		} else {
			FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
			UserModel um = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			// With no current user nothing is sent and no message appears.
			if (um==null) {
				return;
			}
			CommonSender requestData = new CommonSender();
			requestData.setParam("userId",um.id);
			requestData.setParam("searchKey", key);
			String code = RootApplication.getFingerPrint();
			BeanLoginedRequest request = new BeanLoginedRequest(requestData);
			request.code = code;
			// These requests use the application as their context, not the hosting activity.
			new ClientCustomerNetRecevier().netGetSearchClientForSetting(app, request,
					this);
		}
	}

	private void initDefaultAdapter() {
		// Clears the visible results; no item-click listener is set here, so the one set for an
		// earlier result stays attached.
		baseAdapter = new EmptyAdapter();
		resultList.setAdapter(baseAdapter);
	}
	
	/**
	 * 此搜索仅仅限定在选择客户重用
	 */
	private void searchForSelect(String key) {
		// A blank key swaps in EmptyAdapter instead of sending a request.
		if(key==null||key.equals("")||key.startsWith(" ")) { 
			//搜索词为空 返回根目录
			initDefaultAdapter();
		} else {
			FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
			UserModel um = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if (um==null) {
				return;
			}
			CommonSender requestData = new CommonSender();
			requestData.setParam("userId",um.id);
			requestData.setParam("searchKey", key);
			String code = RootApplication.getFingerPrint();
			BeanLoginedRequest request = new BeanLoginedRequest(requestData);
			request.code = code;
			new ClientCustomerNetRecevier().netGetSearchClientForSelect(app, request,
					this);
		}
	}

	/**
	 * 搜索潜在客户
	 */
	private void searchProposals(String key) {
		// Same blank rule as the other searches: null, empty or a leading space.
		if(key==null||key.equals("")||key.startsWith(" ")) { 
			//搜索词为空 返回根目录
			initDefaultAdapter();
		} else {
			FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
			UserModel um = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if (um==null) {
				return;
			}
			CommonSender requestData = new CommonSender();
			requestData.setParam("userId",um.id);
			requestData.setParam("searchKey", key);
			String code = RootApplication.getFingerPrint();
			BeanLoginedRequest request = new BeanLoginedRequest(requestData);
			request.code = code;
			new FinancePlanningInfoNetRecevier().netGetSearchProposalList(app, request,
					this);
		}
	}
	
	/**
	 * 搜索客户
	 */
	private void searchClients(String key, int searchType) {
		if(key==null||key.equals("")||key.startsWith(" ")) { 
			//搜索词为空 返回根目录
			initDefaultAdapter();
		} else {
			FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
			UserModel um = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if (um==null) {
				return;
			}
			CommonSender requestData = new CommonSender();
			requestData.setParam("userId",um.id);
			requestData.setParam("searchKey", key);
			// The mode number goes along as searchType so the server can tell search modes apart
			// on this shared endpoint.
			requestData.setParam("searchType", searchType);
			String code = RootApplication.getFingerPrint();
			BeanLoginedRequest request = new BeanLoginedRequest(requestData);
			request.code = code;
			new ClientCustomerNetRecevier().netGetSearchClient(app, request,
					this);
		}
	}

	@Override
	public <T> void onResponse(int requestType, String code, T data) {
		super.onResponse(requestType, code, data);
		// The "no result" toast is built for every response but shown only in an empty-result
		// branch.
		ToastView tv = new ToastView(rootActivity,
				RootApplication.getRootApplication().getResources().getString(R.string.search_NONE_result));

		// Each branch needs both the request-type constant and the payload class to match; a
		// response matching no branch leaves the list untouched.
		if (requestType == ClientCustomerNetRecevier.requestGetSearchClient && data instanceof ClientCustomerNetRecevier) {
			// 搜索客户
			ClientCustomerNetRecevier searResult = (ClientCustomerNetRecevier) data;
			//构造显示数据体
			if (searResult.datas != null && searResult.datas.size() != 0) {
				// A mode number of 0 uses ClientCustomerAdapter3 with this fragment passed in. Any
				// other number copies eight fields of each customer into a SearchClientEntity for
				// ClientListAdapter.
				if (currentSearchType.getNumber()==0) {
					baseAdapter  = new ClientCustomerAdapter3(rootActivity, searResult.datas, this);
				} else {
					List<SearchClientEntity> clientsList = new ArrayList<SearchClientEntity>();
					for (ClientCustomerEntity cus : searResult.datas) {
						SearchClientEntity scx = new SearchClientEntity();
						scx.id = cus.id;
						scx.clientPicUrl = cus.clientPicUrl;
						scx.fullName = cus.fullName;
						scx.currentCity = cus.currentCity;
						scx.age = cus.age;
						scx.gender = cus.gender;
						scx.title = cus.title;
						scx.yearIncome = cus.yearIncome;
						clientsList.add(scx);
					}
					baseAdapter = new ClientListAdapter(rootActivity, clientsList);
				}
				resultList.setAdapter(baseAdapter);
				// The cast throws ClassCastException if the chosen adapter does not implement
				// OnItemClickListener.
				resultList.setOnItemClickListener((AdapterView.OnItemClickListener) baseAdapter);
			} else {
				// 没有搜索结果,弹出对话框
				if (currentSearchType.getNumber()==0) {
					// On zero results an empty adapter of the same kind replaces the old rows
					// before the toast appears, so stale results do not stay on screen.
					baseAdapter  = new ClientCustomerAdapter3(rootActivity, new ArrayList<ClientCustomerEntity>(), this);
				} else {
					baseAdapter = new ClientListAdapter(rootActivity,new ArrayList<SearchClientEntity>());
				}
				resultList.setAdapter(baseAdapter);
				tv.show();
			}
		} else if (requestType == FinancePlanningInfoNetRecevier.requestGetSearchProposalList && data instanceof FinancePlanningInfoNetRecevier) {
			// 搜索潜在客户（规划）
			FinancePlanningInfoNetRecevier searResult = (FinancePlanningInfoNetRecevier) data;
			//构造显示数据体
			if (searResult.datas != null && searResult.datas.size() != 0) {
				baseAdapter  = new ProposalSearchAdapter(rootActivity, searResult.datas);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener((AdapterView.OnItemClickListener) baseAdapter);
			} else {
				// 没有搜索结果,弹出对话框
				baseAdapter = new ProposalSearchAdapter(rootActivity, new ArrayList<>());
				resultList.setAdapter(baseAdapter);
				tv.show();
			}
		}else if (requestType == ClientCustomerNetRecevier.requestGetSearchClientForSelect && data instanceof ClientCustomerNetRecevier) {
			// 搜索客户-用户选择模块-客户选择（根据客户ID:客户添加方案）
			ClientCustomerNetRecevier searResult = (ClientCustomerNetRecevier) data;
			//构造显示数据体
			if (searResult.datas != null && searResult.datas.size() != 0) {
				baseAdapter  = new ClientSelectAdapter(rootActivity, searResult.datas);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener((AdapterView.OnItemClickListener) baseAdapter);
			} else {
				// 没有搜索结果,弹出对话框
				baseAdapter = new ClientSelectAdapter(rootActivity, new ArrayList<ClientCustomerEntity>());
				resultList.setAdapter(baseAdapter);
				tv.show();
			}
		} else if (requestType == 1042 && data instanceof ClientCustomerNetRecevier) {
			// 搜索客户
			ClientCustomerNetRecevier searResult = (ClientCustomerNetRecevier) data;
			//构造显示数据体
			if (searResult.datas != null && searResult.datas.size() != 0) {
				baseAdapter  = new ClientSettingAdapter(rootActivity, searResult.datas);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener((AdapterView.OnItemClickListener) baseAdapter);
			} else {
				// 没有搜索结果,弹出对话框
				baseAdapter = new ClientSettingAdapter(rootActivity, new ArrayList<ClientCustomerEntity>());
				resultList.setAdapter(baseAdapter);
				tv.show();
			}
		}
	
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK with request code 1 and non-null data reruns the search. If no keyword
		// was ever entered, remarkName is null and takes the blank path.
		if (resultCode==Activity.RESULT_OK) {
			if (requestCode == 1 && data != null) {
				onRefresh(remarkName);
			}
		}
	}
	
}
