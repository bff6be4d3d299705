/*
 * Shows and edits the product list of the balanced ("平衡型") investment template for the logged-in
 * user. Once views are wired the fragment loads the template from the server; onResponse replaces
 * listsEntities, which ProductTemplateAdapter renders, and switches to read-only mode. The text of
 * btn_progress is the mode state. "编辑" means read-only and "保存" means editing. Any other text,
 * such as the weight total shown after picking products, is reported as an update by getSaveState.
 * Products are picked in TreasureSelectAllProductsActivity: the current list is converted into a
 * selection helper on the way out, and the returned helper is converted back into entities.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile.FuctionInvestTemplateProtectedActivity.SaveState;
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

import unnamed.BalanceItemLongClickListener;
import unnamed.PercentChangeListener;
import unnamed.ProductTemplateAdapter;
import unnamed.SaveStateSource;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionInvestTemplateBalanceFragment extends FinanceSecretFragment implements OnClickListener,
		SaveStateSource {

	/**
	 * Request code for the product picker; onActivityResult handles only this code.
	 */
	public final static int selectProductors_RequstCode = 0x79;
	public final static int requestSetClinet = 0x4E5;
	@InV(name = "imag_add")
	ImageView imag_add;
	@InV(name = "relative_add")
	RelativeLayout relative_add;
	@InV(name = "layout_ptoducts_listview")
	LinearListView layout_ptoducts_listview;
	@InV(name = "layout_add_product")
	public LinearLayout layout_add_product;
	public ProductTemplateAdapter templateAdapt;
	/**
	 * List shared with templateAdapt; both loads and picker results clear and refill it in place.
	 */
	public List<InvestTemplateProductEntity> listsEntities = new ArrayList<InvestTemplateProductEntity>();
	@InV(name = "seekbar")
	public SeekBar seekbar;
	@InV(name = "btn_progress")
	public TextView btn_progress;
	@InV(name = "btn_select_product")
	Button btn_select_product;
	/**
	 * Risk profile name sent with every load and save, stamped on converted entities, and returned
	 * by getTemplateType.
	 */
	public static final String InvestTemplateType = "平衡型";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_part_invest_product_list, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews(View view) {
		btn_progress.setOnClickListener(this);
		btn_progress.setText("编辑");
		btn_select_product.setOnClickListener(this);
		imag_add.setOnClickListener(this);
		// The adapter receives the label button and seek bar as well as the list, and reports
		// weight changes through this callback, which sets ischage.
		templateAdapt = new ProductTemplateAdapter(getActivity(), listsEntities, btn_progress, seekbar,
				new PercentChangeListener() {
					@Override
					public void onWeightsChanged(Boolean result) {
						ischage = result;
					}
				});
		layout_ptoducts_listview.setAdapter(templateAdapt);
		// The template is requested as soon as the views are wired, with no user action.
		loadTemplateProducts();
	}

	/**
	 * Sends the user id, registration type label, this risk profile and the device fingerprint;
	 * the reply returns through onResponse. Nothing is sent without a logged-in user.
	 */
	private synchronized void loadTemplateProducts() {
		UserModel loginedUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (loginedUser == null)
			return;
		Long userId = loginedUser.getId();
		final String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("userId", userId);
		commonSender.setParam("userType", userType);
		commonSender.setParam("riskProfile", InvestTemplateType);
		String fingerPrintCode = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> impl = new BeanLoginedRequest<CommonSender>(commonSender);
		impl.code = fingerPrintCode;
		GetInvestTemplateProductNetRecevier netRequest = new GetInvestTemplateProductNetRecevier();
		netRequest.netGetIndividualModelPortfolio(rootActivity, impl, this);
	}

	/**
	 * Same parameters as the load, plus the product list under "product"; the outcome comes back
	 * through onResponse or onErrorResponse.
	 */
	private synchronized void saveTemplateProducts(List<InvestTemplateProductEntity> datas) {
		UserModel loginedUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (loginedUser == null)
			return;
		Long userId = loginedUser.getId();
		final String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender commonSender = new CommonSender();
		commonSender.setParam("userId", userId);
		commonSender.setParam("userType", userType);
		commonSender.setParam("riskProfile", InvestTemplateType);
		commonSender.setParam("product", datas);

		String fingerPrintCode = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> impl = new BeanLoginedRequest<CommonSender>(commonSender);
		impl.code = fingerPrintCode;
		SaveInvestTemplateProductNetRecevier netRequest = new SaveInvestTemplateProductNetRecevier();
		netRequest.netPostAddIndividualModel(rootActivity, impl, this);
	}

	@Override
	public <T> void onResponse(int requestCode, String url, T t) {
		super.onResponse(requestCode, url, t);
		// Loaded rows replace the current list. The list is then left read-only with "编辑"
		// shown and the change flag cleared.
		if (requestCode == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio && t instanceof GetInvestTemplateProductNetRecevier) {
			GetInvestTemplateProductNetRecevier investTemplateProductNetRecevier = (GetInvestTemplateProductNetRecevier) t;
			if (investTemplateProductNetRecevier != null && investTemplateProductNetRecevier.datas.size() > 0) {
				layout_add_product.setVisibility(View.GONE);
				this.listsEntities.clear();
				this.listsEntities.addAll(investTemplateProductNetRecevier.datas);
				btn_progress.setText("编辑");
				btn_progress.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));

				relative_add.setVisibility(View.GONE);
				layout_ptoducts_listview.setClickable(false);
				layout_ptoducts_listview.setOnItemLongClickListener(null);
				layout_ptoducts_listview.setAdapter(templateAdapt);
				templateAdapt.setEditable(false);
				ischage = false;
			} else if (templateAdapt.getCount() <= 0) {
				layout_add_product.setVisibility(View.VISIBLE);
			}
		} else if (requestCode == 2002) {
			toast(rootActivity,
					RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_success));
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
	public void onErrorResponse(int requestCode, String url, VolleyError volleyError) {
		super.onErrorResponse(requestCode, url, volleyError);
		// Errors are reported by request code: 2101 shows the fetch-failure message and 2002 shows
		// the save-failure message. Any other code shows nothing here.
		if (requestCode == 2101) {
			toast(rootActivity,
					RootApplication.getRootApplication().getResources().getString(R.string.fragment_get_fial));
		} else if (requestCode == 2002) {
			toast(rootActivity,
					RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_fial));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		ViewHelper.disableBriefly(v);
		if (id == R.id.imag_add) {

			openProductSelector();
		} else if (id == R.id.btn_select_product) {
			openProductSelector();
		} else if (id == R.id.btn_progress) {
			toggleEditMode();
		}
	}

	/**
	 * Driven by the label text. "保存" saves the adapter's weighted products, and "编辑" switches to
	 * editing with the add row and long-press handling. With a percentage label neither branch
	 * runs, so a tap does nothing.
	 */
	private void toggleEditMode() {
		if (btn_progress.getText().equals("保存")) {
			saveTemplateProducts(templateAdapt.collectWeightedProducts());
		} else if (btn_progress.getText().equals("编辑")) {
			btn_progress.setTextColor(getResources().getColor(R.color.ui2_text_333333));
			btn_progress.setText("保存");
			templateAdapt.setSaveMode(true);
			templateAdapt.setEditable(true);
			relative_add.setVisibility(View.VISIBLE);
			layout_ptoducts_listview.setOnItemLongClickListener(new BalanceItemLongClickListener(this, null)); // 长按监听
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
		// Any result code is accepted as long as data is present.
		if (requestCode == selectProductors_RequstCode && data != null) {
			layout_add_product.setVisibility(View.GONE);
			TreasureSelectAllProductsHelper helper = (TreasureSelectAllProductsHelper) data
					.getSerializableExtra("TreasurePredictionFragment_RESULT_PARAMS");

			// The picked products replace the whole list. The label then shows computeTotal()
			// followed by "%", which getSaveState reports as Update.
			List<InvestTemplateProductEntity> list = convertHelperToEntities(helper);
			listsEntities.clear();
			listsEntities.addAll(list);
			templateAdapt.setEditable(true);

			btn_progress.setTextColor(getResources().getColor(R.color.ui2_text_333333));
			btn_progress.setText(templateAdapt.computeTotal() + "%");

			layout_ptoducts_listview.setOnItemLongClickListener(new BalanceItemLongClickListener(this, null)); // 长按监听
			layout_ptoducts_listview.setAdapter(templateAdapt);

		}
	}

	/**
	 * Passes the current list as a pre-selection helper; the picker's result returns to
	 * onActivityResult under selectProductors_RequstCode.
	 */
	private void openProductSelector() {
		Intent actToPersonGroupAllProduct = new Intent(getActivity(), TreasureSelectAllProductsActivity.class);
		TreasureSelectAllProductsHelper helper = convertEntitiesToHelper(listsEntities);
		actToPersonGroupAllProduct.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_2", helper);
		startActivityForResult(actToPersonGroupAllProduct, selectProductors_RequstCode);// 选择产品必须返回结果
	}

	/**
	 * Funds from oroductInfoItemStatus come first, then bank products, each group in HashMap
	 * iteration order. Bank products get productType and assetType "BP" and take
	 * profitabilityTypeName as assetTypeName, while funds copy assetTypeName into productTypeName.
	 */
	private List<InvestTemplateProductEntity> convertHelperToEntities(TreasureSelectAllProductsHelper helper) {
		List<InvestTemplateProductEntity> list = new ArrayList<>();
		HashMap<Long, ProductInfoEntity> oroductInfoItemStatus = helper.oroductInfoItemStatus;
		HashMap<Long, BankProductInfoEntity> bankInfoItemStatus = helper.bankInfoItemStatus;

		for (Iterator<Long> iterator = oroductInfoItemStatus.keySet().iterator(); iterator.hasNext();) {
			InvestTemplateProductEntity e = new InvestTemplateProductEntity();
			Long key = iterator.next();
			ProductInfoEntity value = oroductInfoItemStatus.get(key);
			e.id = value.id;
			e.riskProfileName = InvestTemplateType;
			e.productId = value.awbFundID;
			e.productName = value.fundName;
			e.productType = value.productType;
			e.assetType = value.assetType;
			e.productTypeName = value.assetTypeName;
			e.weight = value.weight;
			list.add(e);
		}

		for (Iterator<Long> iterator = bankInfoItemStatus.keySet().iterator(); iterator.hasNext();) {
			InvestTemplateProductEntity e = new InvestTemplateProductEntity();
			Long key = iterator.next();
			BankProductInfoEntity value = bankInfoItemStatus.get(key);
			e.id = value.id;
			e.riskProfileName = InvestTemplateType;
			e.productId = value.awbBankProductId;
			e.productName = value.productName;
			e.productType = "BP";
			e.assetType = "BP";
			e.assetTypeName = value.profitabilityTypeName;
			e.weight = value.weight;
			e.productTerm = value.productTerm;
			list.add(e);
		}
		return list;
	}

	/**
	 * Entities whose productType is "BP" go to bankInfoItemStatus and all others go to
	 * oroductInfoItemStatus, both keyed by id. Two entities with the same id in one map keep only
	 * the later one. For example, a fund with id 5 and a "BP" product with id 7 give one entry in
	 * each map.
	 */
	private TreasureSelectAllProductsHelper convertEntitiesToHelper(List<InvestTemplateProductEntity> list) {
		TreasureSelectAllProductsHelper helper = new TreasureSelectAllProductsHelper();
		for (int i = 0; i < list.size(); i++) {
			// Each entity needs a non-null product type, since equals is called on it.
			if (list.get(i).getProductType().equals("BP")) {
				BankProductInfoEntity e = new BankProductInfoEntity();
				e.id = list.get(i).getId();
				e.productName = list.get(i).getProductName();
				// The product name also fills bankName, and every converted entry is flagged
				// isAccountProduct.
				e.bankName = list.get(i).getProductName();
				e.awbBankProductId = list.get(i).getProductId();
				e.productType = list.get(i).getProductType();
				e.productTerm = list.get(i).getProductTerm();
				e.weight = list.get(i).getWeight();
				e.isAccountProduct = true;
				helper.bankInfoItemStatus.put(e.id, e);
				continue;
			}
			ProductInfoEntity e = new ProductInfoEntity();
			e.id = list.get(i).getId();
			e.fundName = list.get(i).getProductName();// 基金名称
			e.productType = list.get(i).getProductType();
			e.yearReturn = list.get(i).getAnnualRate();
			e.assetType = list.get(i).getAssetType();
			e.awbFundID = list.get(i).getProductId();
			e.weight = list.get(i).getWeight();
			e.isAccountProduct = true;
			helper.oroductInfoItemStatus.put(e.id, e);
		}
		return helper;
	}

	/**
	 * "编辑" maps to Old and "保存" maps to Save. Anything else, such as the percentage shown after
	 * picking, maps to Update.
	 */
	@Override
	public SaveState getSaveState() {
		if (btn_progress.getText().toString().equals("编辑"))
			return SaveState.Old;
		else if (btn_progress.getText().toString().equals("保存"))
			return SaveState.Save;
		return SaveState.Update;
	}

	@Override
	public void reset() {
		onClick(btn_progress);
	}

	@Override
	public String getTemplateType() {
		return InvestTemplateType;
	}

	/**
	 * Unsaved-change flag. The adapter callback and setIschage set it, and a load that returns
	 * rows clears it.
	 */
	private boolean ischage = false;

	// Lets the delete confirmation listener update the unsaved-change flag.
	public static boolean setIschage(FuctionInvestTemplateBalanceFragment fragment, boolean ischage) {
		fragment.ischage = ischage;
		return ischage;
	}
}
