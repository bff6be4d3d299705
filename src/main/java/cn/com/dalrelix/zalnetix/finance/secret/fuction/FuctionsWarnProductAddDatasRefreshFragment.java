/*
 * Searches products for the warning screen by keyword and returns the ids the user ticks. The
 * checked ids live inside WarnSearchProductAdapter, so the confirm/cancel label and the returned
 * result both read the current adapter. onRealPageRefresh sends a paged request, and onResponse
 * either appends a further page or replaces the adapter. onCancel packs the checked ids into the
 * result intent and finishes the host.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.WarnSearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SearchWarnProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.FlowLayout;

import java.util.HashSet;
import java.util.List;

import unnamed.EmptyAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.WarnSearchProductAdapter;
import unnamed.WarnSelectionListener;

/**
 * Each WarnSearchProductAdapter it builds gets this instance as its selection listener.
 */
public class FuctionsWarnProductAddDatasRefreshFragment extends PagingQueryRefreshFragment implements WarnSelectionListener {
	@InV(name = "resultList")
	ListView resultList;
	
	/**
	 * Argument key for the required SearchProductorsType; initSearchUi throws if it is missing.
	 */
	public final static String NESSY_PRAMAS = "FuctionsWarnProductAddDatasRefreshFragment_OPeration";
	/**
	 * Null until the first search, then an EmptyAdapter or a WarnSearchProductAdapter that holds
	 * the checked ids.
	 */
	BaseAdapter baseAdapter;
	String hotWords [];{
		hotWords = new String[]{"最佳基金", "最新基金", "非货币型", "货币型", "保本型理财产品", "高收益财产品"};
	}



	@InV(name = "flowAddHot")
	FlowLayout flowAddHot;

	@InV(name = "flowHotControl")
	LinearLayout flowHotControl;

