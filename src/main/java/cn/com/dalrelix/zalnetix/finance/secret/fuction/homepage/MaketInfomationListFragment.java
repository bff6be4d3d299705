/*
 * Shows a pageable list of market information entries with a pull-to-refresh header and a
 * load-more footer. Requests go out through requestArticleList. Answers come back through
 * onResponse, onResponseCheckFailed and onErrorResponse, which act only on the article list
 * request id. The operationType field is the state these methods share: a pull sets Clear so the
 * next non-empty page replaces productList, and a footer tap sets ADD so the page is appended,
 * with the offset taken from the adapter's count. Pages hold 10 entries, and a shorter page marks
 * the footer as finished.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitInfomationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.MakitInfomationRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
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
import java.util.List;

import unnamed.MakitInformationAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MaketInfomationListFragment extends FinanceSecretFragment implements OnClickListener {

	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	
	@InV(name = "title")
	TextView title;
	
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;
	
	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "layout_no_info")
	RelativeLayout layout_no_info;
	
	@InV(name = "error_item")
	FrameLayout error_item;
	
	/**
	 * ADD appends the next page to productList. Clear makes the next non-empty answer empty the
	 * list first and then switch back to ADD.
	 */
	DataOperationType operationType;
	private MakitInformationAdapter adapt;
	LoadMore2View loadMoreView;
	
	/**
	 * Backing rows handed to the adapter in initView. onResponse changes this list and then calls
	 * notifyDataSetChanged so the adapter redraws.
	 */
	List<MakitInfomationEntity> productList = new ArrayList<MakitInfomationEntity>();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_best_funds, container,
				false);
		return root;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initView();
	}
	
	private void initView() {
		operationType = DataOperationType.ADD;
		title.setText(RootApplication.getRootApplication().getResources()
				.getString(R.string.fragment_homepage_finance_classroom));
		profole_return.setOnClickListener(this);
		loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
		adapt = new MakitInformationAdapter(rootActivity, productList);
		// The footer is added before setAdapter, which older Android releases require for
		// addFooterView.
		layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());;
		loadMoreView.setPtrframe(rotate_header_list_view_frame);
		// Blocking descendant focus keeps focusable views inside a row from taking the tap, so
		// item clicks reach the adapter's OnItemClickListener.
		layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS); 
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout ptr) {
				// A pull always asks for the first page: Clear forces startNum to 0 and makes the
				// answer replace the current rows.
				operationType = DataOperationType.Clear;
				requestArticleList();
				// The header is stopped after 5 seconds whether or not the request has been
				// answered by then.
				rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 5000);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}
		});

		// 延时200ms自动刷新
		requestCachedClientInfo();
		// The first article request is not sent directly; it comes from this refresh, which runs
		// the handler above in Clear mode.
		rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
	}
	
	/**
	 * Builds one page request. startNum is the adapter's current count, so 20 rows on screen ask
	 * for rows from 20 onward, 10 at a time (accountNum). In Clear mode startNum is overwritten
	 * with 0. The device fingerprint is carried as the request code.
	 */
	final void requestArticleList() {
		CommonSender map = new CommonSender();
		map.put("isMore", "Y");
		map.put("accountNum", 10);
		map.put("startNum", adapt.getCount());
		if(operationType == DataOperationType.Clear){
			map.put("startNum", 0);
		}
		String fingerPrint = RootApplication.getFingerPrint();
		BeanRequest paper = new BeanRequest(map);
		paper.code = fingerPrint;
		new MakitInfomationRecevier().netGetCompanyArticleList(rootActivity, paper, this);
	}
	
	private void requestCachedClientInfo() {
		new MakitInfomationRecevier().netGetDifClientInfoInCache(rootActivity, this);
	}
	
	@Override
	public void onErrorResponse(int requestId, String url, VolleyError error) {
		super.onErrorResponse(requestId, url, error);
		// 702: request id of the article list
		if(requestId == MakitInfomationRecevier.requestGetCompanyArticleList){
			// The empty layout appears only when nothing is listed yet; rows already shown stay
			// visible and only the footer switches to its failed state.
			if(adapt.getCount() == 0){
				layout_no_info.setVisibility(View.VISIBLE);
			}
			loadMoreView.setLoadFailed();
		}	
	}
	
	@Override
	public <T> void onResponseCheckFailed(int requestId, int statusCode,
			String msg, T reveiver) {
		super.onResponseCheckFailed(requestId, statusCode, msg, reveiver);
		// Same handling as a transport error, for a reply that arrived but failed its check; here
		// the receiver must also be the article list type.
		if(requestId == MakitInfomationRecevier.requestGetCompanyArticleList && reveiver instanceof MakitInfomationRecevier){
			if(adapt.getCount() == 0){
				layout_no_info.setVisibility(View.VISIBLE);
			}
			loadMoreView.setLoadFailed();
		}
	}
	
	@Override
	public <T> void onResponse(int requestId, String url, T receiver) {
		super.onResponse(requestId, url, receiver);
		// Only the article list answer is handled here; any other reply, such as the cached client
		// info request, is left to the superclass.
		if(requestId == MakitInfomationRecevier.requestGetCompanyArticleList && receiver instanceof MakitInfomationRecevier){
			MakitInfomationRecevier result = (MakitInfomationRecevier) receiver;
			// An empty or missing page returns before the Clear branch, so the existing rows stay
			// and operationType keeps its value.
			if(result.datas == null || result.datas.size() < 1){
				loadMoreView.setLoadOver();
				if(adapt.getCount() == 0){
					layout_no_info.setVisibility(View.VISIBLE);
				}
				return;
			};
			layout_no_info.setVisibility(View.GONE);
			if(operationType == DataOperationType.Clear){
				operationType = DataOperationType.ADD;
				productList.clear();
			}
			productList.addAll(result.datas);
			adapt.notifyDataSetChanged();
			// A full page of 10 leaves the footer ready to load more, while for example 7 entries
			// means the end of the list was reached.
			if(result.datas.size()>=10){
				loadMoreView.setLoadNormal();
			}
			else{
				loadMoreView.setLoadOver();
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.profole_return){
			getActivity().finish();
		}else if(id == loadMoreView.getOperationId()){
			operationType = DataOperationType.ADD;
			requestArticleList();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onErrorRefresh() {
		// Retry reuses the same autoRefresh call that starts the first load in initView, then lets
		// the superclass run its own retry handling.
		rotate_header_list_view_frame.autoRefresh();
		super.onErrorRefresh();
	}
	
	
}
