/*
 * Shows a city picker and returns the chosen city to whoever started the host activity. After view
 * injection, init wires a list of sorted cities with a header view, plus a grid of hot cities, and
 * asks for a sync if the sorted list is empty. A city can be chosen from the grid, the list, the
 * located-city label or a search screen. Each path puts a CityInfoEntity under
 * SelectCityFragment_Result, sets RESULT_OK and finishes rootActivity. Location updates fill the
 * label and set isLocationOk, which gates the label's click.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretLocationFragment;
import cn.com.dalrelix.zalnetix.finance.secret.control.SearchType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectCitySortAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectHotCityAdapter;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.expandlistview.stickylist.StickyListHeadersListView;
import cn.com.dalrelix.zalnetix.sdk.widget.gridview.CustomGridView;

import com.baidu.location.BDLocation;

import java.util.List;

import unnamed.AgencyInfoSyncTask;
import unnamed.ViewInjector2;

public class SelectCityFragment extends FinanceSecretLocationFragment implements View.OnClickListener{
	
	/**
	 * Bound by ViewInjector2 from the fragment view or the header view; null until onViewCreated
	 * has run the injection.
	 */
	@InV(name="single_gistView") CustomGridView single_gistView;
	
	@InV(name="profole_return") LinearLayout profole_return;
	
	@InV(name="searchLayout") LinearLayout searchLayout;
	
	@InV(name="title") TextView title;
	
	@InV(name="stickyList") StickyListHeadersListView stickyList;
	
	@InV(name="locationing") TextView locationing;
	
	/**
	 * Request code for the search screen; onActivityResult only acts on results carrying it.
	 */
	public static final int SelectCityFragment_Request = 101;
	
	public static final String SelectCityFragment_Result = "Select_SelectCityFragment_Result";
	
	/**
	 * Set only after a location has actually been shown in locationing, so a tap on the label
	 * before then does nothing.
	 */
	boolean isLocationOk = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_choose_selectcity, container, false);
		
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before init, which dereferences the annotated fields at once.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		init();
	}
	
	private void init(){
		title.setText(getResources(R.string.fragment_selectcity_title));
		profole_return.setOnClickListener(this);
		
		// The header is inflated with no parent and then passed through the same injector, so any
		// annotated field found in it is assigned from the header.
		View topView = LayoutInflater.from(rootActivity).inflate(R.layout.fragment_choose_selectcity_top, null);
		ViewInjector2.getInstance().inject(this, topView, R.id.class);
		
		// These listeners are attached after the header injection, so they bind to whichever views
		// that second pass assigned.
		searchLayout.setOnClickListener(this);
		stickyList.addHeaderView(topView);
		stickyList.setDrawingListUnderStickyHeader(true);
		stickyList.setAreHeadersSticky(true);
		
		locationing.setOnClickListener(this);
		// initDatas creates mAdapter, so the count check below depends on it running first.
		initDatas();
		if(mAdapter.getCount() == 0){
			// Runs only when the sorted adapter has no cities; on a result, initDatas rebuilds
			// both adapters so newly synced data can show.
			Runnable networ = new AgencyInfoSyncTask(new NetResultListener(){
				@Override
				public void onNetResult(Object... paramsIsNetOK) {
					initDatas();
				}});
			// run() is called directly, so the task starts on the calling thread rather than on a
			// new one.
			networ.run();
		}
	}
	
	SelectCitySortAdapter mAdapter;
	
	/**
	 * Replaces both adapters and their click listeners each time it is called, so calling it again
	 * refreshes the grid and the list.
	 */
	final void initDatas(){
		final SelectHotCityAdapter adapter = new SelectHotCityAdapter(rootActivity) ;
		single_gistView.setAdapter(adapter);
		single_gistView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CityInfoEntity entity = (CityInfoEntity)adapter.getItem(Long.valueOf(id).intValue());
				
				Intent intent = new Intent();
				intent.putExtra(SelectCityFragment_Result, entity);
				rootActivity.setResult(Activity.RESULT_OK, intent);
				rootActivity.finish();
			}});
		
		mAdapter = new SelectCitySortAdapter(rootActivity);
		
		stickyList.setAdapter(mAdapter);
		stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows with a negative id are ignored; the id, not the position, indexes mAdapter,
				// so added header rows do not shift the lookup.
				if(id < 0)
					return;
				CityInfoEntity entity = (CityInfoEntity)mAdapter.getItem(Long.valueOf(id).intValue());
				
				Intent intent = new Intent();
				intent.putExtra(SelectCityFragment_Result, entity);
				rootActivity.setResult(Activity.RESULT_OK, intent);
				rootActivity.finish();
			}});
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Dispatches by view id. A tap on the located city is ignored until isLocationOk is true.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {
			doReturn();
		} else if (id == R.id.searchLayout) {
			doSearch();
		} else if (id == R.id.locationing) {
			if(isLocationOk)
				doItemClick();
		}
	}

	/**
	 * Returns the first city whose name equals the label text; if none matches, nothing is
	 * returned and the screen stays open.
	 */
	private void doItemClick(){
		List<CityInfoEntity> datas  = SelectCitySortAdapter.selectCurerntDatas();
		for(int i = 0 ; i < datas.size() ; i++){
			CityInfoEntity entity = datas.get(i);
			if(entity.cityName.equals(locationing.getText())){
				Intent intent = new Intent();
				intent.putExtra(SelectCityFragment_Result, entity);
				rootActivity.setResult(Activity.RESULT_OK, intent);
				rootActivity.finish();
				break;
			}
		}
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		
		// A missing fix or a server error clears the flag and restores the placeholder text.
		if(location == null || location.getLocType() == BDLocation.TypeServerError){
			isLocationOk = false;
			locationing.setText(RootApplication.getRootApplication().getResources().getString(R.string.locationing));
			return ;
		}
		final String city = location.getCity();
		if (locationing != null) {
			// After a 200 ms delay on the UI thread, the city is shown and then the flag is set,
			// so a click cannot match before the text is updated.
			profole_return.postDelayed(new Runnable() {
				@Override
				public void run() {
					locationing.setText(city);
					isLocationOk=true;
				}
			}, 200);
		}
		
	}
	
	private void doSearch(){
		Intent intent = new Intent(rootActivity, SearchFragmentControlActivity.class);
		intent.putExtra(SearchFragmentControlActivity.FRAGMENT_INDEX, SearchFragmentControlActivity.searchFragment);
		
		Bundle bundle = new Bundle();
		// Tells the search screen to look for cities; its answer comes back through
		// onActivityResult.
		bundle.putSerializable("DatasRefreshFragment_OPeration", SearchType.City);
		intent.putExtras(bundle);
		startActivityForResult(intent, SelectCityFragment_Request);
	}
	
	private void doReturn(){
		rootActivity.finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards a city picked in search under the same result key, so callers see one result
		// format for every pick.
		if(requestCode == SelectCityFragment_Request && data != null){
			CityInfoEntity entity = (CityInfoEntity)data.getSerializableExtra(SelectCityFragment_Result);
			if(entity != null && !"".equals(entity)){
				Intent intent = new Intent();
				intent.putExtra(SelectCityFragment_Result, entity);
				rootActivity.setResult(Activity.RESULT_OK, intent);
				rootActivity.finish();
			}
		}
	}
}
