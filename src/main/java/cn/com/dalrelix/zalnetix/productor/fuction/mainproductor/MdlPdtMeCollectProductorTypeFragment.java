/*
 * Shows a paged, pull-to-refresh list of the current user's saved products, ten records per
 * request, fetched from one of two server lists chosen by the current platform. onViewCreated
 * wires the list, the load-more footer and the refresh header, then starts a full reload. A reload
 * sets operationType to Clear so the next non-empty response replaces the list, while a footer
 * click sets ADD so the response is appended. onResponse merges results into datas, dropping ids
 * already in cacheInfoSet, and switches the empty, error, loading and footer states. Root events
 * and the add-product screen's result also trigger a reload, but only for a logged-in user.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor;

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
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtNotifyDataSetChanged;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtDataOperationType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.event.MdlPdtRefreshCollectProductorRootEvent;
import cn.com.dalrelix.zalnetix.productor.fragment.common.MdlPdtMainAbsListFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainTypeListAdaptSwipe;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtFundProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtLoadMore2View;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseEmptyView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseErrorView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseLodingView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListEmptyLibraryView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListEmptyView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListErrorView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListLoadingView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ViewHelper;

public class MdlPdtMeCollectProductorTypeFragment extends MdlPdtMainAbsListFragment implements OnClickListener, MdlPdtNotifyDataSetChanged {

	/**
	 * Argument key read as a boolean; when true the fragment is embedded, so the return bar and
	 * the add-product button are hidden.
	 */
	public static final String Comin = "comin";

	/**
	 * Backing list handed to the adapter; it is only changed in onResponse and
	 * doListLittleZeroLogic, and each change is followed by adapter.notifyDataSetChanged().
	 */
	List<MdlPdtCommonEntityInerface> datas = new ArrayList<MdlPdtCommonEntityInerface>();

	/**
	 * Ids of the entries already in datas, used to drop records repeated across pages; it is
	 * cleared whenever datas is cleared so the two stay in step.
	 */
	Set<String> cacheInfoSet = Collections.synchronizedSet(new HashSet<String>());

	@InV(name = "empty")
	FrameLayout empty;

	@InV(name = "error")
	FrameLayout error;

	@InV(name = "loading")
	FrameLayout loading;

	@InV(name = "frame")
	PtrClassicFrameLayout frame;

	@InV(name = "listview")
	ListView listview;

	@InV(name = "fragment_add_product", on = true)
	Button fragment_add_product;

	@InV(name = "title")
	TextView title;
	
	@InV(name = "fragment_add_product_layout")
	RelativeLayout fragment_add_product_layout;
	
	@InV(name = "profole_return_layout")
	FrameLayout profole_return_layout;
	
	@InV(name = "profole_return")
	LinearLayout profole_return;

	MdlPdtMainTypeListAdaptSwipe adapter;

	/**
	 * Clear means the next response replaces the list and startNum is 0; ADD means append from the
	 * current count. It is switched back to ADD once a Clear response has been handled.
	 */
	MdlPdtDataOperationType operationType;

	MdlPdtLoadMore2View loadMoreView;

	MdlPdtSourceInterface sourceType;

	/**
	 * Set by pull-to-refresh so the next request skips the full loading view, since the refresh
	 * header already shows progress; each request resets it to false.
	 */
	boolean isAutoRefresh = false;

	boolean isInFragment = false;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (getArguments() != null)
			isInFragment = getArguments().getBoolean(Comin, false);
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if (event != null) {
			if (event instanceof ChangeProductorInfoRootEvent) {
				// Both event types lead to the same full reload, but nothing happens when there is
				// no role model or the user is logged out.
				if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN)
					return;
				initNetGetClloectLibraryProductor();
			}
			if (event instanceof MdlPdtRefreshCollectProductorRootEvent) {
				if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN)
					return;
				initNetGetClloectLibraryProductor();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.mdl_pdt_mainlayout_main_collect_login, container, false);

		// The one-page value depends on whether a choose listener exists at this point, so
		// setChooseListener must be called before onCreateView for it to take effect.
		sourceType = MdlPdtSource.getSourceType(MdlPdtSourceType.MyLibrary);
		if (chooseListener != null)
			sourceType.setOnlyOnePageValue(MdlPdtPluginsViewIndependDefault.Default_Choose.getDescrible());
		else
			sourceType.setOnlyOnePageValue(MdlPdtPluginsViewIndependDefault.Default.getDescrible());

		Intent intent = attachActivity.getIntent();
		// Copies EXTRA_KEY_BOOLEAN from the arguments into the host activity's intent;
		// getArguments() is read here directly, so the fragment needs arguments when created.
		intent.putExtra("EXTRA_KEY_BOOLEAN", getArguments().getBoolean("EXTRA_KEY_BOOLEAN", false));
		attachActivity.setIntent(intent);

		// The adapter shares datas, and it calls back into this fragment's notifyDataSetChanged so
		// the empty view can appear.
		adapter = new MdlPdtMainTypeListAdaptSwipe(datas, attachActivity, sourceType);
		adapter.setNotifyDataSetChanged(this);
		if(chooseListener != null)
			adapter.setChooseListener(chooseListener);
		
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		CurrentPlatformModel current = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// The planner platform gets the product-library title; the requiring-person platform gets
		// the collection title and loses the add button. Any other platform keeps the layout
		// defaults.
		if(current != null && current == CurrentPlatformModel.FinancialPlanner){
			title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_my_product_libray));
		}else if(current != null && current == CurrentPlatformModel.FinancialRequirePerson){
			title.setText("我的收藏");
			fragment_add_product_layout.setVisibility(View.GONE);
		}
		
		
		if (getArguments() != null)
			isInFragment = getArguments().getBoolean(Comin, false);
		
		if(isInFragment){
			profole_return_layout.setVisibility(View.GONE);
			fragment_add_product_layout.setVisibility(View.GONE);
		}
		
		profole_return.setOnClickListener(this);
		
		// The page size 10 matches recordNum in the request and the short-page check in
		// doListMoreZeroLogic; this fragment is the footer's click listener, so its operation id
		// is handled in onClick.
		loadMoreView = new MdlPdtLoadMore2View(10, attachActivity, listview, this);
		loadMoreView.setPtrframe(frame);
		listview.addFooterView(loadMoreView.loadRealView());

		MdlPdtInitHelper.initFrmeRefreshControl(this, frame, new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout layout) {
				// Stops the refresh header after five seconds even if no response arrives.
				frame.postDelayed(new Runnable() {

					@Override
					public void run() {
						ViewHelper.stopRefresh(frame);
					}
				}, 5000);
				isAutoRefresh = true;
				initNetGetClloectLibraryProductor();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return true;
			}
		});
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(adapter);
		listview.setOnItemLongClickListener(adapter);

		// First load; isAutoRefresh is still false here, so the loading view is shown.
		initNetGetClloectLibraryProductor();
	}

	/**
	 * 重新加载收藏产品列表
	 */
	protected void initNetGetClloectLibraryProductor() {
		// Clear forces startNum to 0 and makes the next non-empty response replace datas.
		operationType = MdlPdtDataOperationType.Clear;
		initNetGetCollectLibraryProductorList();
	}

	private synchronized void initNetGetCollectLibraryProductorList() {
		if (!isAutoRefresh) {
			doLodingViewShowControl();
		}
		isAutoRefresh = false;
		if (adapter != null && adapter.getCount() == 0) {
			doAutoResult();
		}
		// userId defaults to -1 but is sent only when logged in. getCurrentUser is called on the
		// role model, so this method expects that model to be present.
		Long userId = (long) -1;
		JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
		UserModel cuModel = model.getCurrentUser();
		if (cuModel != null)
			userId = cuModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		if (model.jole != Jole.UNLOGIN)
			sender.put("userId", userId);
		sender.put("userType", userType);
		sender.put("recordNum", 10);
		// Appends start at the current count: after two full pages the count is 20, so the request
		// asks for records 20 to 29. On Clear the value is overwritten with 0.
		sender.put("startNum", adapter.getCount());
		if (operationType == MdlPdtDataOperationType.Clear)
			sender.put("startNum", 0);

		String fp = RootApplication.getFingerPrint();

		BeanLoginedRequest<CommonSender> currentRequest = new BeanLoginedRequest<CommonSender>(sender);
		currentRequest.code = fp;

		CurrentPlatformModel current = FinanceSecretApplication.getmApplication().getCurrentPlatform();
		// The request is chosen by platform; when the platform is neither value, no request is
		// sent.
		if(current != null && current == CurrentPlatformModel.FinancialPlanner)
			new MdlpdtFundProductorNetRecevier().GetProductLibilary(attachActivity, currentRequest, this);
		else if(current != null && current == CurrentPlatformModel.FinancialRequirePerson)
			new MdlpdtFundProductorNetRecevier().GetMyCollectionProductList(attachActivity, currentRequest, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 3030 only redraws the list. Code 1235 is the request code onClick uses for the
		// add-product screen; its result broadcasts a refresh event, which onEventMainThread turns
		// into a reload.
		if (requestCode == 3030 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				adapter.notifyDataSetChanged();
			}
		}

		if (requestCode == 1235 && resultCode == Activity.RESULT_OK) {
			// 因为添加产品，重新获取我的产品库
			RootApplication.getRootApplication().sendRootEvent(new MdlPdtRefreshCollectProductorRootEvent());
		}
	}

	@Override
	public <T> void onResponse(int id, String url, T data) {
		synchronized (this) {
			super.onResponse(id, url, data);
			// Both list requests are handled identically.
			if (id == MdlpdtFundProductorNetRecevier.GetProductLibilary && data instanceof MdlpdtFundProductorNetRecevier || id == MdlpdtFundProductorNetRecevier.GetMyCollectionProductList && data instanceof MdlpdtFundProductorNetRecevier) {
				MdlpdtFundProductorNetRecevier rev = (MdlpdtFundProductorNetRecevier) data;
				if (rev.datas != null && rev.datas.size() >= 1) {

					// The old list is cleared only once a non-empty reload result arrives, so the
					// previous items stay visible until then.
					if (operationType == MdlPdtDataOperationType.Clear) {
						operationType = MdlPdtDataOperationType.ADD;
						cacheInfoSet.clear();
						datas.clear();
					}

					synchronized (this) {
						List<MdlPdtCommonEntityInerface> toAddList = new ArrayList<MdlPdtCommonEntityInerface>();
						toAddList.addAll(rev.datas);
						Iterator<MdlPdtCommonEntityInerface> iterator = toAddList.iterator();
						while (iterator.hasNext()) {
							MdlPdtCommonEntityInerface cm = iterator.next();
							// Example: the cache holds B and the page returns A and B, so only A
							// is appended and A's id is cached.
							if (cacheInfoSet.contains(cm.getId())) {
								iterator.remove();
								continue;
							}
							cacheInfoSet.add(cm.getId());
						}
						datas.addAll(toAddList);
					}

					adapter.notifyDataSetChanged();
					// Gets the raw page, not the deduplicated one, so a full page of ten keeps the
					// footer in normal state even if some entries were dropped.
					doListMoreZeroLogic(rev.datas);
				} else {
					doListLittleZeroLogic();
				}
			}
		}
	}

	/**
	 * An empty reload clears everything, shows the empty view and removes the footer loader; an
	 * empty append only marks loading as over.
	 */
	private void doListLittleZeroLogic() {
		if (operationType == MdlPdtDataOperationType.Clear) {
			operationType = MdlPdtDataOperationType.ADD;
			datas.clear();
			cacheInfoSet.clear();
			adapter.notifyDataSetChanged();
			mdlEmptyView.showEmptyView();
			loadMoreView.setLayoutNoLoader();
		} else {
			if (adapter.getCount() == 0) {
				mdlErrorView.hideErrorView();
				mdlEmptyView.hideEmptyView();
			}
			loadMoreView.setLoadOver();
		}
	}

	private <T> void doListMoreZeroLogic(List<T> data) {
		// Fewer than ten records means the last page: for example, seven records mark the load as
		// over.
		if (data == null || data.size() < 10)
			loadMoreView.setLoadOver();
		else
			loadMoreView.setLoadNormal();

		mdlLodingView.hideLodingView();
		mdlEmptyView.hideEmptyView();
		mdlErrorView.hideErrorView();
	}

	/**
	 * 加载错误重试
	 */
	@Override
	public void onErrorRefresh() {
		// A retry reuses the current operationType, so a failed reload retries as a reload and a
		// failed append retries as an append.
		initNetGetCollectLibraryProductorList();
	}

	@Override
	public void onClick(final View v) {
		int id = v.getId();
		// The return button is checked before the login test, so it works while logged out.
		if(id == R.id.profole_return){
			rootActivity.finish();
			return;
		}
		// Every other click needs a logged-in user; otherwise the verify-code login screen opens.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}

		if (id == loadMoreView.getOperationId()) {
			// Disables the footer for 50 ms to absorb double taps.
			ViewHelper.disableForMillis(v, 50);
			operationType = MdlPdtDataOperationType.ADD;
			initNetGetCollectLibraryProductorList();
			return;
		}

		if (id == R.id.fragment_add_product) {
			// 添加产品
			Map<String, ArrayList<String>> nessaryHasChoose = new HashMap<String, ArrayList<String>>();
			Bundle arg = new Bundle();
			arg.putSerializable("ComeFrom", MdlPdtSourceType.MyLibrary);
			arg.putSerializable("NessaryHasChoose", (HashMap<String, ArrayList<String>>) nessaryHasChoose);
			MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, this, 1235, MdlPdtMainChooseLayoutFragment.class, arg);
		}
	}

	@Override
	public MdlPdtBaseErrorView getMdlErrorView() {
		// Reuses the base class's cached view when set, otherwise builds a new one.
		if (this.mdlErrorView != null)
			return this.mdlErrorView;
		return new MdlPdtListErrorView(error, adapter, attachActivity, this);
	}

	@Override
	public MdlPdtBaseEmptyView getMdlEmptyView() {
		if (this.mdlEmptyView != null) {
			return this.mdlEmptyView;
		}
		// The empty view's action routes through onClick with the add button, so the login check
		// still applies; exceptions from it are discarded. On the planner platform outside an
		// embedded host, a plain empty view is returned instead.
		MdlPdtBaseEmptyView temp = new MdlPdtListEmptyLibraryView(empty, adapter, attachActivity, new NetResultListener() {

			@Override
			public void onNetResult(Object... obj) {
				try {
					onClick(fragment_add_product);
				} catch (Exception e) {
				}
			}
		}, isInFragment);

		if (platformModle == CurrentPlatformModel.FinancialPlanner && !isInFragment)
			return new MdlPdtListEmptyView(empty, adapter, attachActivity);
		return temp;
	}

	@Override
	public MdlPdtBaseLodingView getMdlLoadingView() {
		if (this.mdlLodingView != null)
			return this.mdlLodingView;
		return new MdlPdtListLoadingView(loading, adapter, attachActivity);
	}
	
	/**
	 * Read in onCreateView, so it must be set before the view is created.
	 */
	MdlPdtMainChooseLayoutListener chooseListener;

	public void setChooseListener(MdlPdtMainChooseLayoutListener chooseListener) {
		this.chooseListener = chooseListener;
	}

	@Override
	public void notifyDataSetChanged() {
		// Adapter callback: shows the empty view once the list has no items.
		if (adapter.getCount() == 0)
			mdlEmptyView.showEmptyView();
	}
}
