/*
 * Lets the user search financial products by keyword, tick funds and bank products, and return the
 * ticked set to the calling activity. Arguments supply the search type, the source page and an
 * optional TreasureSelectAllProductsHelper. Its earlier selections are copied into two maps keyed
 * by id. Those maps go to each ProductSearchAdapter, and onCancel copies them back into a fresh
 * helper before it finishes the activity. Each keyword search builds a paged request, and
 * onResponse either appends a further page to the current adapter or replaces it. Tapping a hot
 * word does not search directly; it broadcasts the text as a root event, and searches run from
 * onRealPageRefresh.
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
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureSelectAllProductsHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SearchProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.InitiativeSearchKeyRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EmptyAdapter;
import unnamed.HotKeyAdapter;
import unnamed.HotTextChangeListener;
import unnamed.ProductSearchAdapter;
import unnamed.ProductSelectionListener;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * Each HotKeyAdapter gets this instance as its hot-word listener, and each ProductSearchAdapter
 * gets it as its selection listener.
 */
public class FuctionsProgrammeProductAddDatasRefreshFragment extends PagingQueryRefreshFragment implements HotTextChangeListener, ProductSelectionListener {
	public static final String FuctionsAcountProductAddDatasRefreshFragment_Client_id = "FuctionsAcountProductAddDatasRefreshFragment_Client_id";
	/**
	 * Argument key for the SelectProductResourceType of the opening page. It may be absent, and
	 * then the source-dependent hiding and the requestSource parameter are skipped.
	 */
	public static final String OPTIONS_PARAMS_1 = "FuctionsProgrammeProductAddDatasRefreshFragment_OPTIONS_PARAMS_1";
	@InV(name = "resultList")
	ListView resultList;
	/**
	 * Argument key for the required SearchProductorsType; initSearchUi throws if it is missing.
	 */
	public final static String NESSY_PRAMAS = "FuctionsAcountProductAddDatasRefreshFragment_OPeration";
    /**
     * Argument key for a previous selection helper. When it is absent an empty helper is used, so
     * nothing starts selected.
     */
    public static final String ALL_PRODUCT = "all_product";
	/**
	 * Restored from the arguments and passed to every adapter; onCancel replaces it with a new
	 * helper filled from the maps.
	 */
	TreasureSelectAllProductsHelper searchAllProductors;
	/**
	 * Null until the first search either finishes or is rejected, then an EmptyAdapter or a
	 * ProductSearchAdapter. onCancel and updateHotControlVisibility treat null as nothing searched
	 * yet.
	 */
	BaseAdapter baseAdapter;
	/**
	 * Fixed hot-search words, filled by an instance initializer so they exist before initSearchUi
	 * hands them to HotKeyAdapter.
	 */
	String hotWords [];{
		hotWords = new String[]{"最佳基金", "最新基金", "非货币型", "货币型", "保本型理财产品", "高收益理财产品"};
	}
	
	@InV(name = "search_product_myproduct_layout")
	LinearLayout search_product_myproduct_layout;
	
	@InV(name = "search_product_mylibraryproduct")
	TextView search_product_mylibraryproduct;
	
	@InV(name = "search_product_mycollectproduct")
	TextView search_product_mycollectproduct;

	@InV(name = "flowAddHot")
	FlowLayout flowAddHot;

	@InV(name = "flowHotControl")
	LinearLayout flowHotControl;

	/**
	 * Starts as the argument value and is recomputed from the keyword on every refresh; onResponse
	 * falls back to AllProductorsSearch when it is null.
	 */
	SearchProductorsType currentSearchProductorsType;

	/**
	 * Selected funds and bank products, keyed by entity id. The same map objects are given to each
	 * ProductSearchAdapter, and updateCancelButton and saveStatusToHelper read their current
	 * contents. Replacing them with new maps would leave existing adapters holding the old ones.
	 */
	HashMap<Long, SearchProductEntity> fundStatus = new HashMap<>();
	HashMap<Long, SearchProductEntity> bankStatus = new HashMap<>();

