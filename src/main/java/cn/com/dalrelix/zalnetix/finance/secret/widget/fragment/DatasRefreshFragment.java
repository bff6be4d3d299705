/*
 * Searches a local database for cities or banks (agencies) as the user types, and returns the
 * picked row to the calling activity. The hosting search activity calls onRefresh with the current
 * text. The SearchType that init reads from the fragment arguments decides which lookup runs. Each
 * lookup runs a LIKE query and fills the list with a new adapter. Tapping a row puts that entity
 * in a result intent, sets RESULT_OK and finishes the activity. The two static query methods share
 * one lock and open and close the main database connection around each query.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.SearchType;
import cn.com.dalrelix.zalnetix.finance.secret.dao.AgencyInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.dao.CityInfoEntityDao;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectHotBankAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectHotCityAdapter;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import de.greenrobot.dao.query.NativeQueryBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.CityInfoLoader;
import unnamed.ViewInjector2;

public class DatasRefreshFragment extends RefreshFragment{

	@InV(name="resultList")
	ListView resultList;
	
	public static final int SelectCityFragment_Request=101;
	public static final int SelectBankFragment_Request=102;
	/**
	 * Arguments key whose value init casts to SearchType. The host activity passes its intent
	 * extras as arguments, so callers put the type into the intent under this key.
	 */
	public static final String NESSY_PRAMAS = "DatasRefreshFragment_OPeration";
	
	SearchType currentSearchType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_root_search, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injects resultList before any search can set its adapter on it.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		init();
	}
	
	private void init() {
		SearchType currentSearchType=(SearchType) getArguments().get(NESSY_PRAMAS);
		if(currentSearchType ==null)
			return;
		this.currentSearchType=currentSearchType;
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
	public void onRefresh(String key){
		// The City and Bank branches rebuild the list's adapter and click handler from a fresh
		// query, while Customer only checks the key.
		switch (currentSearchType) {
		case Customer:
			doSearchCustomer(key);
			break;
		case Bank:
			doSearchBank(key);
			break;
		case City:
			doSearchCity(key);
			break;
		default:
			break;
		}
	}
	
	public static List<CityInfoEntity> selectHotData(String key) {
		// Locks the same class object as selectHotBankData, so the two lookups run one at a time
		// and their openConnect/closeConnect pairs do not interleave.
		synchronized (CityInfoLoader.class) {
			List<CityInfoEntity> newList = null;
			@SuppressWarnings("unchecked")
			CityInfoEntityDao dao = (CityInfoEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(CityInfoEntity.class);
			NativeQueryBuilder qb = dao.queryBuilderNative();
			// A row matches if its name, spelling or abbreviation contains the key. For key "an",
			// each of the three arguments becomes "%an%".
			qb.setRealSql("select * from " + dao.getTablename() + " where CITY_NAME like ? or SPELLING like" + " ? or ABBREVIATION like ? ");
			// The key is bound through selection args rather than joined into the SQL text.
			String[] stringArgs = new String[] { "%" + key + "%", "%" + key + "%", "%" + key + "%" };
			qb.setSelectionArgs(stringArgs);
			newList = qb.nativeBuild().forCurrentThread().list();
			FinanceSecretApplication.getMainSqlService().closeConnect();
			// A null result becomes an empty list, so the adapter gets a list.
			if (newList == null) {
				newList = new ArrayList<CityInfoEntity>();
			}
			return newList;
		}
	}
	
	BaseAdapter baseAdapter;
	
	private void doSearchCity(String key) {
		List<CityInfoEntity> newList = selectHotData(key);
		// After the toast, an empty result still installs a new adapter, which replaces the rows
		// from the previous search.
		if (newList == null || newList.size() == 0) {
			String msg = RootApplication.getRootApplication().getResources().getString(R.string.search_none);
			toast(rootActivity,msg);
		}
		baseAdapter = new SelectHotCityAdapter(rootActivity, newList);
		resultList.setAdapter(baseAdapter);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The entity goes back under "Select_SelectCityFragment_Result". setResult comes
				// before finish so the caller receives it with RESULT_OK.
				CityInfoEntity info = (CityInfoEntity) baseAdapter.getItem(Long.valueOf(id).intValue());
				Intent intent = new Intent();
				intent.putExtra("Select_SelectCityFragment_Result", info);
				rootActivity.setResult(Activity.RESULT_OK, intent);
				rootActivity.finish();
			}
		});
	}
	
	/**
	 * Runs the same query as selectHotData against the agency table, matching AGENCY_NAME instead
	 * of CITY_NAME, under the same lock.
	 */
	public static List<AgencyInfoEntity> selectHotBankData(String key) {
		synchronized (CityInfoLoader.class) {
			List<AgencyInfoEntity> newList = null;
			@SuppressWarnings("unchecked")
			AgencyInfoEntityDao dao = (AgencyInfoEntityDao) FinanceSecretApplication.getMainSqlService().openConnect().getDao(AgencyInfoEntity.class);
			NativeQueryBuilder qb = dao.queryBuilderNative();
			qb.setRealSql("select * from " + dao.getTablename() + " where AGENCY_NAME like ? or SPELLING like" + " ? or ABBREVIATION like ? ");
			String[] stringArgs = new String[] { "%" + key + "%", "%" + key + "%", "%" + key + "%" };
			qb.setSelectionArgs(stringArgs);
			newList = qb.nativeBuild().forCurrentThread().list();
			FinanceSecretApplication.getMainSqlService().closeConnect();
			if (newList == null) {
				newList = new ArrayList<AgencyInfoEntity>();
			}
			return newList;
		}
	}
	private void doSearchBank(String key) {
		List<AgencyInfoEntity> newList = selectHotBankData(key);

		if (newList == null || newList.size() == 0) {
			String msg = RootApplication.getRootApplication().getResources().getString(R.string.search_none);
			toast(rootActivity,msg);
		}
		baseAdapter = new SelectHotBankAdapter(rootActivity, newList);
		resultList.setAdapter(baseAdapter);
		resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AgencyInfoEntity info = (AgencyInfoEntity) baseAdapter.getItem(Long.valueOf(id).intValue());
				Intent intent = new Intent();
				// The chosen agency goes back under "Select_SelectBankFragment_Result" with
				// RESULT_OK.
				intent.putExtra("Select_SelectBankFragment_Result", info);
				rootActivity.setResult(Activity.RESULT_OK, intent);
				rootActivity.finish();
			}
		});
	}
	
	private void doSearchCustomer(String key) {
		// A null or empty key, or one starting with a space, shows the no-result toast and
		// returns. Any other key runs no query.
		if(key==null||key.equals("")||key.startsWith(" ")){
			String msg = RootApplication.getRootApplication().getResources().getString(R.string.search_none);
			toast(rootActivity,msg);
			return;
		}
	}
}
