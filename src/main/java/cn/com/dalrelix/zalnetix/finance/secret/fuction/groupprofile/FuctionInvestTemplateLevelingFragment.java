/*
 * Shows, edits and saves the product list of an investment template for the fixed risk profile
 * InvestTemplateType. Once the view exists, initViews wires the clicks, binds
 * ProductTemplateAdapter to listsEntities and requests the saved rows, and onResponse fills the
 * list and switches to read mode. The text of btn_progress is the mode state that toggleEditMode,
 * getSaveState and reset branch on: "编辑" means read-only, "保存" means editing, and a percentage
 * shows after products are picked. Products are picked in TreasureSelectAllProductsActivity: the
 * rows go out as a TreasureSelectAllProductsHelper and come back as entities in onActivityResult.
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

import unnamed.LevelingItemLongClickListener;
import unnamed.ProductTemplateAdapter;
import unnamed.SaveStateSource;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionInvestTemplateLevelingFragment extends FinanceSecretFragment implements View.OnClickListener,SaveStateSource{
	/**
	 * Sent as riskProfile in both the load and the save request, written into every entity built
	 * from a selector result, and returned by getRiskProfileName.
	 */
	public final static String InvestTemplateType="稳健型";
	public static final int requestSetClinet=1253;
	/**
	 * Request code for the product selector; onActivityResult acts only on results carrying this
	 * code.
	 */
	public static final int selectProductors_RequstCode=121;
	@InV(name="layout_add_product")
	public LinearLayout layout_add_product;
	
	@InV(name="btn_progress") //保存  编辑按钮
	public TextView btn_progress;
	@InV(name="seekbar")  //进度条
	public SeekBar seekbar;
	@InV(name="layout_ptoducts_listview")
	LinearListView layout_ptoducts_listview;
	/**
	 * Only ever changed in place with clear and addAll and never reassigned, so it stays the list
	 * instance handed to the adapter in initViews.
	 */
	public List<InvestTemplateProductEntity>  listsEntities=new ArrayList<InvestTemplateProductEntity>();
	public ProductTemplateAdapter templateAdapt;
	
	@InV(name="btn_select_product")
	Button btn_select_product;
	@InV(name="relative_add")
	RelativeLayout relative_add;
	@InV(name="imag_add")
	ImageView imag_add;

	/**
	 * Static entry point used by the weights listener class to write the private flag; returns the
	 * value it stored.
	 */
	public static boolean setIschage(FuctionInvestTemplateLevelingFragment fragment, boolean ischage) {
		fragment.ischage = ischage;
		return ischage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_part_invest_product_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews dereferences the @InV fields, so it runs only after the injector has been
		// given this view.
		ViewInjector2.getInstance().inject(this, view,R.id.class);
		initViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void initViews(View root){
		btn_progress.setOnClickListener(this);
		btn_select_product.setOnClickListener(this);
		imag_add.setOnClickListener(this);
		// The adapter gets the mode button, the seek bar and a listener that writes ischage
		// whenever weights change.
		templateAdapt=new ProductTemplateAdapter(getActivity(), listsEntities,btn_progress,seekbar,new FuctionInvestTemplateLevelingFragment$WeightsChangeListener(this));
		layout_ptoducts_listview.setAdapter(templateAdapt);	
		// Fires the load request once per view creation; the rows arrive later through onResponse.
		loadTemplateProducts();
	}

	/**
	 * Written by the weights listener and set back to false after a successful load, when the rows
	 * match what the server returned.
	 */
	private boolean ischage=false;
	
	/**
	 * Returns without sending anything when no user is logged in. Otherwise it sends userId,
	 * userType and the risk profile with the app fingerprint as the request code, and passes this
	 * fragment to the receiver.
	 */
	private synchronized void loadTemplateProducts() {
		   UserModel currentUser=FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
			if(currentUser==null)
			{
				return;
			}
			Long userId=currentUser.getId();
			String userType=ViewHelper.getRegisterTypeLabel();
			CommonSender sender = new CommonSender();
			sender.setParam("userId", userId);
			sender.setParam("userType", userType);
			sender.setParam("riskProfile", InvestTemplateType);
			String fingerPrint = RootApplication.getFingerPrint();
			BeanLoginedRequest request = new BeanLoginedRequest(sender);
			request.code=fingerPrint;
			new GetInvestTemplateProductNetRecevier().netGetIndividualModelPortfolio(rootActivity, request,FuctionInvestTemplateLevelingFragment.this);
			}

	/**
	 * Builds the same parameters as loadTemplateProducts plus the products under "product"; the UI
	 * changes only once the success response arrives.
	 */
	private synchronized void saveTemplateProducts(List<InvestTemplateProductEntity> listsEntities) {
		UserModel currentUser=FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(currentUser==null)
		{
			return;
		}
		Long userId=currentUser.getId();
		String userType=ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.setParam("userId", userId);
		sender.setParam("userType", userType);
		sender.setParam("riskProfile", InvestTemplateType);
		sender.setParam("product", listsEntities);
		String fingerPrint = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(sender);
		request.code=fingerPrint;
		new SaveInvestTemplateProductNetRecevier().netPostAddIndividualModel(rootActivity, request,FuctionInvestTemplateLevelingFragment.this);
		}
	
	@Override
	public <T> void onResponse(int flag, String message, T result) {
		super.onResponse(flag, message, result);
		// The two requests are told apart by their receiver flags.
		if (flag == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
			GetInvestTemplateProductNetRecevier getInvestTemplateProductNetRecevier = (GetInvestTemplateProductNetRecevier) result;
			// A null or empty reply shows the add-product prompt only when the adapter has no
			// rows, so rows already picked stay on screen.
			if(getInvestTemplateProductNetRecevier != null && getInvestTemplateProductNetRecevier.datas.size()>0){
				layout_add_product.setVisibility(View.GONE);
				// Replaces the current rows, so a second successful load shows each row once.
				listsEntities.clear();
				listsEntities.addAll(getInvestTemplateProductNetRecevier.datas);
				// Setting the label to "编辑" is what puts the fragment into read mode for
				// toggleEditMode and getSaveState.
				btn_progress.setText("编辑");
				btn_progress.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
				relative_add.setVisibility(View.GONE);
				layout_ptoducts_listview.setClickable(false);
				layout_ptoducts_listview.setOnItemLongClickListener(null);
				layout_ptoducts_listview.setAdapter(templateAdapt);
				templateAdapt.setEditable(false);
				ischage = false;
			}else{
				if(templateAdapt.getCount()<=0)
					layout_add_product.setVisibility(View.VISIBLE);
			}
		} 
		else if (flag == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_success));
			btn_progress.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
			btn_progress.setText("编辑");
			seekbar.setProgress(0);
			templateAdapt.setSaveMode(false);
			templateAdapt.setEditable(false);
			relative_add.setVisibility(View.GONE);
			layout_ptoducts_listview.setClickable(false);
			layout_ptoducts_listview.setOnItemLongClickListener(null);
			layout_ptoducts_listview.setAdapter(templateAdapt);
		} 
	}
	@Override
	public void onErrorResponse(int flag, String message, VolleyError result) {
		super.onErrorResponse(flag, message, result);
		// Errors only raise a toast and leave the mode unchanged, so after a failed save the label
		// is still "保存" and the next click sends the save again.
		if (flag == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_get_fial));
		} else if (flag == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_fial));
		}
	
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Runs for every click, including the one that reset() makes.
		ViewHelper.disableBriefly(v);
		// The image and the button both open the same product selector.
		if(id == R.id.imag_add){
			openProductSelector();
			
		}
		else if(id == R.id.btn_select_product){//添加产品
			openProductSelector();
		}
		else if(id == R.id.btn_progress){
			toggleEditMode();
		}
		
	}
	
	/**
	 * Chooses its action by the button label. With "保存" it posts the adapter's weighted products
	 * and leaves the label unchanged until the save succeeds. With "编辑" it enters edit mode,
	 * showing the add area and enabling long-click on rows. Any other text, such as a percentage
	 * set by onActivityResult, matches neither branch, so the click does nothing.
	 */
	private void toggleEditMode() {
		if (this.btn_progress.getText().equals("保存")) {
				List<InvestTemplateProductEntity> weightedProducts = this.templateAdapt.collectWeightedProducts();
				this.saveTemplateProducts(weightedProducts);
		} else if (this.btn_progress.getText().equals("编辑")) {
			this.btn_progress.setTextColor(this.getResources().getColor(R.color.ui2_text_333333));
			this.btn_progress.setText("保存");
			this.templateAdapt.setSaveMode(true);
			this.templateAdapt.setEditable(true);
			this.relative_add.setVisibility(View.VISIBLE);
			this.layout_ptoducts_listview.setOnItemLongClickListener(new LevelingItemLongClickListener(this,null));
			this.layout_ptoducts_listview.setAdapter(this.templateAdapt);
		}
	}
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any non-null data returned for the selector's request code
		// is applied.
		if(requestCode==selectProductors_RequstCode&&data!=null){
			layout_add_product.setVisibility(View.GONE);
			TreasureSelectAllProductsHelper helper=(TreasureSelectAllProductsHelper)data.getSerializableExtra("TreasurePredictionFragment_RESULT_PARAMS");
			List<InvestTemplateProductEntity>  entities= convertHelperToEntities(helper);
			// The selection replaces every current row instead of being merged with them.
			listsEntities.clear();
			listsEntities.addAll(entities);
			this.templateAdapt.setEditable(true);
			this.btn_progress.setTextColor(this.getResources().getColor(R.color.ui2_text_333333));
			// The label becomes the adapter's total followed by "%". That text is neither "编辑" nor
			// "保存", so getSaveState reports Update and toggleEditMode ignores clicks.
			this.btn_progress.setText(this.templateAdapt.computeTotal()+"%");
			this.layout_ptoducts_listview.setOnItemLongClickListener(new LevelingItemLongClickListener(this,null));
			this.layout_ptoducts_listview.setAdapter(this.templateAdapt);	
		}
	}
	private void openProductSelector() {
		Intent intent= new Intent(getActivity(),TreasureSelectAllProductsActivity.class);
		 // The current rows go out under one extra key, and onActivityResult reads the answer
		 // under a different key.
		 intent.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_2",convertEntitiesToHelper(listsEntities));
		startActivityForResult(intent,selectProductors_RequstCode);
	}
	
	/**
	 * Adds the fund entries first and the bank entries after them, each group in HashMap key
	 * order, so the order within a group is not fixed. For a helper holding two funds and one bank
	 * product, this gives three entities and the last one is "BP". Bank entries fill
	 * assetTypeName, while fund entries fill productTypeName.
	 */
	private List<InvestTemplateProductEntity>  convertHelperToEntities(TreasureSelectAllProductsHelper helper){
		List<InvestTemplateProductEntity> lists=new ArrayList<InvestTemplateProductEntity>();
		InvestTemplateProductEntity  entity ;
		HashMap<Long,ProductInfoEntity>  oroductInfoItemStatus=helper.oroductInfoItemStatus;
		HashMap<Long,BankProductInfoEntity> bankInfoItemStatus=helper.bankInfoItemStatus;
		
		for(Long id:oroductInfoItemStatus.keySet()){
			entity=new InvestTemplateProductEntity();
			ProductInfoEntity productInfoEntity=oroductInfoItemStatus.get(id);
			entity.id=productInfoEntity.id;
			entity.riskProfileName=InvestTemplateType;
			entity.productId=productInfoEntity.awbFundID;
			entity.productName=productInfoEntity.fundName;
			entity.productType=productInfoEntity.productType;
			entity.assetType=productInfoEntity.assetType;
			entity.productTypeName=productInfoEntity.assetTypeName;
			entity.weight=productInfoEntity.weight;
			lists.add(entity);
		}	  
			
		for(Long id:bankInfoItemStatus.keySet()){
			entity=new InvestTemplateProductEntity();
			BankProductInfoEntity bankInfoEntity=bankInfoItemStatus.get(id);
			entity.id=bankInfoEntity.id;
			entity.riskProfileName=InvestTemplateType;
			entity.productId=bankInfoEntity.awbBankProductId;
			entity.productName=bankInfoEntity.productName;
			// "BP" is the marker convertEntitiesToHelper tests to put an entry back into
			// bankInfoItemStatus, so a round trip keeps each product's kind.
			entity.productType="BP";
			entity.assetType="BP";
			entity.assetTypeName=bankInfoEntity.profitabilityTypeName;
			entity.weight=bankInfoEntity.weight;
			entity.productTerm=bankInfoEntity.productTerm;
			lists.add(entity);
		}
		
		return lists;
	}
	
	/**
	 * entities转换为helper
	 * @param entities
	 * @return Helper
	 */
	private TreasureSelectAllProductsHelper convertEntitiesToHelper(
			List<InvestTemplateProductEntity> entities) {
		// Routes each entity by productType: "BP" goes to the bank map and anything else to the
		// fund map. Both maps are keyed by id, so a later entity with the same id replaces an
		// earlier one.
		TreasureSelectAllProductsHelper helper=new TreasureSelectAllProductsHelper();
		for(int i=0;i<entities.size();i++)
		{
			if(entities.get(i).getProductType().equals("BP"))
			{
			   BankProductInfoEntity bankEntity=new BankProductInfoEntity();
			   bankEntity.id=entities.get(i).getId();
			   bankEntity.productName=entities.get(i).getProductName();
			   bankEntity.bankName=entities.get(i).getProductName();
			   bankEntity.awbBankProductId=entities.get(i).getProductId();
			   bankEntity.productType=entities.get(i).getProductType();
			   bankEntity.productTerm=entities.get(i).getProductTerm();
			   bankEntity.weight=entities.get(i).getWeight();
			   bankEntity.isAccountProduct=true;
			   helper.bankInfoItemStatus.put(bankEntity.id, bankEntity);
			}
			else
			{
			  ProductInfoEntity productinfoEntity=new ProductInfoEntity();
			  productinfoEntity.id=entities.get(i).getId();
			  productinfoEntity.fundName=entities.get(i).getProductName();
			  productinfoEntity.productType=entities.get(i).getProductType();
			  productinfoEntity.yearReturn=entities.get(i).getAnnualRate();
			  productinfoEntity.assetType=entities.get(i).getAssetType();
			  productinfoEntity.awbFundID=entities.get(i).getProductId();
			  productinfoEntity.weight=entities.get(i).getWeight();
			  productinfoEntity.isAccountProduct=true;
			  helper.oroductInfoItemStatus.put(productinfoEntity.id, productinfoEntity);
			}
		}
		return helper;
	}

	@Override
	public FuctionInvestTemplateProtectedActivity.SaveState getSaveState() {
		// "编辑" maps to Old and "保存" maps to Save. Any other text, such as the "%" total shown
		// after picking products, maps to Update.
		if(btn_progress.getText().toString().equals("编辑")){
			return FuctionInvestTemplateProtectedActivity.SaveState.Old;
		}else if(btn_progress.getText().toString().equals("保存")){
			return FuctionInvestTemplateProtectedActivity.SaveState.Save;
		}else return FuctionInvestTemplateProtectedActivity.SaveState.Update;
		
	}

	@Override
	public void reset() {
		// Acts as a click on the mode button, so what it does depends on the label: with "保存" it
		// resends the save, with "编辑" it enters edit mode, and with a percentage it does nothing.
		onClick(btn_progress);
	}
	@Override
	public String getRiskProfileName() {
		// Always returns the same fixed profile that the requests send.
		return InvestTemplateType;
	}
}
