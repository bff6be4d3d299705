/*
 * Shows a pull-to-refresh list of client customers, filtered by a SearchClientType passed in the
 * fragment arguments. Once the views are injected, initViews reads that type, wires the adapter
 * and refresh handler, and schedules an automatic refresh. Each refresh calls loadClients, whose
 * network result returns through onResponse, onErrorResponse or onResponseCheckFailed on this
 * fragment. rootDatas is the one list those callbacks and the change-event handler edit, and the
 * adapter renders it.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Activity;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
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

import unnamed.ClientCustomerAdapter3;
import unnamed.ClientCustomerRepository;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersFuctionFragment extends GroupFinanceSecretFragment implements View.OnClickListener {
	RootEvent event = null;
	/**
	 * Given to the adapter at construction and again through setItems. Responses clear and refill
	 * this same instance, and change events remove from it.
	 */
	List<ClientCustomerEntity> rootDatas = new ArrayList<>();
	@InV(id = R.id.profole_return,on=true)
	LinearLayout profole_return;
	@InV(id = R.id.error_item)
	FrameLayout error_item;
	@InV(id = R.id.title)
	TextView title;
	@InV(id = R.id.mPtrFrame)
	PtrClassicFrameLayout mPtrFrame;
	@InV(id = R.id.layout_null_info)
	RelativeLayout layout_null_info;

	@InV(id = R.id.stickyList)
	ListView stickyList;

	ClientCustomerAdapter3 adapter;
	SearchClientType searchClientType;

	/**
	 * Argument key. initViews casts the value stored under it to SearchClientType.
	 */
	public static String NESSARY_PRAMAS = "CustomersFuctionFragment_NESSARY_PRAMAS";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.group_fuctions_layout_ray, container, false);
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before initViews, because initViews dereferences the @InV fields this call
		// fills.
		ViewInjector2.getInstance().inject(this, view);
		initViews();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	public void onResume() {
		super.onResume();
	}

	private void initViews() {
		Object obj = getArguments().get(NESSARY_PRAMAS);
		// Without the argument the fragment throws rather than showing an untyped list.
		if (obj == null) {
			throw new IllegalAccessError("SearchClientType 不允许为空");
		}
		searchClientType = (SearchClientType) obj;
		title.setText(searchClientType.getDescrible());

		adapter = new ClientCustomerAdapter3(rootActivity, rootDatas, this);
		// Blocking descendant focus keeps focusable widgets inside rows from taking the touch, so
		// item clicks reach the adapter's listener.
		stickyList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		stickyList.setAdapter(adapter);
		stickyList.setOnItemClickListener(adapter);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadClients();
				// Stops the indicator after 5000 ms whether or not a response arrived. This is the
				// only stop on paths that send nothing, such as having no current user.
				mPtrFrame.postDelayed(new Runnable() {
					public void run() {
						ViewHelper.stopRefresh(mPtrFrame);
					}
				}, 5000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
		// Defers the first load by 200 ms. autoRefresh triggers onRefreshBegin, which calls
		// loadClients.
		mPtrFrame.postDelayed(new Runnable() {
			public void run() {
				mPtrFrame.autoRefresh();
			}
		}, 200);

		setErrorContrainerView(new ErrorContrainerView(error_item, adapter, rootActivity,this));
	}
	/**1、loadClients : 网络的 请求和回应都是统一在 本Activity 或者Fragments内，在 onResponse 和 onErrorResponse 处理，然后再分发
	 * 单处理*/
	public void loadClients() {
		UserModel activeUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no logged-in user no request is sent, and the refresh header is left for the
		// 5-second timer to close.
		if(activeUser == null ){
			return ;
		}
		CommonSender sender = new CommonSender();
		sender.setParam("userId", activeUser.id);
		sender.setParam("clientType", searchClientType.getNumber());
		sender.setParam("clientNum", 0);

		String finggerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<>(sender);
		// The application fingerprint travels with the request as its code.
		beanLoginedRequest.code = finggerPrint;
		ClientCustomerNetRecevier r = new ClientCustomerNetRecevier();
		// The result is delivered to this fragment's callbacks under the task id
		// requestGetAllClientsList.
		r.netGetAllClientsList(rootActivity, beanLoginedRequest, this);
	}

	@Override
	public <T> void onResponse(int taskId, String url, T result) {
		super.onResponse(taskId, url, result);
		// Only this request's task id and receiver type are handled here. Other tasks get only the
		// superclass handling.
		if (taskId == ClientCustomerNetRecevier.requestGetAllClientsList && result instanceof ClientCustomerNetRecevier) {
			layout_null_info.setVisibility(View.GONE);
			List<ClientCustomerEntity> datas = ((ClientCustomerNetRecevier) result).datas;
			// An empty result keeps whatever is already listed. For example, if 12 clients are
			// shown and a refresh returns none, the 12 stay and the placeholder stays hidden. The
			// indicator is not stopped on this path, so the delayed timer closes it.
			if (null == datas || datas.size() < 1) {
				if (rootDatas.size() == 0) {
					layout_null_info.setVisibility(View.VISIBLE);
				}
				return;
			}
			// Clearing first makes repeated refreshes replace the list instead of appending to it.
			// Each entity gets its pinyin filled before it is added.
			rootDatas.clear();
			for (int i = 0; i < datas.size(); i++) {
				ClientCustomerRepository.fillPinyin(datas.get(i));
			}
			rootDatas.addAll(datas);
			ViewHelper.stopRefresh(mPtrFrame);
			adapter.setItems(rootDatas);
		}
	}

	@Override
	public void onErrorResponse(int taskId, String url, VolleyError result) {
		// The placeholder appears on error only when nothing is listed. The null check covers an
		// error arriving before initViews has built the adapter.
		if (adapter != null && adapter.getCount() == 0) {
			/** 展示异常的 界面 */
			layout_null_info.setVisibility(View.VISIBLE);
		}
		super.onErrorResponse(taskId, url, result);
	}

	@Override
	public <T> void onResponseCheckFailed(int taskId, int code, String url, T results) {
		super.onResponseCheckFailed(taskId, code, url, results);
		// A failed response check stops the indicator but leaves the current list untouched.
		if (taskId == ClientCustomerNetRecevier.requestGetAllClientsList && results instanceof ClientCustomerNetRecevier) {
			ViewHelper.stopRefresh(mPtrFrame);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profole_return:
			exitPage();
			break;
		default:
			break;
		}
	}
	private void exitPage() {
		rootActivity.finish();
	};

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onErrorRefresh() {
		// Retrying from the error container takes the same path as a manual pull, through
		// onRefreshBegin.
		mPtrFrame.autoRefresh();
		super.onErrorRefresh();
	}

	@Override
	public boolean shouldCheckLogin() {
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case Activity.RESULT_OK:
			// Only an OK result for request code 1 that carries data triggers a reload.
			if (requestCode == 1 && data != null) {
				mPtrFrame.autoRefresh();
			}
			break;
		}

	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event instanceof ClientOneHasChangeRootEvent) {
			Long clientId = ((ClientOneHasChangeRootEvent) event).clientId;
			// Removes only the first entry whose id matches, then stops the loop. If nothing
			// matches, the adapter is still notified and the list stays the same.
			for (int i = 0; i < rootDatas.size(); i++) {
				if (rootDatas.get(i).id.equals(clientId)) {
					rootDatas.remove(i);
					break;
				}
			}
			// 数据源有更新，刷新一下界面
			adapter.notifyDataSetChanged();
			return;
		}
	}

}
