/*
 * Shows a paged list of products fetched for the logged-in user, lets the user pick products in
 * the list or through a search screen, and submits the picked ids as product warnings. Setup wires
 * the click listeners, the load-more footer and pull-to-refresh, then triggers an automatic
 * refresh after 200 ms. Each refresh or load-more call goes through requestProductList, and
 * onResponse either replaces or appends the page depending on operationType. Ids returned by the
 * search screen are merged into set in onActivityResult. On profile_ok, the adapter's selections
 * are added to set and submitted; on success the host activity returns RESULT_OK and finishes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommitSeletNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.WarnAddProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.SelectProductAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class OptionalProductFragment extends FinanceSecretFragment implements
		OnClickListener {
	public static final String FRAGMENT_Fund_Info = "OptionalProductFragment_client";
	/**
	 * Decides whether the next list response replaces the list (Clear) or appends to it (ADD).
	 * Pull-to-refresh sets it to Clear, and it goes back to ADD once a non-empty Clear response is
	 * applied or load-more is clicked.
	 */
	DataOperationType operationType;
	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name = "error_item")
	FrameLayout error_item;

	LoadMore2View loadMoreView;
	/**
	 * The adapter is built on this same list instance, so it must be changed in place and followed
	 * by notifyDataSetChanged rather than reassigned.
	 */
	List<ProductInfoEntity> productList = new ArrayList<ProductInfoEntity>();

	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;

	@InV(name = "title")
	TextView title;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "profile_ok")
	TextView profile_ok;
	@InV(name = "searchButton")
	Button searchButton;

	private SelectProductAdapter adapt;

	/**
	 * Extra key under which the search screen returns a HashSet of selected ids; request code 102
	 * pairs the search launch with the check in onActivityResult.
	 */
	public static final String OptionalProductFragment_Result = "Select_SelectproductFragment_Result";
	public static final int SelectProducrFragment_Request = 102;
	/**
	 * Collects selected ids from search results and from the adapter; as a HashSet, it keeps an id
	 * picked in both places only once.
	 */
	private Set<String> set = new HashSet<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_optional_product, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection fills the @InV fields from the inflated view, so it must run before
		// setupViews, which uses them.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		setupViews();
	}

	private void setupViews() {
		// Starts as ADD, but the delayed autoRefresh below goes through onRefreshBegin, so the
		// first load actually runs as Clear.
		operationType = DataOperationType.ADD;
		title.setText(RootApplication.getRootApplication().getResources()
				.getString(R.string.fragment_select_product));
		// 点击监听
		profile_ok.setOnClickListener(this);
		profole_return.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// The page size of 10 matches the recordNum sent in requestProductList and the full-page
		// test in onResponse.
		loadMoreView = new LoadMore2View(10, this.rootActivity,
				layout_ptoducts_listview, this);
		adapt = new SelectProductAdapter(this.rootActivity, productList);

		// The footer is added before setAdapter, because older ListView versions only accept
		// footers added before the adapter is set.
		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		// Blocking descendant focus lets row taps reach the item click listener instead of being
		// taken by focusable child views.
		layout_ptoducts_listview
				.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);

		rotate_header_list_view_frame
				.setLastUpdateTimeRelateObject(OptionalProductFragment.this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				operationType = DataOperationType.Clear;
				requestProductList();

				// Stops the refresh indicator after 5 seconds whether or not a response has
				// arrived, so it cannot spin forever when no request was sent.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						ViewHelper
								.stopRefresh(rotate_header_list_view_frame);
					}
				}, 5000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}
		});
		// The short delay lets the layout attach before the refresh starts; autoRefresh then loads
		// the first page through onRefreshBegin.
		rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200L);

		setErrorContrainerView(new ErrorContrainerView(error_item, adapt,
				rootActivity, this));

	}

	// 数据获取
	final synchronized void requestProductList() {
		// 获取用户 id 和 用户类型
		UserModel userModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		// Without a logged-in user no request is sent; the 5-second timer above still ends the
		// refresh animation.
		if (userModel == null) {
			return;
		}
		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.put("recordNum", 10);
		// The offset is the number of rows already shown, e.g. after two full pages startNum is
		// 20. A Clear request overrides it to 0 so the list is reloaded from the start.
		sender.put("startNum", adapt.getCount());
		if (operationType == DataOperationType.Clear) {
			sender.put("startNum", 0);
		}
		sender.put("userId", userId);
		sender.put("userType", userType);
		// 发送请求
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(
				sender);
		request.code = code;
		WarnAddProductNetRecevier receiver = new WarnAddProductNetRecevier();
		receiver.netGetProductInfo(this.rootActivity,
				request, OptionalProductFragment.this);

	}

	@Override
	public void onErrorResponse(int action, String typeStamp, VolleyError error) {
		super.onErrorResponse(action, typeStamp, error);
		// The empty placeholder appears only when nothing has been loaded yet; rows already shown
		// stay visible.
		if (adapt != null && adapt.getCount() == 0) {
			layout_null_info.setVisibility(View.VISIBLE);
		}
		// Only list requests drive the footer into its failed state; a failed commit request
		// leaves it alone.
		if (action == WarnAddProductNetRecevier.requestGetProductInfo) {
			loadMoreView.setLoadFailed();
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int action, int state,
			String typeStamp, T data) {
		super.onResponseCheckFailed(action, state, typeStamp, data);
		// Re-enables the submit button that onClick disabled, so the user can submit again after a
		// rejected response.
		profile_ok.setEnabled(true);
		layout_null_info.setVisibility(View.VISIBLE);
		if (action == WarnAddProductNetRecevier.requestGetProductInfo
				&& data instanceof WarnAddProductNetRecevier) {
			loadMoreView.setLoadFailed();
		}
	}

	@Override
	public void onCancelResponse(int action, String typeStamp) {
		super.onCancelResponse(action, typeStamp);
		profile_ok.setEnabled(true);
	}

	@Override
	public <T> void onResponse(int action, String typeStamp, T data) {
		super.onResponse(action, typeStamp, data);
		if (action == WarnAddProductNetRecevier.requestGetProductInfo
				&& data instanceof WarnAddProductNetRecevier) {
			WarnAddProductNetRecevier receiver = (WarnAddProductNetRecevier) data;
			// 按钮重置
			profile_ok.setEnabled(true);
			layout_null_info.setVisibility(View.GONE);
			// An empty or missing page ends paging; in this case a pending Clear is not consumed
			// and the list is not cleared.
			if (receiver.datas == null || receiver.datas.size() < 1) {
				layout_null_info.setVisibility(View.VISIBLE);
				loadMoreView.setLoadOver();
				return;
			}
			// The old rows are dropped only here, when the refreshed first page has arrived, so
			// the list is never blank while the request is in flight.
			if (operationType == DataOperationType.Clear) {
				operationType = DataOperationType.ADD;
				productList.clear();
			}
			productList.addAll(receiver.datas);
			adapt.notifyDataSetChanged();

			// A full page of 10 means more may follow; a short page, e.g. 7 items, marks the list
			// as fully loaded.
			if (receiver.datas.size() >= 10) {
				loadMoreView.setLoadNormal();
			} else {
				loadMoreView.setLoadOver();
			}
		} else if (action == CommitSeletNetRecevier.requestGetAddWarningProduct
				&& data instanceof CommitSeletNetRecevier) {
			toast(rootActivity, "产品预警添加成功");
			Intent intent = new Intent();
			rootActivity.setResult(Activity.RESULT_OK, intent);
			rootActivity.finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// A brief disable guards against double taps that would send duplicate requests.
		ViewHelper.disableBriefly(v);
		if (id == R.id.btn_best_product) {
			openBestProduct();
		} else if (id == R.id.btn_nest_product) {
			openNestProduct();
		} else if (id == loadMoreView.getOperationId()) {
			operationType = DataOperationType.ADD;
			requestProductList();
		} else if (id == R.id.profole_return) {
			this.getActivity().finish();
		} else if (id == R.id.profile_ok) {
			commitSelectedProducts();
			// Stays disabled until onResponse, onResponseCheckFailed or onCancelResponse
			// re-enables it.
			profile_ok.setEnabled(false);
		} else if (id == R.id.searchButton) {
			openSearch();
		}
	}

	/**
	 * 搜索
	 */
	private void openSearch() {
		Intent intent = new Intent(rootActivity,
				FuctionsSearchFragmentControlActivity.class);
		// Index 2 and the AllProductorsSearch operation tell the search screen which page and mode
		// to open.
		intent.putExtra(
				FuctionsSearchFragmentControlActivity.FRAGMENT_INDEX, 2);
		Bundle bundle = new Bundle();
		bundle.putSerializable(
				"FuctionsWarnProductAddDatasRefreshFragment_OPeration",
				SearchProductorsType.AllProductorsSearch);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, SelectProducrFragment_Request);
	}

	/**
	 * 产品传递参数
	 */
	private void commitSelectedProducts() {
		StringBuffer stbuff = new StringBuffer();
		// Adds the ids ticked in the list to those already gathered from search, so one commit
		// covers both sources.
		set.addAll(adapt.getSelectedIds());
		if (set.size() > 0) {
			Iterator<String> it = set.iterator();
			while (it.hasNext()) {
				// Each id is followed by a comma, e.g. ids a and b give "a,b,". The order follows
				// HashSet iteration, not the order of selection.
				stbuff.append(it.next() + ",");
			}
			String warningIds = stbuff.toString();

			// 获取用户 id 和 用户类型
			UserModel userModel = FinanceSecretApplication.getmApplication()
					.getJoleControlModel().getCurrentUser();
			if (userModel == null) {
				return;
			}
			Long userId = userModel.getId();
			String userType = ViewHelper.getRegisterTypeLabel();
			CommonSender sender = new CommonSender();
			sender.put("userId", userId);
			sender.put("userType", userType);
			sender.put("warningIds", warningIds);
			sender.put("warningType", "product");
			String code = RootApplication.getFingerPrint();
			BeanLoginedRequest request = new BeanLoginedRequest(
					sender);
			request.code = code;
			CommitSeletNetRecevier receiver = new CommitSeletNetRecevier();
			receiver.netGetAddWarningProduct(this.rootActivity,
					request, OptionalProductFragment.this);
		} else {
			toast(rootActivity,
					RootApplication
							.getRootApplication()
							.getResources()
							.getString(
									R.string.fragment_select_product_info));
		}
	}

	/**
	 * 最佳匹配产品
	 */

	private void openBestProduct() {
		Intent intent = new Intent(this.getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		// The fragment index extra chooses which screen the third-level control activity shows.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1106);
		this.startActivity(intent);

	}

	/**
	 * 嵌套产品组件
	 */
	private void openNestProduct() {
		Intent intent = new Intent(this.getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		// Same launch as openBestProduct, differing only in the fragment index passed.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1105);
		this.startActivity(intent);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the search screen started by openSearch with request code 102 are
		// handled here.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == SelectProducrFragment_Request) {
			if (data == null) {
				return;
			}
			@SuppressWarnings("unchecked")
			HashSet<String> set1 = (HashSet<String>) data
					.getSerializableExtra(OptionalProductFragment_Result);
			set.addAll(set1);
		}
	}

	@Override
	public void onErrorRefresh() {
		// Retrying after an error runs a full pull-to-refresh, which reloads from the first page
		// as a Clear request.
		rotate_header_list_view_frame.autoRefresh();
		super.onErrorRefresh();
	}
}
