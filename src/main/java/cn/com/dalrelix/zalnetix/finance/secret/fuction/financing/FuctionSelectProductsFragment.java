/*
 * Shows the fund and bank products held in a selection helper passed through the fragment
 * arguments, and hands that helper back to the calling activity. After the views are injected,
 * loadProductList flattens the helper's two id-keyed maps into one list of
 * InvestTemplateProductEntity rows for SelectedProductAdapter. When a logged-in user taps the
 * return button, onClick rebuilds both maps from the ids in that same list, puts the helper into
 * the result Intent and finishes the host activity. A user who is not logged in is sent to the
 * verification-code login screen instead.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureSelectAllProductsHelper;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SelectedProductAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FuctionSelectProductsFragment extends FinanceSecretFragment implements View.OnClickListener{
	/**
	 * Arguments key under which the caller must supply the TreasureSelectAllProductsHelper read in
	 * loadProductList.
	 */
	final static public String ALL_PRODUCT = "FuctionSelectProductsFragment_all_product";
	
	@InV(name = "title")
	TextView title;
	@InV(name = "profile_ok")
	TextView profile_ok;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "listview")
	ListView listview;
	private SelectedProductAdapter adapt;
	
	TreasureSelectAllProductsHelper selectAllProductors;
	/**
	 * The same list instance is handed to the adapter in loadProductList and read again in onClick
	 * to decide which map entries are kept.
	 */
	List<InvestTemplateProductEntity> productList = new ArrayList<InvestTemplateProductEntity>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_fuction_select_products, 
				container, 
				false);
		
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// loadProductList uses the injected title, profole_return and listview, so it has to run
		// after this injection.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		loadProductList();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	private void loadProductList(){
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_select_product));
		profole_return.setOnClickListener(this);
		// The fragment must be created with an arguments Bundle; if it has no ALL_PRODUCT entry, a
		// newly constructed helper is used instead.
		selectAllProductors = (TreasureSelectAllProductsHelper) getArguments().get(ALL_PRODUCT);
		if (selectAllProductors == null) selectAllProductors = new TreasureSelectAllProductsHelper();
		// Clearing first means a second call rebuilds the rows instead of appending duplicates.
		productList.clear();
		HashMap<Long, ProductInfoEntity> mFproducts = selectAllProductors.oroductInfoItemStatus;
		HashMap<Long, BankProductInfoEntity> bPproducts = selectAllProductors.bankInfoItemStatus;
		// Each fund becomes a row typed MF. HashMap iteration order is unspecified, so the row
		// order is not tied to the order in which items were selected.
		for (Long key : mFproducts.keySet()) {
			InvestTemplateProductEntity item = new InvestTemplateProductEntity();
			ProductInfoEntity menu = mFproducts.get(key);
			item.id = menu.id;
			item.productId = menu.awbFundID;
			item.productName = menu.fundName;
			item.productType = ProductType.MF.getType();
			item.assetType = menu.assetType;
			item.return_3m = menu.return_3m;
			item.return_3m_text = menu.return_3m_text;
			item.annualRate = menu.value;
			
			// prefer the yearly return when it is available
			if (menu.yearReturn != null) {
				item.return_3m = menu.yearReturn;
				item.return_3m_text = menu.return_3m_text;
			} else {
				item.return_3m = menu.return_3m;
				item.return_3m_text = menu.return_3m_text;
			}
			
			item.weight = menu.weight;
			productList.add(item);
		}
		// Bank products become rows typed BP, with asset type fields set to null and productTerm
		// copied, which the fund rows do not set.
		for (Long key : bPproducts.keySet()) {
			InvestTemplateProductEntity item = new InvestTemplateProductEntity();
			BankProductInfoEntity menu = bPproducts.get(key);
			item.id = menu.id;
			item.productId = menu.awbBankProductId;
			item.productName = menu.productName;
			item.productType = ProductType.BP.getType();
			item.assetType = null;
			item.assetTypeName = null;
			item.annualRate = menu.annualRate;
			item.weight = menu.weight;
			item.productTerm = menu.productTerm;
			productList.add(item);
		}
		
		// rootActivity is the host activity field inherited from FinanceSecretFragment.
		adapt = new SelectedProductAdapter(rootActivity, productList);
		//防止抢夺点击事件
		listview.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
		listview.setAdapter(adapt);
		
	}
	
	@Override
	public void onClick(View v) {
		// The login check comes before the view id check, so while logged out, or before any
		// control model exists, a tap opens the login screen rather than returning.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null ||
				FinanceSecretApplication.getmApplication().getJoleControlModel().jole ==
				JoleControlModel.Jole.UNLOGIN) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
		} else {
			int id = v.getId();
			ViewHelper.disableBriefly(v);
			if (id == R.id.profole_return) {
				HashMap<Long, ProductInfoEntity> keptFunds = new HashMap<Long, ProductInfoEntity>();
				HashMap<Long, BankProductInfoEntity> keptBankProducts = new HashMap<Long, BankProductInfoEntity>();
				HashMap<Long, ProductInfoEntity> mFproducts = selectAllProductors.oroductInfoItemStatus;
				HashMap<Long, BankProductInfoEntity> bPproducts = selectAllProductors.bankInfoItemStatus;
				// Each row id is looked up in the fund map first, then in the bank map. An id
				// found in both maps is kept only as a fund, and an id found in neither is
				// dropped; for example, ids {5, 9} with 5 in both maps and 9 in neither leave
				// keptFunds = {5} and keptBankProducts empty.
				for (int i=0; i<productList.size(); i++) {
					Long key = productList.get(i).id;
					if (mFproducts.containsKey(key)) {
						keptFunds.put(key, mFproducts.get(key));
					} else if (bPproducts.containsKey(key)) {
						keptBankProducts.put(key, bPproducts.get(key));
					}
				}
				// The selection is collected into keptFunds/keptBankProducts first because clearing the maps earlier
				// would lose the values. The maps are changed in place, so anyone else holding
				// this helper sees the new selection too.
				mFproducts.clear();
				mFproducts.putAll(keptFunds);
				bPproducts.clear();
				bPproducts.putAll(keptBankProducts);
				
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The caller has to read the result under this exact key to get the updated
				// helper.
				bundle.putSerializable("TreasurePredictionFragment_RESULT_PARAMS", selectAllProductors);
				intent.putExtras(bundle);
				// The result is set before finish() so that it is delivered to the activity that
				// started this one.
				rootActivity.setResult(Activity.RESULT_OK, intent);
				rootActivity.finish();
			}
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
