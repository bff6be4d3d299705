/*
 * Shows a client's fund products as a paged, pull-to-refresh list, with two buttons that open
 * other product screens. onViewCreated reads the client id and an optional request-source type
 * from the arguments and, unless the id is 0, wires the list, load-more footer and refresh frame,
 * then schedules an automatic refresh. requestFundList fetches pages of 10 from an offset set by
 * operationType: Clear from a pull restarts at 0, ADD from the footer continues after the loaded
 * rows. onResponse appends or replaces rows and updates the footer, and bus events flip one fund's
 * account flag in place.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateCilentAccountRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.AccoutAddProductNetRecevier;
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

import unnamed.FundProductAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class AddProductsFundsFragment extends FinanceSecretFragment implements View.OnClickListener {
	/**
	 * Argument key for the client id; a missing key reads as 0, which skips all setup in
	 * onViewCreated.
	 */
	public static final String FRAGMENT_ID = "client_id";

	@InV(name = "layout_bank_triangle")
	LinearLayout layout_bank_triangle;
	@InV(name = "layout_fund_triangle")
	LinearLayout layout_fund_triangle;
	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;
	@InV(name = "btn_best_product")
	Button btn_best_product;
	@InV(name = "btn_nest_product")
	Button btn_nest_product;

	private FundProductAdapter adapt;
	/**
	 * Boxed client id read once in onViewCreated; it is sent as clientId, and for
	 * FinancialRequirePerson also as userId.
	 */
	private Long clientId;
	/**
	 * Rows handed to the adapter; onResponse clears them on a refresh and appends each page.
	 */
	List<ProductInfoEntity> productList = new ArrayList<ProductInfoEntity>();
	LoadMore2View loadMoreView;

	/**
	 * ADD continues paging from the loaded count; Clear, set by a pull, restarts at offset 0 and
	 * tells onResponse to drop old rows, after which onResponse sets ADD again.
	 */
	DataOperationType operationType;

	SelectProductResourceType selectProductResourceType;
	/**
	 * Argument key for the optional SelectProductResourceType sent as requestSource.
	 */
	public static final String OPTIONS_PARAMS_1 = "AddProductsFundsFragment_OPTIONS_PARAMS_1";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		if (event != null && event instanceof UpdateCilentAccountRootEvent) {
			UpdateCilentAccountRootEvent accountRootEvent = (UpdateCilentAccountRootEvent) event;
			// Only account-update events that carry both a product id and a flag are handled.
			if (accountRootEvent == null || accountRootEvent.productorId == null || accountRootEvent.isMyProduct == null) {
				return;
			}
			if (adapt == null || !(adapt instanceof FundProductAdapter)) {
				return;
			}
			List<ProductInfoEntity> list = adapt.getProductList();
			String productorId = accountRootEvent.productorId;
			Boolean isMyProduct = accountRootEvent.isMyProduct;
			// Linear search for the first row whose fund id matches; only that row changes, the
			// list redraws and the loop stops. No match leaves the list untouched.
			for (int i = 0; i < list.size(); i++) {
				ProductInfoEntity productInfoEntity = list.get(i);
				if (productInfoEntity.awbFundID != null && productorId.equals(productInfoEntity.awbFundID)) {
					productInfoEntity.isAccountProduct = isMyProduct;
					adapt.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_funds, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the @InV fields; every later step touches them, so this must come first.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		clientId = getArguments().getLong(FRAGMENT_ID, 0);
		// The Long unboxes for this comparison; with no client id the list, footer and refresh are
		// never set up.
		if (clientId == 0) {
			return;
		}
		selectProductResourceType = (SelectProductResourceType)getArguments().getSerializable(OPTIONS_PARAMS_1);	
		setupFundList();
	}

	private void setupFundList() {
		operationType = DataOperationType.ADD;
		// The 10 here equals the recordNum that requestFundList sends and the full-page size
		// onResponse checks.
		loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
		adapt = new FundProductAdapter(rootActivity, productList, clientId);
		// The footer is added before setAdapter, which older Android versions require.
		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		// Keeps row children from taking focus so the adapter, set as item click listener below,
		// still receives row taps.
		layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new AddProductsFundsFragment$RefreshHandler(this));
		// The first refresh is triggered 200 ms later from the frame's message queue rather than
		// inside onViewCreated.
		rotate_header_list_view_frame.postDelayed(new AddProductsFundsFragment$AutoRefreshRunnable(this), 200);
	}

	/**
	 * Synchronized on the fragment, so calls from different threads build their requests one at a
	 * time.
	 */
	final synchronized void requestFundList() {
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// Without a logged-in user nothing is sent; a running refresh header then stays until the
		// handler's 5-second stop.
		if (userModel == null) {
			return;
		}
		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender commonSender = new CommonSender();
		commonSender.put("recordNum", 10);
		// Offset example: with 30 rows in the adapter the next page asks from 30; Clear overrides
		// it to 0, so a refresh fetches the first 10.
		commonSender.put("startNum", adapt.getCount());
		if (operationType == DataOperationType.Clear) {
			commonSender.put("startNum", 0);
		}
		commonSender.put("userType", userType);
		CurrentPlatformModel currentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// FinancialPlanner sends its own user id plus the client id; FinancialRequirePerson sends
		// the client id in both fields; any other platform sends neither.
		if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
			commonSender.put("userId", userId);
			commonSender.put("clientId", clientId);
		} else if (currentPlatformModel == CurrentPlatformModel.FinancialRequirePerson) {
			commonSender.put("userId", clientId);
			commonSender.put("clientId", clientId);
		}
		// requestSource is left out when no selection type came with the arguments.
		if(selectProductResourceType != null){
			commonSender.put("requestSource", selectProductResourceType.getDescrible());
		}
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> loginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
		loginedRequest.code = fingerPrint;
		// Results come back to this fragment's onResponse, onResponseCheckFailed or
		// onErrorResponse, tagged with requestGetAccountFundList.
		new AccoutAddProductNetRecevier().netGetAccountFundList(rootActivity, loginedRequest, this);
	}

	@Override
	public void onErrorResponse(int id, String nowTime, VolleyError error) {
		super.onErrorResponse(id, nowTime, error);
		// The superclass handles every failure first; only a failed fund-list load also marks the
		// footer as failed.
		if (id == AccoutAddProductNetRecevier.requestGetAccountFundList) {
			loadMoreView.setLoadFailed();
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int id, int resultCode, String nowTime, T saveObject) {
		super.onResponseCheckFailed(id, resultCode, nowTime, saveObject);
		// Check failures count only when the saved object is the fund-list receiver.
		if (id == AccoutAddProductNetRecevier.requestGetAccountFundList && saveObject instanceof AccoutAddProductNetRecevier) {
			loadMoreView.setLoadFailed();
		}
	}

	@Override
	public <T> void onResponse(int id, String nowTime, T saveObject) {
		super.onResponse(id, nowTime, saveObject);
		if (id == AccoutAddProductNetRecevier.requestGetAccountFundList && saveObject instanceof AccoutAddProductNetRecevier) {
			AccoutAddProductNetRecevier tenPageRecevier = (AccoutAddProductNetRecevier) saveObject;
			// An empty or missing page marks paging finished and returns before any row or
			// operationType change.
			if (tenPageRecevier.datas == null || tenPageRecevier.datas.size() < 1) {
				loadMoreView.setLoadOver();
				return;
			}
			// The old rows are cleared only once a refresh has brought new data; later pages
			// append again.
			if (operationType == DataOperationType.Clear) {
				operationType = DataOperationType.ADD;
				productList.clear();
			}
			productList.addAll(tenPageRecevier.datas);
			adapt.notifyDataSetChanged();

			// A full page of 10 may have more behind it, so the footer stays loadable; 4 rows, for
			// example, mean the end was reached.
			if (tenPageRecevier.datas.size() >= 10) {
				loadMoreView.setLoadNormal();
			} else {
				loadMoreView.setLoadOver();
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Every click is briefly disabled before dispatch, so a double tap neither opens two
		// screens nor sends two page requests.
		ViewHelper.disableBriefly(view);
		if (id == R.id.btn_best_product) {
			openBestProducts();
		} else if (id == R.id.btn_nest_product) {
			openNewestProducts();
		} else if (id == loadMoreView.getOperationId()) {
			operationType = DataOperationType.ADD;
			requestFundList();
		}
	}

	private void openBestProducts() {
		Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
		// Opens the shared control activity with index 1106 under its FRAGMENT_INDEX key; that
		// activity decides what to show for it.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1106);
		startActivity(intent);
	}

	private void openNewestProducts() {
		Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
		// Same activity as openBestProducts, but passes index 1105.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1105);
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
