/*
 * Shows a paged list of customers of one search type, given in the fragment arguments, with
 * pull-to-refresh and a load-more footer. After the views are injected and set up, an automatic
 * refresh makes the first request, and each page of up to 10 customers comes back through
 * onResponse. The field operationType is shared between the refresh handler, the footer click and
 * the response callback. It decides whether the next non-empty page replaces the list or is
 * appended to it. Clicks are handled only for a logged-in role; otherwise they open the login
 * screen.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerListAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersShowLaterFragment extends GroupFinanceSecretFragment implements
		View.OnClickListener {
	/**
	 * Key under which the caller puts the SearchClientType into the fragment arguments;
	 * onViewCreated reads it back.
	 */
	public static String NESSARY_PRAMAS = "CustomersShowLaterFragment_NESSARY_PRAMAS";
	@InV(id = R.id.profole_return, on = true)
	LinearLayout profole_return;
	@InV(id = R.id.rotate_header_list_view_frame)
	PtrClassicFrameLayout rotate_header_list_view_frame;
	@InV(id = R.id.layout_ptoducts_listview)
	ListView layout_ptoducts_listview;
	@InV(id = R.id.title)
	TextView title;

	@InV(id = R.id.layout_null_info)
	RelativeLayout layout_null_info;
	@InV(id = R.id.error_item)
	FrameLayout error_item;
	RootEvent event = null;
	/**
	 * Clear makes the next non-empty response replace the rows and ask from offset 0; ADD appends
	 * and asks from the current row count.
	 */
	DataOperationType operationType;
	CustomerListAdapter adapter;
	LoadMore2View loadMoreView;
	SearchClientType searchClientType;
	/**
	 * Backing list shared with the adapter; it is changed only in onResponse, and each change is
	 * followed by notifyDataSetChanged.
	 */
	List<ClientCustomerEntity> customertList = new ArrayList<ClientCustomerEntity>();

	private void finishActivity() {
		rootActivity.finish();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(2131427737, container,
				false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must come before setupViews, because setupViews uses the annotated view
		// fields, which are null until then.
		ViewInjector2.getInstance().inject(this, view);
		SearchClientType searchClientType = (SearchClientType) getArguments()
				.get(NESSARY_PRAMAS);
		// A missing search type stops the screen here instead of showing a list with no type to
		// query.
		if (searchClientType == null)
			throw new IllegalAccessError("SearchClientType 不允许为空");
		this.searchClientType = searchClientType;
		setupViews();
	}

	private void setupViews() {
		// Default title; the switch below adds a suffix for the two types that need it and leaves
		// the others unchanged.
		this.title.setText(searchClientType.getDescrible());
		switch (searchClientType) {
		case clientTypeZuiCha:
			title.setText(searchClientType.getDescrible()
					+ getString(R.string.fragment_customer_show_show));
			break;
		case clientTypeZuiJia:
			title.setText(searchClientType.getDescrible()
					+ getString(R.string.fragment_customer_show_show));
			break;
		case clientTypeJinQi:
			title.setText(searchClientType.getDescrible());
			break;
		default:
			break;
		}

		// The first load comes from the delayed autoRefresh, whose onRefreshBegin switches this to
		// Clear before requesting.
		operationType = DataOperationType.ADD;
		// The footer page size of 10 matches clientNum in loadClients and the size check in
		// onResponse, so these three must change together.
		loadMoreView = new LoadMore2View(10, this.rootActivity,
				this.layout_ptoducts_listview, this);
		adapter = new CustomerListAdapter(rootActivity, customertList);

		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		// Blocking descendant focus lets row taps reach the adapter's item click listener even if
		// row views contain focusable children.
		layout_ptoducts_listview
				.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapter);
		layout_ptoducts_listview.setOnItemClickListener(adapter);
		rotate_header_list_view_frame
				.setLastUpdateTimeRelateObject(CustomersShowLaterFragment.this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				operationType = DataOperationType.Clear;
				loadClients(searchClientType);
				// stop the refresh indicator if no response has ended it in time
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
		// Starts the first load 200 ms later by running the refresh handler, so it takes the same
		// Clear path as a manual pull.
		rotate_header_list_view_frame.postDelayed(new Runnable() {

			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);
		setErrorContrainerView(new ErrorContrainerView(error_item, adapter,
				rootActivity, this));
	}

	/**
	 * With no current user this returns without a request, and the refresh indicator then closes
	 * only through the 5 s timeout.
	 */
	public void loadClients(SearchClientType searchClientType) {
		UserModel currentUserModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (currentUserModel == null) {
			return;
		}
		CommonSender send = new CommonSender();
		send.setParam("userId", currentUserModel.id);
		send.setParam("clientType", searchClientType.getNumber());
		send.setParam("clientNum", 10);
		// Paging offset: with 20 rows shown, an ADD request asks for rows 20 to 29; a Clear
		// request overrides this with 0.
		send.setParam("startNum", adapter.getCount());
		if (operationType == DataOperationType.Clear) {
			send.setParam("startNum", 0);
		}
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest requestBean = new BeanLoginedRequest(send);
		requestBean.code = code;

		new ClientCustomerNetRecevier().netGetAllClientsList(rootActivity,
				requestBean, this);
	}

	@Override
	public void onErrorResponse(int token, String error, VolleyError volleyError) {
		super.onErrorResponse(token, error, volleyError);
		// The empty placeholder appears only when no rows are loaded, so a failed later page keeps
		// the rows already shown.
		if (adapter.getCount() == 0) {
			layout_null_info.setVisibility(View.VISIBLE);
		}
		switch (token) {
		case ClientCustomerNetRecevier.requestGetAllClientsList:
			// Puts the footer into its failed state, from which a click on it calls loadClients
			// again.
			loadMoreView.setLoadFailed();
			break;
		default:
			break;
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int token, int statueCode,
			String error, T result) {
		super.onResponseCheckFailed(token, statueCode, error, result);
		switch (token) {
		case ClientCustomerNetRecevier.requestGetAllClientsList:
			// The footer is marked failed only when the failed result is this list receiver.
			if (result instanceof ClientCustomerNetRecevier) {
				loadMoreView.setLoadFailed();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public <T> void onResponse(int token, String error, T result) {
		super.onResponse(token, error, result);
		switch (token) {
		case ClientCustomerNetRecevier.requestGetAllClientsList:
			if (result instanceof ClientCustomerNetRecevier) {
				// Any list response hides the placeholder; the empty branch below shows it again
				// if there are still no rows.
				layout_null_info.setVisibility(View.GONE);
				ClientCustomerNetRecevier netResult = (ClientCustomerNetRecevier) result;
				if (netResult.datas != null && netResult.datas.size() >= 1) {
					// Old rows are cleared only when fresh data has arrived; an empty refresh
					// response leaves the rows and the Clear state as they are.
					if (operationType == DataOperationType.Clear) {
						operationType = DataOperationType.ADD;
						customertList.clear();
					}

					customertList.addAll(netResult.datas);
					adapter.notifyDataSetChanged();
					// A full page of 10 means more may follow; for example, 7 rows means the
					// footer shows that loading is over.
					if (netResult.datas.size() >= 10) {
						loadMoreView.setLoadNormal();
					} else {
						loadMoreView.setLoadOver();
					}
				} else {
					if (customertList.size() == 0) {
						layout_null_info.setVisibility(View.VISIBLE);
					}
					loadMoreView.setLoadOver();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		ViewHelper.disableBriefly(v);
		// Every click, including the return button, is handled only when a role model exists and
		// is not UNLOGIN; otherwise the login screen is started.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null
				&& FinanceSecretApplication.getmApplication()
						.getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
			if (id == R.id.nessary_control1) {
				openFirstControlPage();
				return;
			}
			if (id == R.id.nessary_control2) {
				openSecondControlPage();
				return;
			}
			// The footer's id is only known at runtime, which is why these checks are an if chain
			// and not a switch.
			if (id == loadMoreView.getOperationId()) {
				operationType = DataOperationType.ADD;
				loadClients(searchClientType);
				return;
			}
			if (id == R.id.profole_return) {
				finishActivity();
				return;
			}

		} else {
			startActivity(new Intent(rootActivity,
					LoginByVerifyCodeActivity.class));
		}
	}

	private void openFirstControlPage() {
		// Opens the control activity with index 1106 in the fragment-index extra.
		Intent intent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1106);

		startActivity(intent);
	}

	private void openSecondControlPage() {
		// Same as openFirstControlPage, but with index 1105.
		Intent intent = new Intent(getActivity(),
				FuctionsFinanceSecretThirdControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
				1105);

		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onErrorRefresh() {
		// Retrying from the error view uses the pull-to-refresh path, so the list reloads from
		// offset 0 in Clear mode.
		rotate_header_list_view_frame.autoRefresh();
		super.onErrorRefresh();
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

}
