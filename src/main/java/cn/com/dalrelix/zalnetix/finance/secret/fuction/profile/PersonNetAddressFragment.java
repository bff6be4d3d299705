/*
 * Runs a place search limited to one region and lists the matching addresses. The region comes
 * from the fragment arguments under NESSY_PRAMAS. Each search goes through onRealPageRefresh,
 * which records the inherited currentSearch and sends a LocationPlaceRequest of 20 results per
 * page through PlaceSearchRequester. onResponse either adds a page to the current
 * AddressListAdapter when the inherited operationType is ADD, or builds a new adapter. Changing
 * the radio group reruns the last non-empty search. The searches use this fragment's lock so that
 * updates to currentSearch do not overlap.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchLocationFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.PagingQueryRefreshFragment;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceRequest;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceResult;
import cn.com.dalrelix.zalnetix.finance.secret.location.LocationPlaceSubResult;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressListAdapter;
import unnamed.KeyboardUtils;
import unnamed.PlaceSearchRequester;
import unnamed.ViewInjector2;

public class PersonNetAddressFragment extends PagingQueryRefreshFragment implements OnCheckedChangeListener {

	public static final String NESSY_PRAMAS = "PersonNetAddressFragment_NESSY_PRAMAS";

	public static final int SelectCityFragment_Request = 101;

	@InV(name="resultList")
	ListView resultList ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}



	@Override
	public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_location_search, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		setupResultList();
	}

	String region = "";
	private void setupResultList() {
		// Every request carries this region as sent by the caller.
		region = ""+ (String) getArguments().get(NESSY_PRAMAS);
		initLoadMore(resultList);
		// After initLoadMore, next-page loading is switched off and the list's scroll listener is
		// removed.
		setNeedNextPage(false);
		resultList.setOnScrollListener(null);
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
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This uses the same lock as onRealPageRefresh, so reading currentSearch here cannot
		// overlap a search that is writing it.
		synchronized (this) {
			if(currentSearch != null && !currentSearch.equals("")) {
				onRefresh(currentSearch);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The keyboard is hidden only when the host is the search-location activity, and any
		// exception is ignored so the pause still completes.
		try {
			if (rootActivity instanceof FuctionsSearchLocationFragmentControlActivity) {
				KeyboardUtils.hideKeyboardForView
				(((FuctionsSearchLocationFragmentControlActivity)rootActivity).getSearchEdit(), rootActivity);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * This stays null until the first search response, and searchPlaces treats null as a request
	 * for page 0.
	 */
	BaseAdapter baseAdapter;
	@Override
	public void onRealPageRefresh(String searchFor) {
		synchronized (this) {
			this.currentSearch = searchFor;
			searchPlaces(searchFor);			
		}
	}

	private void searchPlaces(String searchFor) {
		// Null, empty, or space-led queries such as " park" show a toast and are never sent.
		if(searchFor == null || searchFor.equals("") || searchFor.startsWith(" ")) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.search_none));
			return;
		}

		LocationPlaceRequest locationPlaceRequest = new LocationPlaceRequest();
		locationPlaceRequest.query = searchFor;
		locationPlaceRequest.page_size = 20;


		if(operationType == DataOperationType.Clear || baseAdapter == null) {
			locationPlaceRequest.page_num = 0;
		} else {
			// The page number is found by integer division: 40 listed items give page 2, and 45
			// items also give page 2.
			locationPlaceRequest.page_num = baseAdapter.getCount()/locationPlaceRequest.page_size;
		}
		locationPlaceRequest.region = region;

		PlaceSearchRequester placeSearchRequester = new PlaceSearchRequester();
		placeSearchRequester.placeSearch(rootActivity, this, locationPlaceRequest);

	}
	
	@Override
	@SuppressWarnings("unchecked")
	public <T> void onResponse(int action, String operationCode, T result) {
		super.onResponse(action, operationCode, result);
		// Replies for other actions, or results of another type, are left to the base class alone.
		if (action == PlaceSearchRequester.placeSearchType && result instanceof LocationPlaceResult) {
			LocationPlaceResult locationPlaceResult = (LocationPlaceResult)result;

			if (baseAdapter != null && baseAdapter instanceof AddressListAdapter) {
				List<LocationPlaceSubResult> addresses = ((AddressListAdapter) baseAdapter).getAddresses();
				List<LocationPlaceSubResult> lpsrs = locationPlaceResult.results;
				if (operationType == DataOperationType.ADD) {//底部翻页
					// An empty page during ADD marks loading as over and leaves the list as it is.
					if(lpsrs == null || lpsrs.size() == 0) {
						loadMoreView.setLoadOver();
						return;
					}
					if (baseAdapter.getCount() >= locationPlaceResult.total) {//当总数等于/大于 上限时不再翻页
						loadMoreView.setLoadOver();
					} else {
						addresses.addAll(lpsrs);
						baseAdapter.notifyDataSetChanged();
						// A page of 10 or more new items keeps loading available. For example,
						// with 20 listed items, a total of 35 and 15 returned, the items are
						// appended and loading stays normal.
						if (lpsrs.size() >= 10) {
							loadMoreView.setLoadNormal();
						} else {
							loadMoreView.setLoadOver();
						}
					}
					return;
				}
			}
			// A Clear operation, or an ADD with no AddressListAdapter yet, resets the list and
			// installs a new adapter.
			reFreshListForClear();
			if (locationPlaceResult.results == null || locationPlaceResult.results.size() == 0) {
				baseAdapter = new AddressListAdapter(rootActivity, new ArrayList<LocationPlaceSubResult>());
				resultList.setAdapter(baseAdapter);
				// The cast needs AddressListAdapter to implement OnItemClickListener, so the
				// adapter also handles item taps.
				resultList.setOnItemClickListener((OnItemClickListener) baseAdapter);
				toast(rootActivity, "没有相关搜索数据");
			} else {
				baseAdapter = new AddressListAdapter(rootActivity, locationPlaceResult.results);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener((OnItemClickListener) baseAdapter);
			}
		}
	}

}
