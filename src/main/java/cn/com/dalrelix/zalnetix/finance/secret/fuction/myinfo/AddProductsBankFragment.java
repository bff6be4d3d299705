/*
 * Shows a client's bank products as a paged, pull-to-refresh list. onViewCreated reads the client
 * id and an optional request-source type from the arguments and, unless the id is 0, wires the
 * list, load-more footer and refresh frame, then schedules an automatic refresh. requestBankList
 * fetches pages of 10, and operationType decides the offset: a pull sets Clear to restart at 0,
 * while the footer sets ADD to continue after the loaded rows. onResponse appends or replaces rows
 * and sets the footer state, while bus events and activity results flip one product's account flag
 * in place.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateCilentAccountRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AccoutAddBankNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.BankProductAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class AddProductsBankFragment extends FinanceSecretFragment implements View.OnClickListener {
	/**
	 * Argument key for the client id; a missing key reads as 0, which skips all setup in
	 * onViewCreated.
	 */
	public static final String FRAGMENT_ID = "client_id";
	private long client_id;
	/**
	 * Boolean extra read in onActivityResult; true marks the selected product as the account's.
	 */
	public static final String BuyBank_Result = "Select_SelectproductFragment_Result";
	public static final int SelectBank_Request = 102;
	/**
	 * Argument key for the optional SelectProductResourceType sent as requestSource.
	 */
	public static final String OPTIONS_PARAMS_1 = "AddProductsBankFragment_OPTIONS_PARAMS_1";

	@InV(name = "layout_bank_triangle")
	LinearLayout layout_bank_triangle;
	@InV(name = "layout_fund_triangle")
	LinearLayout layout_fund_triangle;
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;
	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;

	private BankProductAdapter adapt;
	/**
	 * Rows handed to the adapter; onResponse clears them on a refresh and appends each page, and
	 * onActivityResult indexes into them.
	 */
	private List<BankProductInfoEntity> productList = new ArrayList<BankProductInfoEntity>();
	private int pos = 0;
	LoadMore2View loadMoreView;

	/**
	 * ADD continues paging from the loaded count; Clear, set by a pull, restarts at offset 0 and
	 * tells onResponse to drop old rows, after which onResponse sets ADD again.
	 */
	DataOperationType operationType;
	SelectProductResourceType selectProductResourceType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		// Only account-update events are handled, and they must carry both a product id and a
		// flag.
		if (event != null && event instanceof UpdateCilentAccountRootEvent) {
			UpdateCilentAccountRootEvent accountRootEvent = (UpdateCilentAccountRootEvent) event;
			if (accountRootEvent == null || accountRootEvent.productorId == null || accountRootEvent.isMyProduct == null) {
				return;
			}
			if (adapt == null || !(adapt instanceof BankProductAdapter)) {
				return;
			}
			List<BankProductInfoEntity> list = adapt.getProductList();
			String productorId = accountRootEvent.productorId;
			Boolean isMyProduct = accountRootEvent.isMyProduct;
			// Linear search for the first row with the event's product id; only that row changes,
			// the list redraws and the loop stops. No match leaves the list untouched.
			for (int i = 0; i < list.size(); i++) {
				BankProductInfoEntity productInfoEntity = list.get(i);
				if (productInfoEntity.awbBankProductId != null && productorId.equals(productInfoEntity.awbBankProductId)) {
					productInfoEntity.isAccountProduct = isMyProduct;
					adapt.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_banks, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the @InV fields; every later step touches them, so this must come first.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		client_id = getArguments().getLong(FRAGMENT_ID);
		// Bundle.getLong gives 0 for a missing key, so without a client id the list, footer and
		// refresh are never set up.
		if (client_id == 0) {
			return;
		}
		selectProductResourceType = (SelectProductResourceType)getArguments().getSerializable(OPTIONS_PARAMS_1);	
		setupBankList();
	}

	private void setupBankList() {
		operationType = DataOperationType.ADD;
		// The layout has markers for both product kinds; this fragment shows only the bank one.
		layout_fund_triangle.setVisibility(View.GONE);
		layout_bank_triangle.setVisibility(View.VISIBLE);
		
		// The 10 here equals the recordNum that requestBankList sends and the full-page size
		// onResponse checks.
		loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
		adapt = new BankProductAdapter(rootActivity, productList, client_id,this);
		// The footer is added before setAdapter, which older Android versions require.
		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		// Keeps row children from taking focus so the adapter, set as item click listener just
		// below, still receives row taps.
		layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new AddProductsBankFragment$RefreshHandler(this));
		// The first refresh is triggered 200 ms later from the frame's message queue rather than
		// inside onViewCreated.
		rotate_header_list_view_frame.postDelayed(new AddProductsBankFragment$AutoRefreshRunnable(this), 200);
	}

	final void requestBankList() {
		// Without a logged-in user nothing is sent; a running refresh header then stays until the
		// handler's 5-second stop.
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(userModel == null){
			return;
		}
		
		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CurrentPlatformModel currentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		CommonSender commonSender = new CommonSender();
		commonSender.put("recordNum", 10);
		// Offset example: with 20 rows in the adapter the next page asks from 20; Clear overrides
		// it to 0, so a refresh fetches the first 10.
		commonSender.put("startNum", adapt.getCount());
		if(operationType == DataOperationType.Clear){
			commonSender.put("startNum", 0);
		}
		// FinancialPlanner sends its own user id plus the client id; FinancialRequirePerson sends
		// the client id in both fields; any other platform sends neither.
		if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
			commonSender.put("userId", userId);
			commonSender.put("clientId", client_id);
		} else if (currentPlatformModel == CurrentPlatformModel.FinancialRequirePerson) {
			commonSender.put("userId", client_id);
			commonSender.put("clientId", client_id);
		}
		commonSender.put("userType", userType);
		if(selectProductResourceType != null){
			commonSender.put("requestSource", selectProductResourceType.getDescrible());
		}
		// The device fingerprint goes in the request's code field.
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> loginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
		loginedRequest.code = fingerPrint;
		// Results come back to this fragment's onResponse, onResponseCheckFailed or
		// onErrorResponse, tagged with requestGetAccountBankList.
		new AccoutAddBankNetRecevier().netGetAccountBankList(rootActivity, loginedRequest, this);
	}

	@Override
	public void onErrorResponse(int id, String nowTime, VolleyError error) {
		super.onErrorResponse(id, nowTime, error);
		// The superclass handles every failure first; only a failed bank-list load also marks the
		// footer as failed.
		if (id == AccoutAddBankNetRecevier.requestGetAccountBankList) {
			loadMoreView.setLoadFailed();
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int id, int resultCode, String nowTime, T saveObject) {
		super.onResponseCheckFailed(id, resultCode, nowTime, saveObject);
		if (id == AccoutAddBankNetRecevier.requestGetAccountBankList && saveObject instanceof AccoutAddBankNetRecevier) {
			loadMoreView.setLoadFailed();
		}
	}

	@Override
	public <T> void onResponse(int id, String nowTime, T saveObject) {
		super.onResponse(id, nowTime, saveObject);
		if (id == AccoutAddBankNetRecevier.requestGetAccountBankList && saveObject instanceof AccoutAddBankNetRecevier) {
			AccoutAddBankNetRecevier tenPageRecevier = (AccoutAddBankNetRecevier) saveObject;
			// An empty or missing page marks paging finished and returns before any row or
			// operationType change.
			if(tenPageRecevier.datas == null || tenPageRecevier.datas.size() < 1){
				loadMoreView.setLoadOver();
				return;
			}
			// The old rows are cleared only once a refresh has brought new data; later pages
			// append again.
			if(operationType == DataOperationType.Clear){
				operationType = DataOperationType.ADD;
				productList.clear();
			}
			productList.addAll(tenPageRecevier.datas);
			adapt.notifyDataSetChanged();
			
			// A full page of 10 may have more behind it, so the footer stays loadable; 7 rows, for
			// example, mean the end was reached.
			if(tenPageRecevier.datas.size() >= 10){
				loadMoreView.setLoadNormal();
			}else{
				loadMoreView.setLoadOver();
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Only the footer's load-more control is handled; it is briefly disabled so repeated taps
		// don't send several page requests.
		if(id == loadMoreView.getOperationId()){
			ViewHelper.disableBriefly(view);
			operationType = DataOperationType.ADD;
			requestBankList();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == SelectBank_Request && data != null) {
				boolean getPargrams = data.getBooleanExtra(BuyBank_Result, false);
				if (getPargrams == true) {
					// A selected position outside productList, such as a negative one, is ignored.
					if (adapt.getSelectPosition() < 0 || adapt.getSelectPosition() >= productList.size()) {
						int noInwhat = 100;
						return;
					}
					// Flags the chosen product in place and redraws instead of reloading the page.
					productList.get(adapt.getSelectPosition()).setIsAccountProduct(true);
					adapt.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
