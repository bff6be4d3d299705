/*
 * Lists bank products page by page in a pull-to-refresh ListView inside
 * TreasureSelectAllProductsActivity, and reports each selection change back to that activity.
 * After the view is created, initView wires the adapter, the load-more footer and the refresh
 * handler, then posts an automatic refresh 200 ms later. Every page comes from requestBankList,
 * whose startNum is the adapter's current count, or 0 while operationType is Clear. onResponse
 * empties productList first in the Clear case, appends the new page and sets the footer state. The
 * item status map is the one held by the host activity's getAllProductors() object.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BankProductGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BankProductAdapter2;
import unnamed.BankProductSelectListener;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class TreasureSelectBankFragment extends FinanceSecretFragment implements
		View.OnClickListener, BankProductSelectListener {
	
	/**
	 * Set in onAttach; the cast there fails with ClassCastException for any other host activity.
	 */
	TreasureSelectAllProductsActivity allProuductsActivity;

	public static final String OPTIONS_PARAMS_1 = "TreasureSelectBankFragment_OPTIONS_PARAMS_1";
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name = "layout_bank_triangle")
	LinearLayout layout_bank_triangle;
	@InV(name = "layout_fund_triangle")
	LinearLayout layout_fund_triangle;
	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;

	private BankProductAdapter2 adapt;

	/**
	 * ADD or Clear here: Clear makes the next request start at 0 and the next non-empty response
	 * replace productList; onResponse switches it back to ADD.
	 */
	DataOperationType operationType;
	/**
	 * 配置的参数值
	 */
	SelectProductResourceType selectProductResourceType;
	
	public BankProductAdapter2 getAdapter() {
		return adapt;
	}

	/**
	 * Backing list handed to the adapter in initView; responses change this list in place and then
	 * notify the adapter, so the same instance must be kept.
	 */
	private List<BankProductInfoEntity> productList = new ArrayList<BankProductInfoEntity>();

	LoadMore2View loadMoreView;
	
	/**
	 * Selection map taken from the host activity and passed to the adapter.
	 */
	private HashMap<Long, BankProductInfoEntity> itemStatus;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.allProuductsActivity = (TreasureSelectAllProductsActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.fragment_treasureselect_banks, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the @InV fields by view name; it must run before initView, which uses them.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		itemStatus = this.allProuductsActivity.getAllProductors().bankInfoItemStatus;

		// getArguments must be non-null; a missing entry leaves the type null, and requestBankList
		// then omits requestSource.
		selectProductResourceType = (SelectProductResourceType) this
				.getArguments().getSerializable(OPTIONS_PARAMS_1);
		
		initView();
	}

	private void initView() {
		operationType = DataOperationType.ADD;
		// Hides the fund marker; the product fragment hides the bank marker instead.
		layout_fund_triangle.setVisibility(View.GONE);
		
		// 10 is the page size, matching recordNum in requestBankList and the full-page test in
		// onResponse; clicks on the footer come to onClick here.
		loadMoreView = new LoadMore2View(10 , rootActivity ,
				layout_ptoducts_listview , this);
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		
		adapt = new BankProductAdapter2(this,rootActivity,itemStatus, productList);
		
		// On older Android releases addFooterView must come before setAdapter, so keep this order.
		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());

		// Blocking descendant focus keeps row taps going to the item click listener, which is the
		// adapter.
		layout_ptoducts_listview
				.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		// This handler's onRefreshBegin sets operationType to Clear and calls requestBankList.
		rotate_header_list_view_frame.setPtrHandler(new TreasureSelectBankFragment$RefreshHandler(this));
		// The first page is loaded through this delayed auto refresh, not by a direct call from
		// initView.
		rotate_header_list_view_frame.postDelayed(new TreasureSelectBankFragment$AutoRefreshRunnable(this), 200);

	}
	
	
	/**
	 * 获取银行列表
	 */
	final void requestBankList() {
		// Builds a CommonSender asking for 10 records and sends it through
		// BankProductGetInfoNetRecevier with this fragment as listener; the callbacks below match
		// it by requestSelectBank.
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no current user nothing is sent and no callback follows; after a pull, only the
		// five-second stop runnable ends the refresh.
		if (userModel == null){
			return;
		}
		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.put("recordNum", 10);
		// Paging offset: after two full pages the adapter holds 20 rows, so the next load asks for
		// records from 20 onward.
		sender.put("startNum", adapt.getCount());
		/** 清空 */
		if (operationType == DataOperationType.Clear) {
			// A refresh overwrites the offset so the first page is fetched again.
			sender.put("startNum", 0);
		}

		sender.put("userId", userId);
		sender.put("userType", userType);
		// requestSource is sent only when the arguments carried a type.
		if (selectProductResourceType != null) {
			sender.put("requestSource",selectProductResourceType.getDescrible());
		}
		String code = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(
				sender);
		// The fingerprint code travels on the request wrapper, not among the sender's parameters.
		beanLoginedRequest.code = code;
		new BankProductGetInfoNetRecevier().netSelectBank(rootActivity, beanLoginedRequest,
				this);
	}

	@Override
	public void onErrorResponse(int actionId, String op, VolleyError error) {
		super.onErrorResponse(actionId, op, error);
		// Only failures of the bank-list request touch the footer; other action ids are left to
		// the superclass.
		if (actionId == BankProductGetInfoNetRecevier.requestSelectBank) {
			// The list and operationType are left as they were.
			loadMoreView.setLoadFailed();
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int actionId, int status,
			String resultDescription, T response) {
		super.onResponseCheckFailed(actionId, status, resultDescription,
				response);
		// The action id and the response type must both match before the footer changes.
		if (actionId == BankProductGetInfoNetRecevier.requestSelectBank
				&& (response instanceof BankProductGetInfoNetRecevier)) {
			loadMoreView.setLoadFailed();
		}
	}

	@Override
	public <T> void onResponse(int actionId, String op, T response) {
		super.onResponse(actionId, op, response);
		if (actionId == BankProductGetInfoNetRecevier.requestSelectBank
				&& (response instanceof BankProductGetInfoNetRecevier)) {
			BankProductGetInfoNetRecevier netReciever = (BankProductGetInfoNetRecevier) response;
			// An empty or missing page ends paging and returns before the Clear check, so a
			// refresh that gets nothing keeps the old rows and leaves operationType at Clear.
			if (netReciever.datas == null || netReciever.datas.size() < 1) {
				loadMoreView.setLoadOver();
				return;
			}

			// Clear is undone only once data arrives, dropping the old rows right before the fresh
			// first page is appended.
			if (operationType == DataOperationType.Clear) {
				operationType = DataOperationType.ADD;
				productList.clear();
			}
			productList.addAll(netReciever.datas);
			adapt.notifyDataSetChanged();
			// 10 or more rows keeps loading possible; a page of 7 rows sets the footer to
			// load-over.
			if (netReciever.datas.size() >= 10)
				loadMoreView.setLoadNormal();
			else
				loadMoreView.setLoadOver();
		}

	}

	@Override
	public void onClick(View v) {
		// Only the footer's load-more control starts a request, and only that click goes through
		// ViewHelper.disableBriefly.
		if (v.getId() == loadMoreView.getOperationId()) {

			ViewHelper.disableBriefly(v);
			/* 更多 */
			operationType = DataOperationType.ADD;
			// ADD keeps startNum at the adapter count, so this fetches the next page.
			requestBankList();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 银行产品选择状态改变
	 */
	@Override
	public void onBankProductChecked(int itemIndex, Long id,
			BankProductInfoEntity productInfoEntity, boolean isAdd) {
		// Passes the change unchanged to the host activity's onProductsChanged.
		allProuductsActivity.onProductsChanged(itemIndex, id, productInfoEntity, isAdd);
	}
}
