/*
 * Shows a paged list of fund products, with pull-to-refresh, a load-more footer and four header
 * shortcuts that open fund search pages. The view is set up in onViewCreated, and a delayed
 * autoRefresh runs the refresh handler, which calls loadFundProducts for the first page. Requests
 * ask for 10 items, starting at the adapter's count or at 0 during a refresh. Replies arrive
 * through the response callbacks, which append to or replace productList depending on
 * operationType. The empty-state view and the footer state are updated from those callbacks.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ProductGetInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ProductGetInfoNoLoginNetRecevier;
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

import unnamed.NewProductAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinanceProductsFundsFragment  extends FinanceSecretFragment implements View.OnClickListener  {

	
	 @InV(name = "layout_ptoducts_listview")
	 ListView layout_ptoducts_listview;
	 @InV(name = "rotate_header_list_view_frame")
	 PtrClassicFrameLayout rotate_header_list_view_frame;
	 @InV(name="img_zuijia_dsc_layout",on=true)
	 RelativeLayout img_zuijia_dsc_layout;
	 @InV(name="img_zuixin_dsc_layout",on=true)
	 RelativeLayout img_zuixin_dsc_layout;
	 @InV(name="img_huobi_dsc_layout",on=true)
	 RelativeLayout img_huobi_dsc_layout;
	 @InV(name="img_feihuobi_dsc_layout",on=true)
	 RelativeLayout img_feihuobi_dsc_layout;
	 
	 @InV(name="layout_fund_triangle")
	 LinearLayout layout_fund_triangle;
	 @InV(name="layout_bank_triangle")
	 LinearLayout layout_bank_triangle;
	 /**
	  * Clear while a pull-to-refresh is waiting for data: the request starts at 0 and onResponse
	  * replaces the list. ADD for load-more and the initial state.
	  */
	 DataOperationType operationType;
	 private NewProductAdapter adapt;
	 /**
	  * Footer that drives paging. Its id is checked in onClick, and its state is set to normal,
	  * over or failed by the callbacks.
	  */
	 LoadMore2View loadMoreView;
	 @InV(name="layout_null_info")
     RelativeLayout layout_null_info;//代表无消息
	 @InV(name="error_item")
     FrameLayout error_item;
	 
	 /**
	  * List shared with NewProductAdapter; the adapter reads it after notifyDataSetChanged.
	  */
	 List<ProductInfoEntity> productList = new ArrayList<ProductInfoEntity>();
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	     super.onCreate( savedInstanceState);
	 }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_product_funds, container, false);
	    return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Injection needs the inflated view, so it runs here rather than in onCreateView.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initView();
	}

	private void initView() {
		// Inflated without a parent and injected on its own, so fields whose views are in the
		// header are bound too.
		View headerView = LayoutInflater.from(rootActivity).inflate(R.layout.layout_part_fund2, null,false);
		ViewInjector2.getInstance().inject(this, headerView, R.id.class);
		operationType = DataOperationType.ADD;
		
		loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
        loadMoreView.setPtrframe(rotate_header_list_view_frame);
        adapt =  new NewProductAdapter(rootActivity, productList);
        // Footer and header go in before setAdapter, as older ListView versions require.
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        // Blocking descendant focus keeps row taps going to the item click listener (the adapter).
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setOnItemClickListener(adapt);
        layout_ptoducts_listview.addHeaderView(headerView,null,false);
        layout_ptoducts_listview.setAdapter(adapt);
        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);
        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh resets paging to offset 0; the switch back to ADD happens in
				// onResponse.
				operationType = DataOperationType.Clear;
    			loadFundProducts();
                rotate_header_list_view_frame.postDelayed(new Runnable() {
					@Override
					public void run() {
						 // The refresh indicator is stopped after 5 seconds regardless of the
						 // reply.
						 ViewHelper.stopRefresh(rotate_header_list_view_frame);
					}
				}, 5000);
			}
			
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,View header) {
	            return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
        rotate_header_list_view_frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				 // The first load comes from this automatic refresh, 200 ms after setup.
				 rotate_header_list_view_frame.autoRefresh();
			}
		}, 200);
        
        setErrorContrainerView(new ErrorContrainerView(error_item, adapt,rootActivity, this));
    }


	
	/**
	 * 基金 旗下产品 网络请求 方法
	 */
	synchronized final void loadFundProducts() {
		// With no logged-in user, the request carries -1 as userId.
		Long currenUserId = -1L;

		UserModel mUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

		if (mUser != null) {
            currenUserId = mUser.getId();
        }
        
        String currentUserType = ViewHelper.getRegisterTypeLabel();
        
        CommonSender sender = new CommonSender();
        sender.put("accountNum", 10);
        // The offset is the adapter's current count, for example 30 after three full pages. In
        // Clear mode the put below replaces it with 0.
        sender.put("startNum",   adapt.getCount());
        if(operationType == DataOperationType.Clear){
			sender.put("startNum",   0);
		}
        sender.put("userId",     currenUserId);
        sender.put("userType",    currentUserType);
        String code = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
        request.code = code;
        // Replies are delivered back to this fragment's callbacks.
        new ProductGetInfoNoLoginNetRecevier().netGetFundsInfoList(rootActivity, request, this);
	}
	
	@Override
	public void onErrorResponse(int code, String type, VolleyError error) {
		super.onErrorResponse(code, type, error);
		// The empty-state view appears after an error only if the adapter has no items.
		if(adapt!=null && adapt.getCount()==0){
			layout_null_info.setVisibility(View.VISIBLE);
		}
		if(code == 210){
			loadMoreView.setLoadFailed();
		}
	}
	
	@Override
	public <T> void onResponseCheckFailed(int type, int failedType, String failedMessage, T bean) {
		super.onResponseCheckFailed(type, failedType, failedMessage, bean);
		 if(type == 210){
			 if(bean instanceof ProductGetInfoNetRecevier){
				 loadMoreView.setLoadFailed();
			 }
		 }
	}
	
	@Override
	public <T> void onResponse(int type, String statusCode, T bean) {
		super.onResponse(type, statusCode, bean);
		 // Only replies to the funds-list request with the matching receiver type are handled. The
		 // empty-state view is hidden first.
		 if(type == ProductGetInfoNoLoginNetRecevier.requestGetFundsInfoList && bean instanceof ProductGetInfoNoLoginNetRecevier){
			 layout_null_info.setVisibility(View.GONE);
			 ProductGetInfoNoLoginNetRecevier recevier = (ProductGetInfoNoLoginNetRecevier) bean;
			 // A non-null but empty datas takes this branch: nothing is added, and the size check
			 // below ends paging.
			 if(recevier.datas!=null ){
				 // Refreshed data replaces the old list; the mode then returns to ADD for
				 // load-more.
				 if(operationType == DataOperationType.Clear){
					 operationType = DataOperationType.ADD;
					 productList.clear();
				 }
				 productList.addAll(recevier.datas);
				 adapt.notifyDataSetChanged();  
				 // 10 or more items keeps load-more available; a shorter page such as 4 marks the
				 // end.
				 if(recevier.datas.size()>=10){
					 loadMoreView.setLoadNormal();
				 }else{
					loadMoreView.setLoadOver();
				 }
			 }else{
				 // With a null datas, the empty-state view is shown only if no items are held.
				 if (productList.size() == 0) {
					 layout_null_info.setVisibility(View.VISIBLE);
				 }
				 loadMoreView.setLoadOver();
			 }
		 }
	}
	 
	
	     
	    @Override
	    public void onClick(View v) {
	        int vId = v.getId();
	        ViewHelper.disableBriefly(v);
	        // The load-more footer appends the next page and returns early, so the search branches
	        // are skipped.
	        if (vId == loadMoreView.getOperationId()) {
	           operationType = DataOperationType.ADD;
	           loadFundProducts();
	           return;
	        }
	        // Each header shortcut opens the search page with its own search type.
	        if(vId == R.id.img_zuijia_dsc_layout){
	             openSearchPage(SearchProductorsType.BestFundSearch);
	        }else if(vId==R.id.img_zuixin_dsc_layout){
	        	 openSearchPage(SearchProductorsType.NewFundsSearch);
	        }else if(vId==R.id.img_huobi_dsc_layout){
	        	 openSearchPage(SearchProductorsType.MonetaryTypeFundSearch);
	        }else if(vId==R.id.img_feihuobi_dsc_layout){
	        	 openSearchPage(SearchProductorsType.NonMonetaryTypeFundSearch);
	        }
	    }
	    
	  
	    private void openSearchPage(SearchProductorsType type){
	    	 Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
	         // Fixed fragment index plus the search type, read by the target activity under these
	         // keys.
	         intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3122);
	         intent.putExtra("FinanceProductsSpecialViewFragment_OPeration", type);
	         startActivity(intent);
	    }
	    
	    
	 @Override
	 public void onDestroy() {
		 super.onDestroy();
	 }


	@Override
	public void onErrorRefresh() {
		// Retrying from the error view starts a full refresh from offset 0.
		rotate_header_list_view_frame.autoRefresh();
		super.onErrorRefresh();
	}

}
