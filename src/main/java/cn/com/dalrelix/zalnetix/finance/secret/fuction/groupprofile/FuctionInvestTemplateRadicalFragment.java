/*
 * Shows, edits and saves the product list of one risk-profile investment template for the
 * logged-in user. Once the view exists, it injects the views, builds a ProductTemplateAdapter over
 * listsEntities and asks the server for the saved template; onResponse and onErrorResponse handle
 * the result by request code. The text of btn_progress also serves as the mode: "编辑" means saved
 * and read-only, "保存" means editing, and a percentage means a fresh selection. toggleEditMode and
 * getSaveState both branch on that text. Products are picked in TreasureSelectAllProductsActivity,
 * and toSelectHelper and toTemplateEntities convert between template entities and that screen's
 * fund and bank maps.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureSelectAllProductsHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestTemplateProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveInvestTemplateProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.TreasureSelectAllProductsActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PercentChangeListener;
import unnamed.ProductTemplateAdapter;
import unnamed.RadicalItemLongClickListener;
import unnamed.SaveStateSource;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionInvestTemplateRadicalFragment extends FinanceSecretFragment implements View.OnClickListener,SaveStateSource{
	/**
	 * Sent as riskProfile on load and save, written into every entity built from a selection, and
	 * returned by getTemplateType.
	 */
	public static final String InvestTemplateType = "激进型";
	public static final int requestSetClinet=1253; 
	
	@InV(name = "layout_ptoducts_listview")
	LinearListView layout_ptoducts_listview;
	public ProductTemplateAdapter templateAdapt;

	/**
	 * Shared with templateAdapt, so it is always cleared and refilled in place and never
	 * reassigned; a new list would leave the adapter showing the old one.
	 */
	public List<InvestTemplateProductEntity> listsEntities = new ArrayList<InvestTemplateProductEntity>();

	@InV(name="btn_progress")
	public TextView btn_progress;
	@InV(name="btn_select_product")
	Button btn_select_product;
	@InV(name="layout_add_product")
	public LinearLayout layout_add_product;
	@InV(name="imag_add")
	ImageView imag_add;
	@InV(name="relative_add")
	RelativeLayout relative_add;
	
	@InV(name="seekbar")
	public SeekBar seekbar;
	/**
	 * Written by the adapter's weight callback through setIschage and reset to false after a
	 * successful load.
	 */
	private boolean ischage=false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_part_invest_product_list,container, false);
		return v;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before initView, which dereferences the injected fields.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initView(view);
	}
	

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initView(View view) {
		btn_progress.setOnClickListener(this);
	    btn_select_product.setOnClickListener(this);
		imag_add.setOnClickListener(this);
		// The adapter receives the progress label and seekbar so it can update them when weights
		// change; its callback records the change flag here.
		templateAdapt = new ProductTemplateAdapter(getActivity(),listsEntities,btn_progress,seekbar,new PercentChangeListener() {
			@Override
			public void onWeightsChanged(Boolean t) {
				setIschage(FuctionInvestTemplateRadicalFragment.this, t);
			}
		});
		layout_ptoducts_listview.setAdapter(templateAdapt);

		// The result arrives asynchronously in onResponse; until then the list is empty.
		loadTemplateProducts();
	}
	
	private synchronized void loadTemplateProducts(){
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// Without a logged-in user no request is sent, so the list stays empty.
		if(user == null)
			return;
		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("userType",userType);
		sender.setParam("riskProfile", InvestTemplateType);

		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest req = new BeanLoginedRequest(sender);
		req.code = code;
		GetInvestTemplateProductNetRecevier reciver = new GetInvestTemplateProductNetRecevier();
		reciver.netGetIndividualModelPortfolio(rootActivity,req,this);
	}
	
	/**
	 * The parameter shadows the field: toggleEditMode passes the adapter's collected weighted
	 * products, which may differ from listsEntities.
	 */
	private synchronized void saveTemplateProducts(List<InvestTemplateProductEntity> listsEntities){
		UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(user == null)
			return;
		Long userId = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("userType",userType);
		sender.setParam("riskProfile", InvestTemplateType);
		sender.setParam("product",listsEntities);

		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest req = new BeanLoginedRequest(sender);
		req.code = code;
		SaveInvestTemplateProductNetRecevier reciver = new SaveInvestTemplateProductNetRecevier();
		reciver.netPostAddIndividualModel(rootActivity,req,this);
	}

	public <T> void onResponse(int method, String url, T t) {
		super.onResponse(method, url, t);
		if (method == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
			GetInvestTemplateProductNetRecevier reviecr = (GetInvestTemplateProductNetRecevier) t;
			// Only a non-empty result replaces the list and switches to read-only mode; an empty
			// one leaves any current rows and shows the add layout only when the adapter has none.
			if(reviecr != null && reviecr.datas.size()>0){
				layout_add_product.setVisibility(View.GONE);
				listsEntities.clear();
				listsEntities.addAll(reviecr.datas);
			btn_progress.setText("编辑");
			btn_progress.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
			relative_add.setVisibility(View.GONE);
			layout_ptoducts_listview.setClickable(false);
			layout_ptoducts_listview.setOnItemLongClickListener(null);
			// Setting the adapter again after the list and flags change is how this class
			// refreshes the rows; no notify call is made anywhere.
			layout_ptoducts_listview.setAdapter(templateAdapt);
			templateAdapt.setEditable(false);
			ischage = false;
		}else{
			if(templateAdapt.getCount()<=0){
				layout_add_product.setVisibility(View.VISIBLE);
			} 
		} 
		}else if(method == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel){
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_success));
			btn_progress.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
			btn_progress.setText("编辑");
			// After a save the label returns to "编辑", so getSaveState reports Old and the next
			// click re-enters edit mode.
			seekbar.setProgress(0);
			templateAdapt.setSaveMode(false);
			templateAdapt.setEditable(false);
            relative_add.setVisibility(View.GONE);
            layout_ptoducts_listview.setClickable(false);
            layout_ptoducts_listview.setOnItemLongClickListener(null);
            layout_ptoducts_listview.setAdapter(templateAdapt); 
		}  

	}
 
	/**
	 * Failures only toast and leave the mode alone, so after a failed save the label stays "保存"
	 * and another click retries the save.
	 */
	public void onErrorResponse(int method, String url, VolleyError t) {
		super.onErrorResponse(method, url, t);
		if (method == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_get_fial));
		}else if(method == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel){
		       toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_fial));
			} 
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		ViewHelper.disableBriefly(v);
		// The add icon and the select button both open the same selector.
		if (id == R.id.imag_add) {
			openProductSelector();
		} else if (id == R.id.btn_select_product) {
			openProductSelector();
		}else if(id == R.id.btn_progress){
			toggleEditMode();
		}
	}
	
	/**
	 * Keyed on the label text: "保存" saves, "编辑" enters edit mode, and any other text, such as
	 * "60%" after a selection, does nothing.
	 */
	private void toggleEditMode(){
		if (btn_progress.getText().equals("保存")) {
			List<InvestTemplateProductEntity> item_list  = templateAdapt.collectWeightedProducts(); 
			saveTemplateProducts(item_list);
		} else if (btn_progress.getText().equals("编辑")) {
			btn_progress.setTextColor(getResources().getColor(R.color.ui2_text_333333));
			btn_progress.setText("保存");
			templateAdapt.setSaveMode(true);
			templateAdapt.setEditable(true);
			
			relative_add.setVisibility(View.VISIBLE);
			// Long-click handling is attached only when entering edit mode or after a selection;
			// load and save responses remove it.
			layout_ptoducts_listview.setOnItemLongClickListener(new RadicalItemLongClickListener(this,null)); 
            layout_ptoducts_listview.setAdapter(templateAdapt);
		}  
	}
   
	public void onDetach() {
		super.onDetach();
	}

	public void onDestroyView() {
		super.onDestroyView();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Matched in onActivityResult to recognise the selector's reply.
	 */
	public static final int selectProductors_RequstCode = 0x79;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == selectProductors_RequstCode) {
			// Only a null intent is ignored; resultCode is not checked, so any returned intent
			// replaces the list.
			if (data != null) {
				layout_add_product.setVisibility(View.GONE);
				TreasureSelectAllProductsHelper info = (TreasureSelectAllProductsHelper) data
						.getSerializableExtra("TreasurePredictionFragment_RESULT_PARAMS");
				List<InvestTemplateProductEntity> tempLists  = toTemplateEntities(info); 
				listsEntities.clear();
				listsEntities.addAll(tempLists);
				templateAdapt.setEditable(true);
				btn_progress.setTextColor(getResources().getColor(R.color.ui2_text_333333));
				// The label shows the adapter's total, e.g. computeTotal() returning 60 gives
				// "60%", which getSaveState maps to Update.
				btn_progress.setText(templateAdapt.computeTotal()+"%");
			    layout_ptoducts_listview.setOnItemLongClickListener(new RadicalItemLongClickListener(this,null)); 
			    layout_ptoducts_listview.setAdapter(templateAdapt);
			}
		}
	}

	private void openProductSelector() {
		Intent intent = new Intent(getActivity(), TreasureSelectAllProductsActivity.class);
		// The current entries go to the selector so it can start from them.
		TreasureSelectAllProductsHelper tsh = toSelectHelper(listsEntities); 
		intent.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_2",tsh);
		startActivityForResult(intent, selectProductors_RequstCode);
	}
	
	/**
	 * Fund entries come first, then bank entries, each in HashMap key order rather than selection
	 * order; bank entries get "BP" as product and asset type, which toSelectHelper uses to route
	 * them back to the bank map.
	 */
	private List<InvestTemplateProductEntity> toTemplateEntities(
			TreasureSelectAllProductsHelper info){
		List<InvestTemplateProductEntity> xx = new ArrayList<InvestTemplateProductEntity>();

		// Both maps are iterated without null checks, so the returned helper must carry them.
		HashMap<Long, ProductInfoEntity> listItemProductStatus  = info.oroductInfoItemStatus; 
		HashMap<Long, BankProductInfoEntity> listItemBankStatus = info.bankInfoItemStatus; 

		for(Long pid : listItemProductStatus.keySet()){
			InvestTemplateProductEntity lp = new InvestTemplateProductEntity();
			ProductInfoEntity product = listItemProductStatus.get(pid); 
            lp.id = product.id;
            lp.riskProfileName = InvestTemplateType;
			lp.productId=product.awbFundID;
			lp.productName = product.fundName;
			lp.productType = product.productType; 
			lp.assetType = product.assetType;
			lp.productTypeName = product.assetTypeName;
			// Fund entries fill productTypeName, while bank entries below fill assetTypeName
			// instead.
			lp.weight = product.weight;
			
			xx.add(lp);
		}

		for(Long pid : listItemBankStatus.keySet()){
			InvestTemplateProductEntity lp = new InvestTemplateProductEntity();
			BankProductInfoEntity bprod = listItemBankStatus.get(pid); 

            lp.id = bprod.id;
            lp.riskProfileName = InvestTemplateType;
			lp.productId=bprod.awbBankProductId;
			lp.productName = bprod.productName;
			lp.productType = "BP";
			lp.assetType = "BP";
			lp.assetTypeName = bprod.profitabilityTypeName;
			lp.weight = bprod.weight;	
			lp.productTerm=bprod.productTerm;

			xx.add(lp);
		}
		return xx;
	}
	

	/**
	 * Inverse of toTemplateEntities: entities whose productType is "BP" go to the bank map, and
	 * all others go to the fund map. Both maps are keyed by id, so two entries with the same id
	 * collapse to the last one.
	 */
	private  TreasureSelectAllProductsHelper toSelectHelper(List<InvestTemplateProductEntity> listsEntities){

		TreasureSelectAllProductsHelper rt = new TreasureSelectAllProductsHelper();
		for(int i=0;i<listsEntities.size();i++){
			if(listsEntities.get(i).getProductType().equals("BP")){
				BankProductInfoEntity netmodel =new BankProductInfoEntity();
				netmodel.id = listsEntities.get(i).getId();
				netmodel.productName = listsEntities.get(i).getProductName();
	            // The bank name is filled with the product name because the template entity holds
	            // no separate bank name.
	            netmodel.bankName =  listsEntities.get(i).getProductName();
	            netmodel.awbBankProductId = listsEntities.get(i).getProductId();
	            netmodel.productType = listsEntities.get(i).getProductType();
	            netmodel.productTerm = listsEntities.get(i).getProductTerm();
	            netmodel.weight = listsEntities.get(i).getWeight();
	            netmodel.isAccountProduct = true;
	            rt.bankInfoItemStatus.put(netmodel.id, netmodel);
			}else{
				ProductInfoEntity netmodel =new ProductInfoEntity();
				netmodel.id = listsEntities.get(i).getId();
	            netmodel.fundName = listsEntities.get(i).getProductName();
	            netmodel.productType = listsEntities.get(i).getProductType();
	            netmodel.yearReturn = listsEntities.get(i).getAnnualRate();
	            netmodel.assetType = listsEntities.get(i).getAssetType();
	            netmodel.awbFundID = listsEntities.get(i).getProductId();
	            netmodel.weight = listsEntities.get(i).getWeight();
	            netmodel.isAccountProduct = true;
	            rt.oroductInfoItemStatus.put(netmodel.id, netmodel);
			}
		}
		return rt;
	}

    @Override
    public String getTemplateType() {
        return InvestTemplateType;
    }

    /**
     * "编辑" maps to Old, "保存" to Save, and any other text, such as the percentage shown after a
     * selection, to Update.
     */
    @Override
    public FuctionInvestTemplateProtectedActivity.SaveState getSaveState() {
        if (btn_progress.getText().toString().equals("编辑")) {
            return FuctionInvestTemplateProtectedActivity.SaveState.Old;
        }
        else if (btn_progress.getText().toString()
                .equals("保存"))
        {
            return FuctionInvestTemplateProtectedActivity.SaveState.Save;
        }

        return FuctionInvestTemplateProtectedActivity.SaveState.Update;
    }

    /**
     * Simulates a click on btn_progress, so it runs toggleEditMode: it saves when the label is
     * "保存" and enters edit mode when it is "编辑".
     */
    @Override
    public void reset() {
        onClick(btn_progress);
    }
    
	/**
	 * Static so the adapter's anonymous callback can set the private flag; returns the value it
	 * was given.
	 */
	public static boolean setIschage(FuctionInvestTemplateRadicalFragment target,
			boolean ischage) {
		target.ischage = ischage;
		return ischage;
	}

}
