/*
 * Shows a paged list of products the user follows, or recommended products when logged out. Data
 * comes from the network in pages of 10 and is shown through a pull-to-refresh frame and a
 * load-more footer. A reload (first view, pull-to-refresh, a ChangeProductorInfoRootEvent) sets
 * operationType to Clear, so the request starts at 0 and the first answer replaces the list. A
 * footer tap sets ADD, and the request starts at the current row count. Every answer lands in
 * onResponse, which fills datas, sets the footer state and hides or shows the placeholder views
 * built lazily by the three getters at the end.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor;

import android.app.Activity;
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
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory.MdlPdtPluginsViewIndependDefault;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtDataOperationType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fragment.common.MdlPdtMainAbsListFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainTypeListAdapt;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlPdtProductorAttentionProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.view.common.MdlPdtLoadMore2View;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseEmptyView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseErrorView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtBaseLodingView;
import cn.com.dalrelix.zalnetix.productor.view.common.item.empty.MdlPdtListEmptyLibraryView;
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
import java.util.List;

import unnamed.ViewHelper;

public class MdlPdtMainAttentionProductsFragment extends  MdlPdtMainAbsListFragment implements OnClickListener
{

	@InV(name="title")
    TextView title;
    
   @InV(name="profole_return_layout")
    FrameLayout profole_return_layout;
    
   @InV(name="profole_return")
    LinearLayout profole_return;
    
   @InV(name="fragment_add_product",on=true)
   Button fragment_add_product;
    
   @InV(name="fragment_add_product_layout")
   RelativeLayout fragment_add_product_layout;
    
   @InV(name="listview")
	ListView listview;
   
   @InV(name="frame")
   PtrClassicFrameLayout frame;
   
   @InV(name="empty")
   FrameLayout empty;
   
   @InV(name="error")
   FrameLayout error;
   
   @InV(name="loading")
   FrameLayout loading;
   
   /**
    * Backing list shared with the adapter; only onResponse changes it, and each change is followed
    * by notifyDataSetChanged.
    */
   List<MdlPdtCommonEntityInerface> datas=new ArrayList<MdlPdtCommonEntityInerface>();

   MdlPdtLoadMore2View loadMoreView;
   
   MdlPdtMainTypeListAdapt adapter;
   MdlPdtSourceInterface sourceType;
   
   boolean isInFragment=false;
   
   @Override
   public void onAttach(Activity activity) {
	   super.onAttach(activity);
   }
    
   /**
    * Set by pull-to-refresh so the next request skips the loading overlay; every request clears it
    * again, so it covers one request only.
    */
   boolean isAutoRefresh=false;
   @Override
   public void onEventMainThread(RootEvent event) {
	   super.onEventMainThread(event);
	   // Reloads from the first page when product info changes, but not when the role model is
	   // missing or the user is logged out.
	   if(event!=null && event instanceof ChangeProductorInfoRootEvent)
    	{
    		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
			if(joleControlModel==null || joleControlModel.jole==Jole.UNLOGIN)
				return;
			
			initNetAttentionProductor();
    	}
	   	
    }
   
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    							Bundle savedInstanceState) {

    	View vi=inflater.inflate(R.layout.mdl_pdt_mainlayout_main_attention, container, false);
    	// The Main source type gets its single-page value before the adapter is built, because the
    	// adapter receives this same object.
    	sourceType=MdlPdtSource.getSourceType(MdlPdtSourceType.Main);
    	sourceType.setOnlyOnePageValue(MdlPdtPluginsViewIndependDefault.Default.getDescrible());
    	adapter=new MdlPdtMainTypeListAdapt(datas,attachActivity,sourceType);
        return vi;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    	
    	init();
    	// The page size of 10 matches recordNum in the request. Passing this as listener sends
    	// footer taps to onClick, which knows them by getOperationId.
    	loadMoreView=new MdlPdtLoadMore2View(10,attachActivity, listview, this);
		loadMoreView.setPtrframe(frame);
		listview.addFooterView(loadMoreView.loadRealView());
        
        MdlPdtInitHelper.initFrmeRefreshControl(this,frame, new PtrHandler()
		{

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// stop the refresh animation after 5 seconds in case no response arrives
				MdlPdtMainAttentionProductsFragment.this.frame.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						ViewHelper.stopRefresh(MdlPdtMainAttentionProductsFragment.this.frame);
					}
				}, 5000);
				// Set before the request so the loading overlay is not drawn over the
				// pull-to-refresh header.
				isAutoRefresh=true;
				initNetAttentionProductor();
				
			}
			
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,  View header) {
				// Pull-to-refresh is allowed at any scroll position.
				return true;
			}
		});
        
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(adapter);
        
        // The first load starts only after the adapter and footer are attached, because onResponse
        // uses both.
        initNetAttentionProductor();
    }
    
    
    private void init()
    {
    	JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
    	if(joleControlModel.jole==Jole.UNLOGIN)
    		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_recommend_product));
    	else
    		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_attation_product));
    		
    	profole_return.setOnClickListener(this);
    }

   
    protected void initNetAttentionProductor()
    {
    	// Clear makes the request use startNum 0 and makes the next non-empty or empty answer
    	// replace datas.
    	operationType=MdlPdtDataOperationType.Clear;
    	initNetGetClloectLibraryProductorList();
    }
    MdlPdtDataOperationType operationType;
    /**
     * Synchronized like onResponse, so building a request and handling an answer never interleave
     * on this fragment.
     */
    private synchronized void initNetGetClloectLibraryProductorList()
    {
    	if(!isAutoRefresh)
    		doLodingViewShowControl();
    	isAutoRefresh=false;
    	if(adapter!=null && adapter.getCount()==0)
    		doAutoResult();
    	// -1 stays only when there is no current user; it is sent only for logged-in roles.
    	Long userId=-1l;
    	JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
    	UserModel userModel=joleControlModel.getCurrentUser();
    	if(userModel!= null )
			userId = userModel.getId();
		
		String userType=ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		// Logged-out requests leave out userId and ask for recommended items with the same page
		// size.
		if(joleControlModel.jole!=Jole.UNLOGIN)
		{
			sender.put("userId", userId);
			sender.put("userType", userType);
			sender.put("recordNum", 10);
		}else
		{
			sender.put("userType", userType);
			sender.put("recordNum", 10);
		}
			
		// For ADD the offset is the rows already shown: with 20 rows loaded, the request asks for
		// records 20 to 29. Clear then overwrites it with 0.
		sender.put("startNum", adapter.getCount());
		if(operationType==MdlPdtDataOperationType.Clear)
			sender.put("startNum", 0);
    	// Each request carries the device fingerprint as its code.
    	String code = RootApplication.getFingerPrint();
		BeanRequest request =new BeanRequest<CommonSender>(sender);
        request.code = code;
        MdlPdtProductorAttentionProductorNetRecevier productorNetRecevier = new MdlPdtProductorAttentionProductorNetRecevier();
        // The answer comes back through onResponse on this fragment.
        productorNetRecevier.netGetAttentionProductList(this.rootActivity, request, this);
    }
    
    @Override
    public synchronized <T> void onResponse(int requestCode, String resultCode,T response) {
    	super.onResponse(requestCode, resultCode, response);
    	if(requestCode==MdlPdtProductorAttentionProductorNetRecevier.requestGetAttentionProductList && (response instanceof MdlPdtProductorAttentionProductorNetRecevier))
    	{
    		MdlPdtProductorAttentionProductorNetRecevier recevier=(MdlPdtProductorAttentionProductorNetRecevier) response;
    		if(recevier.datas!=null && recevier.datas.size()>=1 )
    		{
    			// Old rows are dropped only once new data has arrived, so the list stays visible
    			// while it reloads. Switching to ADD makes later pages append.
    			if(operationType==MdlPdtDataOperationType.Clear)
    			{
    				operationType=MdlPdtDataOperationType.ADD;
    				datas.clear();
    			}
    			datas.addAll(recevier.datas);
	    		adapter.notifyDataSetChanged();
	    		
	    		// A full page of 10 means more may follow. A shorter page, for example 7 rows,
	    		// ends paging with setLoadOver.
	    		if(recevier.datas.size()>=10)
	    			loadMoreView.setLoadNormal();
	    		else
	    			loadMoreView.setLoadOver();
	    		
	    		mdlLodingView.hideLodingView();
    		}else
    		{
    			// An empty first page clears the list, shows the empty placeholder and removes the
    			// footer loader.
    			if(operationType==MdlPdtDataOperationType.Clear)
    			{
    				operationType=MdlPdtDataOperationType.ADD;
    				datas.clear();
    				adapter.notifyDataSetChanged();
    				mdlEmptyView.showEmptyView();
    				loadMoreView.setLayoutNoLoader();
    			}else
    			{
    				// An empty later page only ends paging, and it hides the placeholders if the
    				// list is still empty.
    				if(adapter.getCount()==0)
    				{
    					mdlErrorView.hideErrorView();
    					mdlEmptyView.hideEmptyView();
    				}
    				loadMoreView.setLoadOver();
    				
    			}
    		}
    	}
    }
    
    @Override
   	public void onErrorRefresh() {
    	// Retrying from the error view keeps the current operationType, so it repeats either a
    	// reload or a next-page request.
    	initNetGetClloectLibraryProductorList();
   	}

    @Override
	public void onClick(View v) {
    	int id=v.getId();
		// The return button finishes the host activity. A footer tap loads the next page only for
		// logged-in users, so logged-out users get only the first page.
		if(id==R.id.profole_return)
			rootActivity.finish();
		else if(id==loadMoreView.getOperationId())
		{
			JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
			if(joleControlModel.jole!=Jole.UNLOGIN)
			{
				operationType=MdlPdtDataOperationType.ADD;
				initNetGetClloectLibraryProductorList();
			}
		}
	}

	MdlPdtMainChooseLayoutListener chooseListener;
    public void setChooseListener(MdlPdtMainChooseLayoutListener chooseListener) {
		this.chooseListener = chooseListener;
	}

	/**
	 * Each getter returns the placeholder already held by the base class, or builds one bound to
	 * its frame and the adapter.
	 */
	@Override
	public MdlPdtBaseErrorView getMdlErrorView() {
		if(this.mdlErrorView!=null)
			return this.mdlErrorView;
		
		return new MdlPdtListErrorView(error, adapter, this.attachActivity, this);
	}

	@Override
	public MdlPdtBaseEmptyView getMdlEmptyView() {
		if(this.mdlEmptyView!=null)
			return this.mdlEmptyView;
		// The empty view's callback passes objects[1] to onClick as the tapped view; any exception
		// from a short or non-View argument is swallowed.
		return new MdlPdtListEmptyLibraryView(empty, adapter, this.attachActivity, new NetResultListener() {
			
			@Override
			public void onNetResult(Object... objects) {
				try{
					onClick((View) objects[1]);
				}catch(Exception e){}
				
			}
		});
	}

	@Override
	public MdlPdtBaseLodingView getMdlLoadingView() {
		if(this.mdlLodingView!=null)
			return this.mdlLodingView;
		return new MdlPdtListLoadingView(loading,adapter,this.attachActivity);
	}
    
	
    
}