	SelectProductResourceType selectProductResourceType;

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
		// Binds the @InV view fields from the inflated layout; it must run before initSearchUi,
		// which dereferences those views.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		selectProductResourceType = (SelectProductResourceType) getArguments().getSerializable(OPTIONS_PARAMS_1);//获取产品查询的来源页
		initSearchUi();
	}

	private void initSearchUi() {
		searchAllProductors = (TreasureSelectAllProductsHelper)getArguments().get(ALL_PRODUCT);
        if(null == searchAllProductors){
            searchAllProductors = new TreasureSelectAllProductsHelper();
        }
		SearchProductorsType type = (SearchProductorsType)getArguments().get(NESSY_PRAMAS);
        // A missing search type throws IllegalAccessError, which is an Error rather than an
        // Exception, so ordinary catch (Exception) blocks do not stop it.
        if(null == type){
            throw new IllegalAccessError("此处不可接近，FuctionsSearchType类型不能为空");
        }
		// Restoring before any search means the confirm/cancel label already reflects earlier
		// selections when the screen opens.
		restoreStatusFromHelper(searchAllProductors);
		currentSearchProductorsType = type;
		// The same HotKeyAdapter also handles clicks on the two shortcut entries below.
		HotKeyAdapter hotDapter = new HotKeyAdapter(hotWords, rootActivity, this);
		flowAddHot.setAdapter(hotDapter);
		flowAddHot.requestLayout();
		search_product_mylibraryproduct.setOnClickListener(hotDapter);
		search_product_mycollectproduct.setOnClickListener(hotDapter);
		// Opened from the library page, both the shortcut entries and the hot words are hidden.
		if (selectProductResourceType != null && selectProductResourceType == SelectProductResourceType.MyLibraryProduct) {
			search_product_myproduct_layout.setVisibility(View.GONE);
			flowHotControl.setVisibility(View.GONE);
		}
		// Only one shortcut entry stays visible: the collected-products one on the
		// FinancialRequirePerson platform, and the library one on every other platform.
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialRequirePerson) {
			search_product_mylibraryproduct.setVisibility(View.GONE);
		} else {
			search_product_mycollectproduct.setVisibility(View.GONE);
		}
		initLoadMore(resultList);
	}

	/**
	 * Converts the helper's fund and bank entities into SearchProductEntity rows. Funds are tagged
	 * MF and bank products BP, and fields the other kind lacks are set to null. The maps are only
	 * added to, so entries already present stay.
	 */
	private void restoreStatusFromHelper(TreasureSelectAllProductsHelper searchAllProductors) {
		HashMap<Long, ProductInfoEntity> oroductInfoItemStatus = searchAllProductors.oroductInfoItemStatus;
		HashMap<Long, BankProductInfoEntity> bankInfoItemStatus = searchAllProductors.bankInfoItemStatus;

		for(Long id : oroductInfoItemStatus.keySet()) {
			SearchProductEntity item = new SearchProductEntity();
			ProductInfoEntity info = oroductInfoItemStatus.get(id);
			item.id = info.id;
			item.mSedol = info.mSedol;
			item.productId = info.awbFundID;
			item.productName = info.fundName;
			item.productType = ProductType.MF.getType();
			item.annualRate = info.yearReturn;
			item.assetType = info.assetType;
			item.assetTypeName = info.assetTypeName;
			item.launchDate = info.launchDate;
			item.productTerm = null;
			item.isCollection = info.isCollectionProduct;
			item.return_3m = info.return_3m;
			item.return_3m_text = info.return_3m_text;
			// Keyed by the entity's own id, not the helper's map key; the two agree when the
			// helper was filled by saveStatusToHelper.
			fundStatus.put(info.id, item);
		}

		for(Long id : bankInfoItemStatus.keySet()) {
			SearchProductEntity item = new SearchProductEntity();
			BankProductInfoEntity info = bankInfoItemStatus.get(id);
			item.id = info.id;
			item.productId = info.awbBankProductId;
			item.productName = info.productName;
			item.productType = ProductType.BP.getType();
			item.annualRate = info.annualRate;
			item.assetType = null;
			item.assetTypeName = null;
			item.launchDate = null;
			item.productTerm = info.productTerm;
			item.isCollection = info.isCollectionProduct;
			bankStatus.put(info.id, item);
		}

		// The label can only be set when the host is FuctionsSearchFragmentControlActivity, which
		// owns the button.
		if (rootActivity instanceof FuctionsSearchFragmentControlActivity) {
			updateCancelButton((FuctionsSearchFragmentControlActivity)rootActivity);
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
	public void doHotTextChange(String hotText) {
		// Does not search here; it posts the word application-wide as an
		// InitiativeSearchKeyRootEvent.
		RootApplication.getRootApplication().sendRootEvent(new InitiativeSearchKeyRootEvent(hotText));
	}

	@Override
	public void onRealPageRefresh(String searchItem) {
		// Locks on the fragment so the keyword, search type and request are set together.
		// searchItem + "" turns null into the text "null" for the type lookup, while
		// searchProducts still receives null and shows the empty adapter.
		synchronized (this) {
			this.currentSearch = searchItem;
			currentSearchProductorsType = SearchProductorsType.getCurrentSearchProductorsType(searchItem + "");
			searchProducts(searchItem);
		}
	}
		
	private void searchProducts(String serchText) {
		// Null, empty or leading-space keywords send no request. For example, " fund" shows the
		// empty adapter.
		if(null == serchText || serchText.equals("") || serchText.startsWith(" ")){
			showEmptyAdapter();
			return;
		}
		UserModel cr = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no logged-in user, it returns without a request and leaves the list as it was.
		if(null == cr){
			return;
		}
		Long userId = cr.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("userType", userType);
		sender.setParam("searchKey", serchText);
		// Gives the sender and the current adapter to the base-class paging helper. requestSource
		// is added afterwards, but still before the sender is wrapped into the request.
		onPagingQueryHelper(sender, baseAdapter);

		if (selectProductResourceType != null) {
			sender.put("requestSource", selectProductResourceType.getDescrible());
		}
		String currentSearchCode = RootApplication.getFingerPrint();
		BeanLoginedRequest requet = new BeanLoginedRequest(sender);
		requet.code = currentSearchCode;
		SearchProductNetRecevier recevier = new SearchProductNetRecevier();
		// The reply comes back through onResponse, with this fragment as the callback.
		recevier.netSearchProduct(rootActivity, requet, this);
	}

	@Override
	public boolean onCancel() {
		// Before any search has produced an adapter, it returns true and sets no result. Otherwise
		// it copies the selection into a new helper, returns it under
		// TreasurePredictionFragment_RESULT_PARAMS with RESULT_OK, finishes the host and returns
		// false. A new helper is used so entries removed from the maps are not carried over from
		// the one passed in.
		if(null == baseAdapter) return true;

		searchAllProductors = new TreasureSelectAllProductsHelper();
		saveStatusToHelper(searchAllProductors);

		Intent outIntent = new Intent();
		outIntent.putExtra("TreasurePredictionFragment_RESULT_PARAMS", searchAllProductors);
		rootActivity.setResult(Activity.RESULT_OK, outIntent);
		rootActivity.finish();
		return false;
	}

	@Override
	public <T> void onResponse(int id, String message, T t) {
		super.onResponse(id, message, t);
		if(null == currentSearchProductorsType)
			currentSearchProductorsType = SearchProductorsType.AllProductorsSearch;
		// Responses with other ids only reach the base class and the hot-word visibility update.
		if( SearchProductNetRecevier.requestSearchProduct==id && t instanceof SearchProductNetRecevier){
			SearchProductNetRecevier recevier = (SearchProductNetRecevier)t;
			if(null != baseAdapter && baseAdapter instanceof ProductSearchAdapter){
				List lists = ((ProductSearchAdapter)baseAdapter).getEntities();
				// If the base class merges this as a further page into the current list, it
				// returns true and the adapter is kept; otherwise the response starts a fresh
				// list.
				boolean bl =  reFreshQueryPageListForAdd(baseAdapter, lists, recevier.datas);
				if(bl){
					return;
				}
			}
			// A new adapter is built even for an empty result, so the old rows and click listener
			// are replaced and the hot words can reappear.
			reFreshListForClear();
			if(null != recevier.datas && recevier.datas.size() != 0){
				baseAdapter = new ProductSearchAdapter(fundStatus, bankStatus, this, rootActivity, searchAllProductors, currentSearchProductorsType, recevier.datas, currentSearch);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener((ProductSearchAdapter)baseAdapter);
			}else{
				baseAdapter = new ProductSearchAdapter(fundStatus, bankStatus, this, rootActivity, searchAllProductors, currentSearchProductorsType, new ArrayList<>(), currentSearch);
				resultList.setAdapter(baseAdapter);
				resultList.setOnItemClickListener((ProductSearchAdapter)baseAdapter);

				toast(rootActivity, "没有相关搜索数据");
			}
		}
		// Runs after every response, including ones this method does not otherwise handle.
		updateHotControlVisibility();
	}

	@Override
	public void onSelectionChanged(int position, Long id, SearchProductEntity searchProductEntity, boolean isChecked) {
		if (searchProductEntity != null && rootActivity instanceof FuctionsSearchFragmentControlActivity) {
			updateCancelButton((FuctionsSearchFragmentControlActivity)rootActivity);
		}
	}

	private void updateCancelButton(FuctionsSearchFragmentControlActivity rootActivity) {
		// With 0 funds and 0 bank products the button reads cancel; with 1 fund and 2 bank
		// products the sum is 3 and it reads OK.
		if (fundStatus.size() + bankStatus.size() == 0) {
			rootActivity.getCancelEdit().setText(RootApplication.getRootApplication().getResources().getString(R.string.customers_cancel));
		} else {
			rootActivity.getCancelEdit().setText(RootApplication.getRootApplication().getResources().getString(R.string.text_ok));
		}
	}

	/**
	 * Reverses restoreStatusFromHelper: each selected row becomes a ProductInfoEntity or
	 * BankProductInfoEntity, stored in the helper under the same id.
	 */
	private void saveStatusToHelper(TreasureSelectAllProductsHelper searchAllProductors) {
		for(Long id : fundStatus.keySet()) {
			SearchProductEntity item = fundStatus.get(id);
			ProductInfoEntity temp = new ProductInfoEntity();
			temp.id = item.id;
			temp.mSedol = item.mSedol;
			temp.awbFundID = item.productId;
			temp.fundName = item.productName;
			temp.yearReturn = item.annualRate;
			temp.assetType = item.assetType;
			temp.assetTypeName = item.assetTypeName;
			temp.launchDate = item.launchDate;
			temp.isCollectionProduct = item.isCollection;
			temp.return_3m = item.return_3m;
			temp.return_3m_text = item.return_3m_text;
			searchAllProductors.oroductInfoItemStatus.put(item.id, temp);
		}
		for(Long id : bankStatus.keySet()) {
			BankProductInfoEntity temp = new BankProductInfoEntity();
			SearchProductEntity item = bankStatus.get(id);
			temp.id = item.id;
			temp.awbBankProductId = item.productId;
			temp.productName = item.productName;
			temp.productType = item.productType;
			temp.annualRate = item.annualRate;
			temp.productTerm = item.productTerm;
			temp.isCollectionProduct = item.isCollection;
			searchAllProductors.bankInfoItemStatus.put(item.id, temp);
		}
	}

	private void updateHotControlVisibility() {
		if(null == baseAdapter) return;

		// An empty list shows the hot words, except when opened from the library page, where both
		// the hot words and the shortcut entries stay hidden. A non-empty list hides them.
		if(baseAdapter.getCount() == 0) {
			if (null!= selectProductResourceType && selectProductResourceType == SelectProductResourceType.MyLibraryProduct){
				search_product_myproduct_layout.setVisibility(View.GONE);
				flowHotControl.setVisibility(View.GONE);
			} else {
				flowHotControl.setVisibility(View.VISIBLE);
			}
		} else {
			flowHotControl.setVisibility(View.GONE);
		}
	}

	private void showEmptyAdapter() {
		// Because EmptyAdapter is not a ProductSearchAdapter, the next response skips the
		// page-append check and builds a fresh adapter.
		baseAdapter = new EmptyAdapter();
		resultList.setAdapter(baseAdapter);
		reFreshListForClear();
		updateHotControlVisibility();
	}
}
