/*
 * Fragment that lists the "New" funds with pull-to-refresh, using the same fragment_best_funds
 * layout as FinanceBestFundsFragment but a FundListAdapter and its own title. initViews binds the
 * adapter to productList, sets a refresh handler that calls requestProducts, and starts one
 * refresh after 200 ms. Responses come back to onResponse or onErrorResponse on this fragment.
 * Non-empty data replaces every row, while an empty result or an error keeps the current rows and
 * reveals layout_no_info only if there are none.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BestOrNestProductGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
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

import unnamed.FundListAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinanceNestFundsFragment extends FinanceSecretFragment implements View.OnClickListener {
	//注入注解
	@InV(name = "profole_return")
	LinearLayout profole_return;
	
	@InV(name = "title")
	TextView title;

	@InV(name = "layout_no_info")
	RelativeLayout layout_no_info;
	
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	
	@InV(name = "rotate_header_list_view_frame")
	PtrClassicFrameLayout rotate_header_list_view_frame;

	@InV(name = "error_item")
	FrameLayout error_item;
	
	/**
	 * Set in initViews, so it is null before the view is created; the error and empty-data
	 * branches guard against that.
	 */
	private FundListAdapter adapt;

	/**
	 * Backing rows for adapt; onResponse clears and refills this list, then calls
	 * notifyDataSetChanged so the list redraws.
	 */
	List<ProductInfoEntity> productList = new ArrayList<ProductInfoEntity>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_best_funds, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//注入View
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_nest_title));
		profole_return.setOnClickListener(this);
		adapt = new FundListAdapter(rootActivity, productList);
		// Keeping focus away from row children lets taps reach the list's item click listener,
		// which is the adapter itself.
		layout_ptoducts_listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		
		rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
		rotate_header_list_view_frame.disableWhenHorizontalMove(true);
		// The library's default check allows a pull only while the list content can be pulled down
		// from its top.
		rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				// If there is no current user, requestProducts sends nothing, and an empty
				// response leaves the indicator running, so the delayed stop below also covers
				// these cases. A new timer is posted on each refresh, so it may run after the
				// indicator has already stopped.
				requestProducts();
				// stop the refresh indicator if no response arrives in time
				rotate_header_list_view_frame.postDelayed(new Runnable() {
			        @Override
			        public void run() {
			        		ViewHelper.stopRefresh(rotate_header_list_view_frame);
			        }
			    }, 5000);
			}
		});
		
		// Triggers the initial load 200 ms after setup as a refresh, so it goes through
		// onRefreshBegin and requestProducts.
		rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);

		// Created after the adapter because the error container receives it.
		setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
	}
	
	/**
	 * Sends a logged-in request with fundType New. userId comes from the current user, userType
	 * from ViewHelper's register-type label, and code from the application fingerprint. Without a
	 * current user it returns early, so no response callback arrives.
	 */
	final void requestProducts(){
		UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (currentUser == null) 
			return;
		Long uid = currentUser.getId();
		String roleType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		sender.put("fundType", "New");
		sender.put("userId", uid);
		sender.put("userType", roleType);
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest requestInfo = new BeanLoginedRequest(sender);
		requestInfo.code = code;
		
		BestOrNestProductGetInfoNetRecevier bestOrNestProductGetInfoNetRecevier = new BestOrNestProductGetInfoNetRecevier();
		bestOrNestProductGetInfoNetRecevier.netGetBestOrNewFundInfo(rootActivity, requestInfo, this);
	}
	
	@Override
	public void onErrorResponse(int operationCode, String code, VolleyError error) {
		super.onErrorResponse(operationCode, code, error);
		if (adapt != null) {
			if (adapt.getCount() == 0 ) {
				layout_no_info.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public <T> void onResponseCheckFailed(int statusCode, int operationCode, String code, T result) {
		super.onResponseCheckFailed(statusCode, operationCode, code, result);
	}

	@Override
	public <T> void onResponse(int operationCode, String code, T result) {
		super.onResponse(operationCode, code, result);
		if (operationCode == BestOrNestProductGetInfoNetRecevier.requestGetBestOrNewFundInfo && result instanceof BestOrNestProductGetInfoNetRecevier) {
			layout_no_info.setVisibility(View.GONE);
			BestOrNestProductGetInfoNetRecevier recevier = (BestOrNestProductGetInfoNetRecevier) result;
			if (recevier.datas == null || recevier.datas.size() < 1) {
				if (adapt != null) {
					if (adapt.getCount() == 0 ) {
						layout_no_info.setVisibility(View.VISIBLE);
					}
				}
				return;
			}
			
			productList.clear();
			ViewHelper.stopRefresh(rotate_header_list_view_frame);
			productList.addAll(recevier.datas);
			adapt.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {//返回键.
			getActivity().finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onErrorRefresh() {
		rotate_header_list_view_frame.autoRefresh();
		super.onErrorRefresh();
	}
}
