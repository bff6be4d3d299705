/*
 * Shows a "best product" list with a "more" entry that opens the main product list screen. init
 * builds the adapter from the Default_Person_BestPDT source config and registers this fragment as
 * that config's only-key listener; getOnlyKey then maps each item's product type to an item view
 * key. On the first pre-draw after init the measured list width sets up the text line helper. On
 * the first such pass only, a cache load and then the network request start. A best-product
 * response replaces the list contents and refreshes the adapter.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.show;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtOnlyKeyGenerateListener;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTextLineRepairAdapterListener;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.MdlPdtMainLayoutFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainBankFinancingTypeListAdapt;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtAAAProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairHelper;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 展示最佳产品列表，并按产品类型生成条目视图的key
 * */
public class MdlPdtFuctionsFindProductFragment extends FinanceSecretFragment implements
		View.OnClickListener,MdlPdtOnlyKeyGenerateListener,MdlPdtTextLineRepairAdapterListener {
	@InV(name = "layout_more",on=true)
	LinearLayout layout_more;
	@InV(name = "layout_ptoducts_listview")
	ListView layout_ptoducts_listview;
	/**
	 * Shared with the adapter and changed in place: each best-product response clears it and
	 * refills it.
	 */
	List<MdlPdtCommonEntityInerface> infoList =new ArrayList<MdlPdtCommonEntityInerface>();
	MdlPdtMainBankFinancingTypeListAdapt adapt ;
	
    /**
     * Built in init, sized on the first pre-draw, and handed to the adapter through
     * getTextRepairHelper.
     */
    public TextLineRepairHelper<String> textRepairHelper = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.mdl_pdt_fragment_product_show_person_recovery,container, false);
		return mainView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//注册view
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		init();
	}
	
	private void init() {
		//初始化需要的专属配置
		MdlPdtSourceInterface findProductMdlPdtConfig = MdlPdtSource.getSourceType(MdlPdtSourceType.Default_Person_BestPDT);
		findProductMdlPdtConfig.setOnlyKeyGenerateListener(this);
		
		textRepairHelper = new TextLineRepairHelper<String>(attachActivity,  R.layout.mdl_pdt_adapter_mainlayout_item_bankfinancing, R.id.tvTitle, 0, 2);
		adapt = new MdlPdtMainBankFinancingTypeListAdapt(infoList,rootActivity,findProductMdlPdtConfig);
		
		//设置每个页面针对Item项设置的适配器监听忽略设置|在setAdapter之前
		adapt.setRepairAdapterListener(this);

        adapt.setListview(layout_ptoducts_listview);
		layout_ptoducts_listview
				.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		layout_ptoducts_listview.setAdapter(adapt);
		layout_ptoducts_listview.setOnItemClickListener(adapt);
		layout_ptoducts_listview.getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// The listener removes itself on its first call, so each init sizes the
						// helper only once.
						layout_ptoducts_listview.getViewTreeObserver()
								.removeOnPreDrawListener(this);
						if(textRepairHelper!=null){
							// The helper gets the width available to the text. For example, a
							// measured width of 1080 with 24 padding on each side gives 1032.
							textRepairHelper.initLayout(layout_ptoducts_listview.getMeasuredWidth()-layout_ptoducts_listview.getPaddingLeft()-layout_ptoducts_listview.getPaddingRight());
						}
						// isInit is a field set when the fragment is created, so a later recreated
						// view resizes the helper but does not load the data again.
						if(isInit){
							initCach();
							netGetBestProduct();
							isInit = false;
						}
						// Returning false cancels this drawing pass; the list is drawn on the next
						// frame.
						return false;
					}
				});
	}
	
	boolean isInit = true;
	
	final void initCach(){
		MdlpdtAAAProductorNetRecevier recevier = new MdlpdtAAAProductorNetRecevier();
		recevier.netGetDifClientInfoInCache(rootActivity, this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	final void netGetBestProduct(){
		MdlpdtAAAProductorNetRecevier recevier = new MdlpdtAAAProductorNetRecevier();
		CommonSender sender = new CommonSender();
		String fingerPrint = RootApplication
				.getFingerPrint();
	    BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(
				sender);
		request.code = fingerPrint;
		recevier.netGetBestProduct(rootActivity, request, this);
	}
	
	@Override
	public <T> void onResponse(int id, String url, T baseData) {
		super.onResponse(id, url, baseData);
		// Other response ids, including the cache request, get no handling here beyond super.
		if (id == MdlpdtAAAProductorNetRecevier.requestGetBestProduct
				&& baseData instanceof MdlpdtAAAProductorNetRecevier) {
			MdlpdtAAAProductorNetRecevier adapterNetRecevier = (MdlpdtAAAProductorNetRecevier) baseData;
			infoList.clear();
			// A null or empty datas leaves the list empty after the clear, and the adapter still
			// refreshes.
			if (adapterNetRecevier.datas != null && adapterNetRecevier.datas.size() > 0) {
				infoList.addAll(adapterNetRecevier.datas);
			}
			adapt.notifyDataSetChanged();
		}
	}
	@Override
	public void onErrorResponse(int id, String url, VolleyError error) {
		super.onErrorResponse(id, url, error);
	}

	@Override
	public void onClick(View view) {
		ViewHelper.disableBriefly(view);
		if (view.getId() == R.id.layout_more) {
			goToFinanceFroducts();
		}
	}
	
	/**
	 * 前往查看更多产品页面
	 */
	private void goToFinanceFroducts() {
		// Opens the main product list screen with null for both extra arguments.
		MdlPdtStartActivityHelper.startFragment(rootActivity,null, MdlPdtMainLayoutFragment.class,null);
	}
	
	@Override
	public void setListview(ListView listView) {
		
	}

	@Override
	public String getOnlyKey(MdlPdtSourceInterface pdtTypeSource,
			MdlPdtCommonEntityInerface mdlPdtCommonEntityInerface) {
		// A null source or entity gives a null key. MF and BP types get fixed item view keys; any
		// other type also gives null.
		if(pdtTypeSource!=null && mdlPdtCommonEntityInerface!=null){
			MdlPdtType mdlPdtType = MdlPdtType.getMdlPdtType(mdlPdtCommonEntityInerface.getType());
			switch (mdlPdtType) {
			case MF:
				return "MdlPdtMainMFTypeAllOverItemView";
			case BP://银行融资类
				return "MdlPdtMainCFTTypeBankFinancingItemView";
			default:
				return null;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> TextLineRepairHelper<T> getTextRepairHelper() {
		// The helper is built for String. Because of erasure this cast is not checked at runtime,
		// so a caller using another T fails only when it reads an element.
		return (TextLineRepairHelper<T>) textRepairHelper;
	}
	
}