	/**
	 * Set once from the arguments and passed to every adapter; refreshes do not change it.
	 */
	SearchProductorsType currentSearchProductorsType;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_product_search_v2, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binds the @InV view fields; it must run before initSearchUi, which uses flowHotControl
		// and resultList.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initSearchUi();
	}

	private void initSearchUi() {
		SearchProductorsType type = (SearchProductorsType)getArguments().get(NESSY_PRAMAS);
        // A missing type throws IllegalAccessError, an Error rather than an Exception.
        if(null == type){
            throw new IllegalAccessError("此处不可接近，SearchProductorsType类型不能为空");
        }
		currentSearchProductorsType = type;
		// Hot words are hidden from the start, and nothing in this class shows them again.
		flowHotControl.setVisibility(View.GONE);
		initLoadMore(resultList);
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
	public void onRealPageRefresh(String searchItem) {
		// Locks on the fragment so the stored keyword and the request it triggers stay paired.
		synchronized (this) {
			this.currentSearch = searchItem;
			searchProducts(searchItem);
		}
	}
	
	@Override
	public void onSelectionChanged(int position, Long id, WarnSearchProductEntity item, boolean isChecked){
		if (rootActivity instanceof FuctionsSearchFragmentControlActivity) {
				updateCancelButton((FuctionsSearchFragmentControlActivity)rootActivity);
		}
	}
	private void updateCancelButton(FuctionsSearchFragmentControlActivity rootActivity) {
		// Reads the checked-id count from the current adapter. 0 gives the cancel label, 1 or more
		// gives OK, and a null collection leaves the label unchanged.
		if (((WarnSearchProductAdapter) baseAdapter).getCheckedIds() != null) {
			if (((WarnSearchProductAdapter) baseAdapter).getCheckedIds().size() == 0) {
				rootActivity.getCancelEdit().setText(RootApplication.getRootApplication().getResources().getString(R.string.customers_cancel));
			} else {
				rootActivity.getCancelEdit().setText(RootApplication.getRootApplication().getResources().getString(R.string.text_ok));
			}
		}
	}

	private void searchProducts(String serchText) {
		// Null, empty or leading-space keywords send no request and clear the list.
		if(null == serchText || serchText.equals("") || serchText.startsWith(" ")){
			showEmptyAdapter();
			return;
		}
		UserModel cr = FinanceSecretApplication.getmApplication().
				getJoleControlModel().getCurrentUser();
		//工具类获取当前用户Model
		if(null == cr){
			// With no logged-in user, no request is sent and the list is left as it was.
			return;
		}
		Long userId = cr.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("userType", userType);
		sender.setParam("searchKey", serchText);
		// Gives the sender and the current adapter to the base-class paging helper before the
		// request is built.
		onPagingQueryHelper(sender, baseAdapter);
		
		String currentSearchCode = RootApplication.getFingerPrint();
		BeanLoginedRequest requet = new BeanLoginedRequest(sender);
		requet.code = currentSearchCode;
		SearchWarnProductNetRecevier recevier = new SearchWarnProductNetRecevier();
		// The reply comes back through onResponse, with this fragment as the callback.
		recevier.netSearchWarningProduct(rootActivity, requet, this);
	}
	
	@Override
	public boolean onCancel() {
		// Before any adapter exists, it returns true and sets no result. Otherwise the checked ids
		// are copied into a new HashSet; an EmptyAdapter or a null id collection yields an empty
		// set. The set is returned under Select_SelectproductFragment_Result with RESULT_OK, and
		// the host is finished.
		if(null == baseAdapter) return true;
		final HashSet<String> ids = new HashSet<String>();
		if (baseAdapter instanceof WarnSearchProductAdapter) {
			if(null != ((WarnSearchProductAdapter) baseAdapter).getCheckedIds()) {
				if (baseAdapter instanceof WarnSearchProductAdapter) {
					ids.addAll(((WarnSearchProductAdapter) baseAdapter).getCheckedIds());
				}
			}
		}
		Intent outIntent = new Intent();
		outIntent.putExtra("Select_SelectproductFragment_Result", ids);
		rootActivity.setResult(Activity.RESULT_OK, outIntent);
		rootActivity.finish();
		return false;
	}

	@Override
	public <T> void onResponse(int id, String message, T t) {
		super.onResponse(id, message, t);
		if( SearchWarnProductNetRecevier.requestSearchWarningProduct==id && t instanceof SearchWarnProductNetRecevier){
			SearchWarnProductNetRecevier recevier = (SearchWarnProductNetRecevier)t;
			if(null != baseAdapter && baseAdapter instanceof WarnSearchProductAdapter){
				List lists = ((WarnSearchProductAdapter)baseAdapter).getEntities();
				// If the base class merges this as a further page into the current list, it
				// returns true and the adapter is kept; otherwise a fresh list is built.
				boolean bl =  reFreshQueryPageListForAdd(baseAdapter, lists, recevier.datas);
				if(bl){
					return;
				}
			}
			reFreshListForClear();
			if(null != recevier.datas && recevier.datas.size() != 0){
				baseAdapter = new WarnSearchProductAdapter(rootActivity, recevier.datas, this, currentSearchProductorsType, currentSearch);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener((WarnSearchProductAdapter)baseAdapter);
			}else{
				// An empty result still installs a fresh adapter so the old rows disappear, then
				// shows a toast.
				baseAdapter = new WarnSearchProductAdapter(rootActivity, recevier.datas, this, currentSearchProductorsType, currentSearch);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener((WarnSearchProductAdapter)baseAdapter);
				toast(rootActivity, "没有相关搜索数据");
			}
		}
	}
	private void showEmptyAdapter() {
		// Because EmptyAdapter is not a WarnSearchProductAdapter, the next response skips the
		// page-append check and builds a fresh adapter.
		baseAdapter = new EmptyAdapter();
		resultList.setAdapter(baseAdapter);
		reFreshListForClear();
	}
}
