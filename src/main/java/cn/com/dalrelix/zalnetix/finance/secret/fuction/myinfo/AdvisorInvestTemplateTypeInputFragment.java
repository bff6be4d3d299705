/*
 * Edits the list of template products for one risk profile, which arrives as a Serializable
 * argument. On view creation it asks the server for that profile's products; a non-empty answer
 * fills listsEntities, the list shared with the adapter, and puts the screen in Update mode. The
 * edit button, or the adapter reporting a new percentage, switches to Save mode. Pressing the
 * button again in Save mode checks the total and posts the list, and a successful save broadcasts
 * an event and closes the activity. Products picked in a selector activity are merged into the
 * list, and back asks for confirmation only in Save mode.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeAdvisorInvestTempRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.DialogHelper;
import unnamed.InputTemplateAdapter;
import unnamed.KeyboardUtils;
import unnamed.OnPercentChangeListener;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 设置传入参数 RiskProfileType 
 *
 */

public class AdvisorInvestTemplateTypeInputFragment extends FinanceSecretFragment
		implements View.OnClickListener, OnPercentChangeListener{

	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	
	@InV(name = "profile_ok", on = true)
	TextView profile_ok;
	
	@InV(name = "imag_add", on = true)
	ImageView imag_add;
	
	@InV(name = "btn_select_product", on = true)
	Button btn_select_product;
	
	@InV(name = "title")
	TextView title;

	@InV(name = "layout_add_product")
	LinearLayout layout_add_product;
	
	@InV(name = "add_product_layout")
    RelativeLayout add_product_layout;
	
	@InV(name = "layout_ptoducts_listview")
    LinearListView layout_ptoducts_listview;
	
	/**
	 * Set once in initViews from the arguments. Every request and every entity built from a
	 * selector result takes its risk profile from here.
	 */
	RiskProfileType currentRiskProfileType = null;
	InputTemplateAdapter templateAdapt = null;
	/**
	 * Argument key. The caller must store a RiskProfileType under it, or initViews throws.
	 */
	public static final String NESSARY_PRAMAS = "AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS";
	/**
	 * Matched in onActivityResult to recognise the product selector's result.
	 */
	public static final int selectProductors_RequstCode = 121;	//请求码
	/**
	 * The same instance is handed to the adapter. It is only changed in place with clear and
	 * addAll and never reassigned.
	 */
	List<InvestTemplateProductEntity> listsEntities = new ArrayList<InvestTemplateProductEntity>();
	
	/**
	 * Starts in Update, but the mode button stays hidden until a response with data or a local
	 * edit calls setUpdateMode or setSaveMode.
	 */
	AdvisorInvestTemplateTypeInputFragment$SaveState currentSaveState = AdvisorInvestTemplateTypeInputFragment$SaveState.Update;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_root_invest_template_type, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection has to run before initViews, because initViews uses the injected views
		// straight away.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	private void initViews() {

		RiskProfileType riskProfileType = (RiskProfileType)getArguments().getSerializable(NESSARY_PRAMAS);
		// A missing argument is treated as a programming error and stops the screen with an Error
		// rather than showing an empty list.
		if (riskProfileType == null) {
			throw new IllegalAccessError("此处不可接近，RiskProfileType类型不能为空");
		}
		currentRiskProfileType = riskProfileType;
		title.setText(riskProfileType.getDescrible());
		// The mode button and the add area start hidden; they only appear once data arrives or the
		// list is edited.
		profile_ok.setVisibility(ViewStub.GONE);
		add_product_layout.setVisibility(ViewStub.INVISIBLE);
		// The fragment is passed to the adapter as its first argument, next to the shared list.
		templateAdapt = new InputTemplateAdapter(this, rootActivity, listsEntities);
		layout_ptoducts_listview.setAdapter(templateAdapt);

		// Loading starts as soon as the views exist; its outcome arrives in onResponse or
		// onErrorResponse.
		requestTemplateProducts();
	}
	
	
	/**
	 * 请求当前风险类型下的模板产品
	 */
	private synchronized void requestTemplateProducts(){
		UserModel userModel =FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
 		// Without a logged-in user no request is sent and no callback fires, so the list stays
 		// empty and no empty view is attached.
 		if (userModel == null) {
 			return;
 		}
 		Long currentUserId = userModel.getId();
 		String currentUserType = ViewHelper.getRegisterTypeLabel();
		
		CommonSender sender = new CommonSender();
		sender.setParam("userId"/*投资人or理财师id*/, currentUserId);
		sender.setParam("userType", currentUserType);
		sender.setParam("riskProfile"/*风险类型*/, currentRiskProfileType.getDescrible());
		
		sender.setParam("recordNum"/*分页控件属性，每页数据条数*/, 0);
		sender.setParam("startNum"/*分页控件属性，所查询数据的起始位置*/, 0);
		
		// The device fingerprint goes into the request's code field next to the parameters.
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = code;
		
		GetInvestTemplateProductNetRecevier netRecevier = new GetInvestTemplateProductNetRecevier();
		// The fragment is passed as the callback, so the outcome returns tagged with
		// requestGetIndividualModelPortfolio.
		netRecevier.netGetIndividualModelPortfolio(rootActivity, request, this);
	}
	
	/**
	 * 保存当前风险类型下的模板产品
	 * @param list
	 */
	private synchronized void saveTemplateProducts(List<InvestTemplateProductEntity> list){
		UserModel userModel =FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
 		if (userModel == null) {
 			return;
 		}
 		Long currentUserId = userModel.getId();
 		String currentUserType = ViewHelper.getRegisterTypeLabel();
		
		CommonSender sender = new CommonSender();
		sender.setParam("userId"/*投资人or理财师id*/, currentUserId);
		sender.setParam("userType", currentUserType);
		sender.setParam("riskProfile"/*风险类型*/, currentRiskProfileType.getDescrible());
		// The list goes out exactly as doSave left it, after null weights have been replaced with
		// 0.0.
		sender.setParam("product", list);
		
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = code;
		
		SaveInvestTemplateProductNetRecevier netRecevier = new SaveInvestTemplateProductNetRecevier();
		netRecevier.netPostAddIndividualModel(rootActivity, request, this);
	}

	@Override
	public <T> void onResponse(int tag, String response, T datas) {
		super.onResponse(tag, response, datas);
		// Both the tag and the runtime type of datas are checked before the cast.
		if (tag == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio && datas instanceof GetInvestTemplateProductNetRecevier ) {
			GetInvestTemplateProductNetRecevier reci = (GetInvestTemplateProductNetRecevier)datas;
			// An empty answer changes neither the list nor the mode, so the button stays hidden
			// and only the empty view shows below.
			if (reci != null && reci.datas.size() > 0) {

				listsEntities.clear();
				// The adapter's template view collection is cleared together with the entities, so
				// both start from the same empty state before the refill.
				templateAdapt.getTemplateViews().clear();

				listsEntities.addAll( reci.datas );
				setUpdateMode();
				
				templateAdapt.notifyDataSetChanged();
			}
			// The empty view is attached only after loading finishes, so the add-product prompt
			// shows up only once an empty result is known.
			layout_ptoducts_listview.setEmptyView(layout_add_product);
		}else if(tag == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel ){
			// After a successful save, other screens are told through the root event, and the
			// activity closes without waiting for user input.
			RootApplication.getRootApplication().sendRootEvent(new ChangeAdvisorInvestTempRootEvent());
			setUpdateMode();
			rootActivity.finish();
		}
	}

	@Override
	public void onPause() {
		//隐藏软件盘
		try {
			// Any failure while hiding the keyboard is ignored, so pausing always reaches
			// super.onPause.
			if (templateAdapt.getFocusedEditText() != null) {
				KeyboardUtils.hideKeyboardForView(templateAdapt.getFocusedEditText(), rootActivity);
			}
		} catch (Throwable e) {}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Makes the list focusable each time the screen resumes.
		layout_ptoducts_listview.setFocusable(true);
		layout_ptoducts_listview.setFocusableInTouchMode(true);
	}

	/**
	 * Enters edit mode and shows the running total on the button; for example, a total of 80 gives
	 * "保存(80%)".
	 */
	private void setSaveMode(int total){
		currentSaveState = AdvisorInvestTemplateTypeInputFragment$SaveState.Save;
		profile_ok.setVisibility(ViewStub.VISIBLE);
		templateAdapt.setDeleteMode(true);
		profile_ok.setText("保存("+total+"%)");
		add_product_layout.setVisibility(ViewStub.VISIBLE);
	}
	
	/**
	 * Leaves edit mode: turns off delete mode, labels the button "编辑" and hides the add area
	 * again.
	 */
	private void setUpdateMode(){
		currentSaveState = AdvisorInvestTemplateTypeInputFragment$SaveState.Update;
		profile_ok.setVisibility(ViewStub.VISIBLE);
		templateAdapt.setDeleteMode(false);
		profile_ok.setText("编辑");
		add_product_layout.setVisibility(ViewStub.INVISIBLE);
	}
	
	@Override
	public void onErrorResponse(int tag, String message, VolleyError error) {
		super.onErrorResponse(tag, message, error);
		// Each request shows its own failure toast. In both cases the empty view is attached
		// afterwards, so the add prompt can still appear.
		if (tag == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_get_fial) );
		}else if(tag == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel){
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_fial) );
		}
		
		layout_ptoducts_listview.setEmptyView(layout_add_product);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code and a non-null intent are checked, not resultCode. The helper
		// holds the full selection, not only the additions.
		if (requestCode == selectProductors_RequstCode && data != null) {
			TreasureSelectAllProductsHelper helper = (TreasureSelectAllProductsHelper) data
					.getSerializableExtra("TreasurePredictionFragment_RESULT_PARAMS");
			layout_add_product.setVisibility(ViewStub.GONE);

			// Merges the selection into the current list. For example, old [A, B, C] with
			// selection {B, C, D} becomes [B, C, D], where B and C keep their old objects and
			// weights.
			List<InvestTemplateProductEntity> list = toTemplateEntities(helper);
			listsEntities.clear();
			templateAdapt.getTemplateViews().clear();

			listsEntities.addAll(list);
			templateAdapt.setDeleteMode(true);
			templateAdapt.notifyDataSetChanged();
			layout_ptoducts_listview.setEmptyView(layout_add_product);
			// Any selector result moves the screen into Save mode, with the total recomputed from
			// the merged rows.
			setSaveMode( templateAdapt.getTotalPercent() );
		}
	}

	@Override
	public void onClick(View v) {
		// The tapped view is disabled for one second, which blocks repeated taps while the delayed
		// actions below are pending.
		ViewHelper.disableForMillis(v, 1000);
		int resId = v.getId();
		if (resId == R.id.profole_return) {
			
			try {
				if (templateAdapt.getFocusedEditText() != null) {
					KeyboardUtils.hideKeyboardForView(templateAdapt.getFocusedEditText(), rootActivity);
				}
			} catch (Throwable e) {}

			// Back runs after 300 ms, once the keyboard hide has had time to take effect.
			profole_return.postDelayed(new AdvisorInvestTemplateTypeInputFragment$BackRunnable(this), 300);
			
		}else if (resId == R.id.imag_add || resId == R.id.btn_select_product) {

			openProductSelector();

		}else if (resId == R.id.profile_ok) {//保存|编辑

			if (templateAdapt.getFocusedEditText() != null) {
				KeyboardUtils.hideKeyboardForView(templateAdapt.getFocusedEditText(), rootActivity);
			}

			//给个足够的时间关闭软键盘
			profole_return.postDelayed(new AdvisorInvestTemplateTypeInputFragment$SaveRunnable(this), 200);
		}
	}
	
	/**
	 * The same button toggles between modes. In Update it only enters edit mode; in Save it
	 * validates the list and sends it.
	 */
	final void doSave(){
		if (currentSaveState == AdvisorInvestTemplateTypeInputFragment$SaveState.Update) {
			
			setSaveMode( templateAdapt.getTotalPercent() );
			templateAdapt.notifyDataSetChanged();
			
		}else if(currentSaveState == AdvisorInvestTemplateTypeInputFragment$SaveState.Save){
			
			int totalPer = templateAdapt.getTotalPercent();
			// Only totals above 100 are rejected here. For example, 120 shows a toast and stays in
			// Save mode, while 90 or 100 goes on to be sent.
			if (totalPer > 100) {
				toast(rootActivity, "投资组合之和比例为"+totalPer+"%，请调整到100%。");
				return;
			}
			
			// Rows with no weight entered are sent with 0.0 rather than null.
			for (int i = 0; i < listsEntities.size(); i++) {
				if (listsEntities.get(i).weight == null) {
					listsEntities.get(i).weight = Double.valueOf(0.0);
				}
			}
			saveTemplateProducts(listsEntities);
		}
	}
	
	
	
	private void openProductSelector() {
		Intent intent = new Intent(getActivity(),
				TreasureSelectAllProductsActivity.class);
		// The current rows go to the selector as its preselection, and option 1 tells it which
		// product source to use.
		intent.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_2", toSelectHelper(listsEntities));
		intent.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_1", SelectProductResourceType.AdvisorInvestTemplateProduct );
		startActivityForResult(intent,
				selectProductors_RequstCode);
	}
	
	/**
	 * Converts template rows back into the selector's two maps, keyed by row id. BP rows become
	 * bank entries marked as account products, MF rows become fund entries, and rows of any other
	 * type are skipped.
	 */
	private TreasureSelectAllProductsHelper toSelectHelper(List<InvestTemplateProductEntity> list){
		TreasureSelectAllProductsHelper selectProductsHelper = new TreasureSelectAllProductsHelper();
		
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getProductType().equals(ProductType.BP.getType())) {

				BankProductInfoEntity bankProductInfoEntity = new BankProductInfoEntity();
				bankProductInfoEntity.id = list.get(i).id;
				bankProductInfoEntity.awbBankProductId = list.get(i).productId;
				bankProductInfoEntity.productName = list.get(i).productName;
				bankProductInfoEntity.weight = list.get(i).weight;
				bankProductInfoEntity.productType = list.get(i).productType;
				bankProductInfoEntity.annualRate = list.get(i).annualRate;
				bankProductInfoEntity.productTerm = list.get(i).productTerm;

				bankProductInfoEntity.isAccountProduct = true;
				selectProductsHelper.bankInfoItemStatus.put(bankProductInfoEntity.id, bankProductInfoEntity);
				
			} else if (list.get(i).getProductType().equals(ProductType.MF.getType())) {

				ProductInfoEntity productInfoEntity = new ProductInfoEntity();
				productInfoEntity.productType = list.get(i).productType;
				productInfoEntity.id = list.get(i).id;
				productInfoEntity.awbFundID = list.get(i).productId;
				productInfoEntity.fundName = list.get(i).productName;
				productInfoEntity.weight = list.get(i).weight;
				productInfoEntity.productType = list.get(i).productType;
				productInfoEntity.yearReturn = list.get(i).annualRate;
				productInfoEntity.assetType = list.get(i).assetType;
				productInfoEntity.assetTypeName = list.get(i).assetTypeName;

				// For "MM" assets the annual rate goes into value, which toTemplateEntities maps
				// back to annualRate. Other funds put it in return_3m, falling back to the row's
				// own return_3m when the rate is null.
				if ("MM".equals(list.get(i).assetType)) {
					productInfoEntity.value = list.get(i).annualRate;
				}else{
					if (list.get(i).annualRate != null) {
						productInfoEntity.return_3m = list.get(i).annualRate;
					}else{
						productInfoEntity.return_3m = list.get(i).return_3m;
					}
				}

				productInfoEntity.return_3m_text = list.get(i).return_3m_text;

				selectProductsHelper.oroductInfoItemStatus.put(
						productInfoEntity.id,
						productInfoEntity);
			}
		}
		
		return selectProductsHelper;
	}

	/**
	 * Funds are read first and then bank products, each in the HashMap's iteration order, which
	 * decides the order of newly added rows. Rows are matched to existing ones by productId only.
	 */
	private List<InvestTemplateProductEntity> toTemplateEntities(TreasureSelectAllProductsHelper helper){
		
		//方案1（将选择器中的数据直接封装到实体中）：
		List<InvestTemplateProductEntity> temEntities = new ArrayList<InvestTemplateProductEntity>();
		//选中的
		List<InvestTemplateProductEntity> inList = new ArrayList<InvestTemplateProductEntity>();
		HashMap<Long, ProductInfoEntity> oroductInfoItemStatus = helper.oroductInfoItemStatus;
		HashMap<Long, BankProductInfoEntity> bankInfoItemStatus = helper.bankInfoItemStatus;
		
		//基金
		Set<Long> keys1 = oroductInfoItemStatus.keySet();
		Iterator<Long> it1 = keys1.iterator();
		while ( it1.hasNext() ) {
			InvestTemplateProductEntity investTemplateProductEntity = new InvestTemplateProductEntity();
			ProductInfoEntity productInfoEntity =  oroductInfoItemStatus.get( it1.next() );
			investTemplateProductEntity.id = productInfoEntity.id;
			// Every converted row is stamped with the screen's risk profile type and description.
			investTemplateProductEntity.riskProfile = currentRiskProfileType.getType();
			investTemplateProductEntity.riskProfileName = currentRiskProfileType.getDescrible();
            investTemplateProductEntity.productId = productInfoEntity.awbFundID;
            investTemplateProductEntity.productName = productInfoEntity.fundName;
            investTemplateProductEntity.productType = ProductType.MF.getType();
            investTemplateProductEntity.assetType= productInfoEntity.assetType;
            //3月回报(基金)
            investTemplateProductEntity.return_3m = productInfoEntity.return_3m;
            //三月回报单位
            investTemplateProductEntity.return_3m_text = productInfoEntity.return_3m_text;
          //货币基金每万份收益
            investTemplateProductEntity.annualRate=productInfoEntity.value;
            //年化回报(货币基金)
            if(productInfoEntity.yearReturn!=null){
            	investTemplateProductEntity.return_3m = productInfoEntity.yearReturn;
                investTemplateProductEntity.return_3m_text = productInfoEntity.return_3m_text;
            }else{
            	investTemplateProductEntity.return_3m = productInfoEntity.return_3m;
                investTemplateProductEntity.return_3m_text = productInfoEntity.return_3m_text;
            }
            
            investTemplateProductEntity.weight = productInfoEntity.weight;
            
            inList.add(investTemplateProductEntity);
		}
		//银行
		Set<Long> keys2 = bankInfoItemStatus.keySet();
		Iterator<Long> it2 = keys2.iterator();
		while ( it2.hasNext() ) {
			InvestTemplateProductEntity investTemplateProductEntity = new InvestTemplateProductEntity();
			BankProductInfoEntity productInfoEntity =  bankInfoItemStatus.get( it2.next() );
			investTemplateProductEntity.id = productInfoEntity.id;
			investTemplateProductEntity.riskProfile = currentRiskProfileType.getType();
			investTemplateProductEntity.riskProfileName = currentRiskProfileType.getDescrible();
            investTemplateProductEntity.productId = productInfoEntity.awbBankProductId;
            investTemplateProductEntity.productName = productInfoEntity.productName;
            investTemplateProductEntity.productType = ProductType.BP.getType();
            investTemplateProductEntity.assetType= null;
            investTemplateProductEntity.assetTypeName = null;
            investTemplateProductEntity.weight = productInfoEntity.weight;
            investTemplateProductEntity.annualRate= productInfoEntity.annualRate;
            investTemplateProductEntity.productTerm= productInfoEntity.productTerm;
            inList.add(investTemplateProductEntity);
		}
		
		//主要目的是为了把原来不存在而新加入的加进来，且原来顺序不能变
		//1去除了的剔除
		for (int i = 0; i < listsEntities.size(); i++) {
			boolean contain = false;
			InvestTemplateProductEntity oldItem = listsEntities.get(i);
			for (int j = 0; j < inList.size(); j++) {
				InvestTemplateProductEntity inItem = inList.get(j);
				if (oldItem.getProductId().equals(inItem.getProductId())) {
					contain = true;
					break;
				}
			}
			
			if (contain) {
				//存在就保留
				temEntities.add(oldItem);
			}
		}
		//2新增加的追加
		for (int i = 0; i < inList.size(); i++) {
			InvestTemplateProductEntity inItem = inList.get(i);
			
			boolean contain = false;
			for (int j = 0; j < temEntities.size(); j++) {
				InvestTemplateProductEntity item = temEntities.get(j);
				if (item.getProductId().equals( inItem.getProductId() )) {
					contain = true;
				}
			}
			if (!contain) {
				temEntities.add(inItem);
			}
		}
		return temEntities;
	}

	/**
	 * 处理back键
	 */
	final void handleBack(){
		// In Update mode there are no unsaved edits, so back closes at once. In Save mode it asks
		// before discarding.
		if (currentSaveState == AdvisorInvestTemplateTypeInputFragment$SaveState.Update) {
			rootActivity.finish();
		}else if (currentSaveState == AdvisorInvestTemplateTypeInputFragment$SaveState.Save) {
			DialogHelper.showHintDialog(rootActivity, R.style.dialog_theme, "是否放弃本次编辑？", new AdvisorInvestTemplateTypeInputFragment$DiscardEditsListener(this), "确定", "取消");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPercentChange(int total) {
		setSaveMode(total);
	}
}
