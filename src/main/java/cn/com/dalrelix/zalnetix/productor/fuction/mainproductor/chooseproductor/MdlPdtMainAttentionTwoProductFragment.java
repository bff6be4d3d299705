/*
 * Home-page card that shows the first two followed products, or recommended products when logged
 * out, plus a link to the full list. On view creation, init wires the clicks, sets the title and
 * user id, asks for cached data, then requests records 0 to 1. An UpdateHomePagerRootEvent repeats
 * the request after 500 ms. onResponse keeps the latest list for clicks and fills both rows only
 * when at least two items came back. Taps open an item through MdlPdtProductorJumpController or
 * open MdlPdtMainAttentionProductsFragment.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlPdtProductorAttentionProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MdlPdtMainAttentionTwoProductFragment extends FinanceSecretFragment implements OnClickListener
{

	@InV(name="text_title")
	TextView text_title;
	
	@InV(name="layout_one")
	RelativeLayout layout_one;


	@InV(name="layout_two")
	RelativeLayout layout_two;
	
	

	
	@InV(name="layout_more")
	LinearLayout layout_more;
	
	
	List<MdlPdtCommonEntity> datas;
	/**
	 * Stays 0 unless a logged-in user is found, and 0 is still sent as userId.
	 */
	private Long idLong=0l;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vi=inflater.inflate(R.layout.mdl_pdt_mainlayout_attention_twoproductor, container, false);
		return vi;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before init, because init uses the injected views at once.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		init();
	}


	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		if(event!=null && event instanceof UpdateHomePagerRootEvent)
    	{
			// The reload is posted on layout_more with a 500 ms delay.
			ViewHelper.postDelayedSafely(layout_more, new Runnable() {
				@Override
				public void run() {
					netGetProductInfo();
				}
			},500);
    	}
	}
	
	final void netGetProductInfo()
	{
		String userType=ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		// Always the first page, limited to the two rows the card can show.
		sender.put("startNum", 0);
		sender.put("recordNum", 2);
		sender.put("userId", idLong);
		sender.put("userType", userType);
		
    	String code = RootApplication.getFingerPrint();
		BeanRequest request =new BeanRequest<CommonSender>(sender);
        request.code = code;
        MdlPdtProductorAttentionProductorNetRecevier productorNetRecevier = new MdlPdtProductorAttentionProductorNetRecevier();
        productorNetRecevier.netGetAttentionProductList(this.rootActivity, request, this);
	}
	
	private void init()
	{
		layout_more.setOnClickListener(this);
		layout_one.setOnClickListener(this);
		layout_two.setOnClickListener(this);
		
		JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if(joleControlModel.jole==Jole.UNLOGIN)
    		text_title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_recommend_product));
    	else
    	{
    		text_title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_attation_product));
    		UserModel currentUser = joleControlModel.getCurrentUser();
    		// Logged in with no current user: returning here skips both the cache read and the
    		// network request.
    		if(currentUser==null)
    			return;
    		
    		idLong=currentUser.getId();
    	}
    		
		initCach();
	
		netGetProductInfo();
	}
	
	private void initCach()
	{
		MdlPdtProductorAttentionProductorNetRecevier productorNetRecevier = new MdlPdtProductorAttentionProductorNetRecevier();
        // This fragment is the listener for the cached result.
        productorNetRecevier.netGetDifClientInfoInCache(this.rootActivity, this);
	}
	@Override
	public <T> void onResponse(int requestCode, String resultCode,T response) {
    	super.onResponse(requestCode, resultCode, response);
		if(requestCode==MdlPdtProductorAttentionProductorNetRecevier.requestGetAttentionProductList && (response instanceof MdlPdtProductorAttentionProductorNetRecevier))
    	{
    		MdlPdtProductorAttentionProductorNetRecevier recevier=(MdlPdtProductorAttentionProductorNetRecevier) response;
    		if(recevier.datas!=null )
    		{
    			// The list is kept for clicks even with fewer than two items. setInfo then leaves
    			// the rows as they were, while a tap on the first row uses the new item.
    			datas=recevier.datas;
    			setInfo(recevier.datas);
    		}
    	}
	}
	
	private void setInfo(List<MdlPdtCommonEntity> dataList)
	{
		// With 0 or 1 items neither row is redrawn.
		if(dataList.size()>=2)
		{
			MdlPdtInitHelper.initCommonData(null, layout_one, dataList.get(0));
			MdlPdtInitHelper.initCommonData(null, layout_two, dataList.get(1));
		}
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.layout_more)
		{
			MdlPdtStartActivityHelper.startFragment(this.rootActivity, null, MdlPdtMainAttentionProductsFragment.class,null);
			
		}
		
		// The size checks make taps on rows with no matching item do nothing.
		if(id == R.id.layout_one && datas!=null && datas.size()>=1)
		{
			new MdlPdtProductorJumpController(attachActivity,datas.get(0)).goToPage();
			
		}else if(id == R.id.layout_two && datas!=null && datas.size()>=2)
		{
			new MdlPdtProductorJumpController(attachActivity,datas.get(1)).goToPage();
			
		}
	}
}
