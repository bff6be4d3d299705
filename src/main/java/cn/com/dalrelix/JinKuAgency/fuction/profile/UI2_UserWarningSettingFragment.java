/*
 * Shows the current user's proposal alerts as a paged, pull-to-refresh list and opens a detail
 * screen when a row is tapped. initViews wires the list, the load-more footer and the refresh
 * handler. Each refresh sets operationType to Clear before calling requestProductList, and a
 * footer click sets ADD. Results come back through onResponse, onErrorResponse and
 * onResponseCheckFailed, matched by basicIndex. Those callbacks replace or append to productList,
 * which the adapter also holds, then set the footer state and the empty view; operationType is the
 * shared flag that chooses between replacing and appending.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.UserWranningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProposalAlertListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProposalAlertRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ProposalAlertAdapter;
import unnamed.ViewInjector;

public class UI2_UserWarningSettingFragment extends FinanceSecretFragment implements
	View.OnClickListener, AdapterView.OnItemClickListener
{
	/**
	 * Backed by productList; its count also serves as the start offset of the next page.
	 */
	private ProposalAlertAdapter adapt;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;

	/**
	 * Handed to the adapter in initViews, so it is changed in place with clear and addAll and then
	 * followed by notifyDataSetChanged.
	 */
	List<UserWranningEntity.ProposalAlertList> productList = new ArrayList<UserWranningEntity.ProposalAlertList>();
	@InV(name = "layout_null_info")
	RelativeLayout layout_null_info;
	@InV(name = "error_item")
	FrameLayout error_item;

	LoadMore2View loadMoreView;
	/**
	 * Clear makes the next request start at record 0 and the next response replace the list; ADD
	 * appends.
	 */
	DataOperationType operationType;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(2131428294, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Must run before initViews, which uses every @InV field.
		ViewInjector.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Every return to the foreground reloads from the first record, in addition to the delayed
		// refresh scheduled in initViews.
		rotate_header_list_view_frame.autoRefresh();
	}

	private void initViews()
	{
		title.setText("预警设置");
		profole_return.setOnClickListener(this);

		operationType = DataOperationType.ADD;

		// Page size 10 matches recordNum in requestProductList and the ">= 10" full-page checks in
		// onResponse.
		loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		adapt = new ProposalAlertAdapter(rootActivity, productList);
		// Added before setAdapter, because on older Android versions ListView accepts footers only
		// before an adapter is set.
		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
		layout_ptoducts_listview.setFooterDividersEnabled(false);
		// Keeps focusable widgets inside rows from swallowing taps, so onItemClick still fires.
		layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(this);
		layout_ptoducts_listview.setDivider(null);

		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler()
		{
			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				operationType = DataOperationType.Clear;
				requestProductList();
				// Stops the refresh indicator after five seconds whatever the request outcome.
				rotate_header_list_view_frame.postDelayed(new Runnable()
				{
					public void run()
					{
						ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 5 * 1000);

			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
			{
				// Refresh is allowed only when the list cannot scroll further up.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame
					, content, header);
			}
		});

		rotate_header_list_view_frame.postDelayed(new Runnable()
		{
			public void run()
			{
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);

		// onErrorRefresh below is the retry path this container calls back into.
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt,
			rootActivity, this));
	}

	/**
	 * Requests a page of proposal alerts for the current user; a Clear
	 * operation starts again from the first record.
	 */
	final synchronized void requestProductList()
	{
		UserModel user = FinanceSecretApplication.getmApplication()
			.getJoleControlModel().getCurrentUser();
		// With no user, nothing is sent and the footer and refresh state are left unchanged.
		if (user == null)
		{
			return;
		}
		Long id = user.getId();
		// This local holds the user-type label and shadows the field, hence this.operationType
		// below.
		String operationType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("userId", id);
		sender.setParam("userType", operationType);
		sender.setParam("recordNum", 10);
		// Example: with 20 rows loaded, the next page asks for 10 records starting at 20.
		sender.setParam("startNum", adapt.getCount());
		if (this.operationType == DataOperationType.Clear)
		{
			sender.put("startNum", 0);
		}
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<?> loginedRequest = new BeanLoginedRequest<>(
			sender);
		loginedRequest.code = fingerPrint;
		// The fragment is the callback, so results arrive in onResponse or the error methods
		// below.
		new GetProposalAlertListRecevier().netGetProposalAlertList(
			rootActivity, loginedRequest, UI2_UserWarningSettingFragment.this);
	}

	@Override
	public void onErrorResponse(int basicIndex, String method, VolleyError error)
	{
		super.onErrorResponse(basicIndex, method, error);
		// Only the alert-list request is handled here; other indexes are left to the superclass.
		if (basicIndex == 303319614)
		{
			loadMoreView.setLoadFailed();
			// The empty view shows only when nothing is loaded, so rows from earlier pages stay
			// visible after a failed page.
			if (adapt != null && adapt.getCount() == 0)
			{
				layout_null_info.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public <T> void onResponseCheckFailed(int basicIndex, int type,
		String method, T data)
	{
		super.onResponseCheckFailed(basicIndex, type, method, data);
		if (basicIndex == 303319614)
		{
			// The footer is marked failed only for this receiver type, while the empty check below
			// runs for any index.
			if (data instanceof GetProposalAlertRecevier)
			{
				loadMoreView.setLoadFailed();
			}
		}
		if (adapt.getCount() == 0)
		{
			layout_null_info.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public <T> void onResponse(int basicIndex, String method, T data)
	{
		super.onResponse(basicIndex, method, data);
		if (basicIndex == 303319614)
		{
			if (data instanceof GetProposalAlertListRecevier)
			{
				GetProposalAlertListRecevier receiver = (GetProposalAlertListRecevier) data;
				if (operationType == DataOperationType.Clear)
				{
					// A refresh empties the list before looking at the data, so a refresh that
					// returns nothing leaves an empty list.
					productList.clear();
					adapt.notifyDataSetChanged();
				}

				if (receiver.datas != null && receiver.datas.size() >= 1)
				{
					layout_null_info.setVisibility(View.GONE);
					if (operationType == DataOperationType.Clear)
					{
						// Reset to ADD only when data arrived; after an empty refresh the flag
						// stays Clear.
						operationType = DataOperationType.ADD;
						productList.clear();
					}
					productList.addAll(receiver.datas);
					adapt.notifyDataSetChanged();
					// A full page of 10 may have more behind it; for example, 7 rows means the end
					// was reached.
					if (receiver.datas.size() >= 10)
					{
						loadMoreView.setLoadNormal();
					}
					else
					{
						loadMoreView.setLoadOver();
					}
				}
				else
				{
					if (receiver.datas != null && receiver.datas.size() >= 10)
					{
						loadMoreView.setLoadNormal();
					}
					else
					{
						loadMoreView.setLoadOver();
					}
					// An empty later page keeps the existing rows and only ends loading.
					if (adapt.getCount() == 0)
					{
						layout_null_info.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		int i = v.getId();
		if (i == R.id.profole_return)
		{
			rootActivity.finish();
		}
		else
		{
			// Any click other than the return button needs a logged-in state; otherwise it falls
			// through to the login screen.
			if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null)
			{
				if (FinanceSecretApplication.getmApplication()
					.getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN)
				{
					// Briefly disables the view to damp repeated taps before acting.
					ViewHelper.disableBriefly(v);
					if (i == loadMoreView.getOperationId())
					{
						// ADD makes startNum the current count, so the next page is appended.
						operationType = DataOperationType.ADD;
						requestProductList();
					}
					return;
				}
			}
			// Reached when the control model is null or the state is UNLOGIN.
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onErrorRefresh()
	{
		// Triggers the pull-to-refresh flow, which sets Clear and requests from record 0.
		rotate_header_list_view_frame.autoRefresh();
		super.onErrorRefresh();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id)
	{
		// The row position indexes productList directly.
		UserWranningEntity.ProposalAlertList product = productList
			.get(position);
		Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
		// Opens the host activity with a fragment index, the VIEW operation and the selected alert
		// passed as a Serializable extra.
		intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
			64);
		Bundle bundle = new Bundle();
		bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS",
			GroupFinanceSecretContranst.Operation.VIEW);
		bundle.putSerializable("item_prams",
			product);
		intent.putExtras(bundle);
		rootActivity.startActivity(intent);
	}

}
