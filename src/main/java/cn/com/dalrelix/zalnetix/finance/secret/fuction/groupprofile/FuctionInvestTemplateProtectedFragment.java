/*
 * Shows and edits the current user's product list and weights for the risk profile
 * InvestTemplateType. Once its views exist, it binds the widgets, wires templateAdapt to
 * listsEntities and asks the server for the saved list, which onResponse turns into read-only
 * mode. The text of btn_progress holds the mode: "编辑" is read-only, "保存" is editing, and a
 * percentage appears after a fresh selection. toggleEditMode and getSaveState both branch on that
 * text. Products are picked in a separate activity, and helperToEntities and entitiesToHelper
 * convert between listsEntities and that activity's helper object.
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
import java.util.Set;

import unnamed.ProductTemplateAdapter;
import unnamed.SaveStateSource;
import unnamed.ProtectedItemLongClickListener;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionInvestTemplateProtectedFragment extends FinanceSecretFragment implements View.OnClickListener, SaveStateSource{
	/**
	 * Sent as riskProfile in both the load and the save request, stamped on every entity built
	 * from a selection, and returned by getTemplateType.
	 */
	public static final String InvestTemplateType = "保本型";
	public static final int requestSetClinet = 1253;
	
	@InV(name="btn_progress")
	public TextView btn_progress;
	@InV(name="btn_select_product")
	Button btn_select_product;
	@InV(name="imag_add")
	ImageView imag_add;
	@InV(name="layout_add_product")
	public LinearLayout layout_add_product;
	@InV(name="seekbar")
	public SeekBar seekbar;
	@InV(name="relative_add")
	RelativeLayout relative_add;
	@InV(name="layout_ptoducts_listview")
	LinearListView layout_ptoducts_listview;
	public ProductTemplateAdapter templateAdapt;
	/**
	 * Shared with templateAdapt. Within this class it is only ever replaced whole, by clear then
	 * addAll, on a load or a selection.
	 */
	public List<InvestTemplateProductEntity> listsEntities = new ArrayList<>();
	/**
	 * The request code for the product selector. onActivityResult reacts only to this code.
	 */
	public static final int selectProductors_RequstCode = 121;

	// Lets the weight-change listener update the unsaved-change flag.
	public static boolean setIschage(FuctionInvestTemplateProtectedFragment fragment, boolean ischage) {
		fragment.ischage = ischage;
		return ischage;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_part_invest_product_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fills the @InV fields from the view by resource id. This must run before initViews,
		// which dereferences those fields.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews(view);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	private void initViews(View view) {
		btn_progress.setOnClickListener(this);
		btn_select_product.setOnClickListener(this);
		imag_add.setOnClickListener(this);
		// The adapter gets the list, btn_progress and the seekbar, and reports weight changes back
		// through the listener.
		templateAdapt = new ProductTemplateAdapter(getActivity(), listsEntities ,btn_progress, seekbar ,new FuctionInvestTemplateProtectedFragment$WeightsChangeListener(this) );
		layout_ptoducts_listview.setAdapter(templateAdapt);
		// Loading starts as soon as the views are wired, and the result comes back in onResponse.
		requestPortfolio();
	}
	private synchronized void requestPortfolio(){
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		// With no current user, no request is sent and no callback follows, so layout_add_product
		// is never switched on here.
		if (null == userModel) {
			return;
		}
		Long userId  =   userModel.getId();
		String userType  =   ViewHelper.getRegisterTypeLabel();
		CommonSender com  =  new  CommonSender();
		com.setParam("userId", userId);
		com.setParam("userType", userType);
		com.setParam("riskProfile", InvestTemplateType);
		// The device fingerprint goes in the request's code field, not among the params.
		String address = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> baseBeanRequest = new BeanLoginedRequest<>(com);
		baseBeanRequest.code = address;
		// This fragment is passed as the callback target, so the reply arrives in onResponse or
		// onErrorResponse under the receiver's request code.
		new GetInvestTemplateProductNetRecevier().netGetIndividualModelPortfolio(rootActivity, baseBeanRequest, FuctionInvestTemplateProtectedFragment.this);
	}
	/**
	 * Builds the same request as requestPortfolio plus the product list. With no current user
	 * nothing is sent, and the button keeps reading "保存".
	 */
	private synchronized void saveTemplate(List<InvestTemplateProductEntity> collectWeightedProducts){
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (null == userModel) {
			return;
		}
		Long userId  =   userModel.getId();
		String userType  =   ViewHelper.getRegisterTypeLabel();
		CommonSender com  =  new  CommonSender();
		com.setParam("userId", userId);
		com.setParam("userType", userType);
		com.setParam("riskProfile", InvestTemplateType);
		com.setParam("product", collectWeightedProducts);
		String address = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> baseBeanRequest = new BeanLoginedRequest<>(com);
		baseBeanRequest.code = address;
		new SaveInvestTemplateProductNetRecevier().netPostAddIndividualModel(rootActivity, baseBeanRequest, FuctionInvestTemplateProtectedFragment.this);
	}
	@Override
	public <T> void onResponse(int requestCode, String url, T response) {
		super.onResponse(requestCode, url, response);
		if (requestCode == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
			GetInvestTemplateProductNetRecevier netRecevier = (GetInvestTemplateProductNetRecevier) response;
			// An empty result leaves listsEntities untouched. The add prompt appears only if the
			// adapter also has no rows, so products already picked locally stay visible.
			if (netRecevier != null && netRecevier.datas.size() > 0) {
				layout_add_product.setVisibility(View.GONE);
				listsEntities.clear();
				listsEntities.addAll(netRecevier.datas);
				btn_progress.setText("编辑");
				btn_progress.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
				relative_add.setVisibility(View.GONE);
				// Switches to read-only mode: no clicks or long clicks on rows, the adapter is not
				// editable, and the adapter is set again after the list changed.
				layout_ptoducts_listview.setClickable(false);
				layout_ptoducts_listview.setOnItemLongClickListener(null);
				layout_ptoducts_listview.setAdapter(templateAdapt);
				templateAdapt.setEditable(false);
				// A freshly loaded list counts as having no unsaved weight changes.
				ischage = false;
			}else {
				if(templateAdapt.getCount()<=0){
					layout_add_product.setVisibility(View.VISIBLE);
				}
			}
		}else if (requestCode == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel) {
			// A confirmed save returns to read-only mode and resets the seekbar to 0. The ischage
			// flag is not touched here.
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
	public void onErrorResponse(int requestCode, String url, VolleyError error) {
		super.onErrorResponse(requestCode, url, error);
		// Errors only show a toast and leave the mode as it was, so a failed save still reads "保存"
		// and can be sent again.
		if (requestCode == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
			toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_get_fial));
		}else if (requestCode == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel) {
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
		// The add icon and the select button both open the selector, with the current list
		// preselected.
		if (id ==R.id.imag_add) {
			openProductSelector();
		}else if(id ==R.id.btn_select_product){
			openProductSelector();
		}else if(id ==R.id.btn_progress){
			toggleEditMode();
		}
	}
	/**
	 * Only the two labels do anything. Any other text, such as "60%" after a selection, matches
	 * neither branch, so the click is ignored.
	 */
	private void toggleEditMode() {
		if (btn_progress.getText().equals("保存")) {
			// The button keeps "保存" until onResponse confirms the save. The switch back to "编辑"
			// happens only on success.
			saveTemplate(templateAdapt.collectWeightedProducts());
		}else if(btn_progress.getText().equals("编辑")){
			btn_progress.setTextColor(getResources().getColor(R.color.ui2_text_333333));
			btn_progress.setText("保存");
			templateAdapt.setSaveMode(true);
			templateAdapt.setEditable(true);
			relative_add.setVisibility(View.VISIBLE);
			// Editing mode enables long clicks on rows and shows relative_add, so products can be
			// added.
			layout_ptoducts_listview.setOnItemLongClickListener(new ProtectedItemLongClickListener(this, null));
			layout_ptoducts_listview.setAdapter(templateAdapt);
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
		// resultCode is not checked. Any non-null data that comes back under this code is taken as
		// a selection.
		if(requestCode == selectProductors_RequstCode    ){
			if (null != data) {
				layout_add_product.setVisibility(View.GONE);
				// The selection replaces the whole list and leaves the fragment editable, whatever
				// mode it was in before.
				TreasureSelectAllProductsHelper helper = (TreasureSelectAllProductsHelper) data.getSerializableExtra("TreasurePredictionFragment_RESULT_PARAMS");
				List<InvestTemplateProductEntity> helperToEntities = helperToEntities(helper);
				listsEntities.clear();
				listsEntities.addAll(helperToEntities);
				templateAdapt.setEditable(true);
				btn_progress.setTextColor(getResources().getColor(R.color.ui2_text_333333));
				// Shows the total weight, for example a total of 60 reads "60%". That text matches
				// neither label, so getSaveState returns Update and a click on btn_progress does
				// nothing, unless the adapter, which also holds btn_progress, changes the text.
				btn_progress.setText(templateAdapt.computeTotal() + "%");
				layout_ptoducts_listview.setOnItemLongClickListener(new ProtectedItemLongClickListener(this, null));
				layout_ptoducts_listview.setAdapter(templateAdapt);
			}
		}
	}
	
	private void openProductSelector() {
		Intent startIntent2 = new Intent(getActivity(), TreasureSelectAllProductsActivity.class);
		TreasureSelectAllProductsHelper entitiesToHelper = entitiesToHelper(listsEntities);
		startIntent2.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_2", entitiesToHelper);
		startActivityForResult(startIntent2, selectProductors_RequstCode);
	}

	/**
	 * Fund products come first, then bank products. Within each group the order follows HashMap
	 * key iteration, not the order of selection.
	 */
	private List<InvestTemplateProductEntity> helperToEntities(TreasureSelectAllProductsHelper helper){
		List<InvestTemplateProductEntity> list =new ArrayList<>();
		HashMap<Long, ProductInfoEntity> productInfoItemStatus = helper.oroductInfoItemStatus;
		HashMap<Long, BankProductInfoEntity> bankInfoItemStatus = helper.bankInfoItemStatus;
		Set<Long> keySet = productInfoItemStatus.keySet();
		for (Long key : keySet) {
			InvestTemplateProductEntity product = new InvestTemplateProductEntity();
			ProductInfoEntity productInfoEntity = productInfoItemStatus.get(key);
			product.id = productInfoEntity.id;
			product.riskProfileName = InvestTemplateType;
			product.productId = productInfoEntity.awbFundID;
			product.productName = productInfoEntity.fundName;
			product.productType = productInfoEntity.productType;
			product.assetType = productInfoEntity.assetType;
			product.productTypeName = productInfoEntity.assetTypeName;
			// Fund rows copy assetTypeName into productTypeName, while bank rows set assetTypeName
			// instead.
			product.weight = productInfoEntity.weight;
			list.add(product);
		}
		Set<Long> keySet2 = bankInfoItemStatus.keySet();
		for (Long key : keySet2) {
			InvestTemplateProductEntity product = new InvestTemplateProductEntity();
			BankProductInfoEntity bankProductInfoEntity = bankInfoItemStatus.get(key);
			product.id = bankProductInfoEntity.id;
			product.riskProfileName = InvestTemplateType;
			product.productId = bankProductInfoEntity.awbBankProductId;
			product.productName = bankProductInfoEntity.productName;
			// The "BP" tag is what entitiesToHelper later uses to send a row back into the bank
			// map.
			product.productType = "BP";
			product.assetType = "BP";
			product.assetTypeName = bankProductInfoEntity.profitabilityTypeName;
			product.weight = bankProductInfoEntity.weight;
			product.productTerm = bankProductInfoEntity.productTerm;
			list.add(product);
		}
		return list;
	}
	/**
	 * Rows whose productType is "BP" go into bankInfoItemStatus and all others into
	 * oroductInfoItemStatus. Both maps are keyed by id, so when two rows share an id the later one
	 * wins. bankName is filled from the product name, and annualRate is carried over only for
	 * funds.
	 */
	private TreasureSelectAllProductsHelper entitiesToHelper(List<InvestTemplateProductEntity> list){
		TreasureSelectAllProductsHelper helper =new TreasureSelectAllProductsHelper();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getProductType().equals("BP")) {
				BankProductInfoEntity b = new BankProductInfoEntity();
				b.id = list.get(i).getId();
				b.productName = list.get(i).getProductName();
				b.bankName = list.get(i).getProductName();
				b.awbBankProductId = list.get(i).getProductId();
				b.productType = list.get(i).getProductType();
				b.productTerm = list.get(i).getProductTerm();
				b.weight = list.get(i).getWeight();
				// Every entry passed to the selector is marked as an account product.
				b.isAccountProduct = true;
				helper.bankInfoItemStatus.put(b.id, b);
			}else {
				ProductInfoEntity p =new ProductInfoEntity();
				p.id = list.get(i).getId();
				p.fundName = list.get(i).getProductName();
				p.productType = list.get(i).getProductType();
				p.yearReturn = list.get(i).getAnnualRate();
				p.assetType = list.get(i).getAssetType();
				p.awbFundID = list.get(i).getProductId();
				p.weight = list.get(i).getWeight();
				p.isAccountProduct = true;
				helper.oroductInfoItemStatus.put(p.id, p);
			}
		}
		return helper;
	}
	/**
	 * Set through setIschage from weight changes and cleared when a load succeeds.
	 */
	private boolean ischage = false;
	@Override
	public FuctionInvestTemplateProtectedActivity.SaveState getSaveState() {
		// Maps the button label to a save state: "编辑" gives Old, "保存" gives Save, and anything
		// else, such as a percentage, gives Update.
		if(btn_progress.getText().toString().equals("编辑")){
			return FuctionInvestTemplateProtectedActivity.SaveState.Old;
		}else if (btn_progress.getText().toString().equals("保存")) {
			return FuctionInvestTemplateProtectedActivity.SaveState.Save;
		}
		return FuctionInvestTemplateProtectedActivity.SaveState.Update;
	}
	@Override
	public void reset() {
		// Replays a click on btn_progress. From "编辑" this enters editing, from "保存" it submits the
		// list, and from a percentage it does nothing.
		onClick(btn_progress);
	}
	@Override
	public String getTemplateType() {
		return InvestTemplateType;
	}
	
	
	
}
