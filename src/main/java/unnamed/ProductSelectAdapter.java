/*
 * Lists mixed search results, bank products and funds, in one checkbox layout, choosing how to
 * draw each row by its productType string. Bank rows take their checked state from bankSelections
 * and fund rows from fundSelections, both keyed by id. ProductSelectClickListener toggles the
 * matching map and stores entities converted by toBankEntity or toFundEntity. Row taps open
 * product detail through ProductorJumpController for a logged-in user and the login screen for
 * anyone else.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class ProductSelectAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * Both maps are package-private so ProductSelectClickListener can change them directly.
	 */
	HashMap<Long, BankProductInfoEntity> bankSelections;
	HashMap<Long, ProductInfoEntity> fundSelections;
	ProductSelectListener listener;
	private Context context;
	private List<SearchProductEntity> entities; 
	
	public ProductSelectAdapter(ProductSelectListener listener,  Context context,HashMap<Long, ProductInfoEntity> selections, HashMap<Long, BankProductInfoEntity> bankSelections, List<SearchProductEntity> enties) {
		this.listener = listener;
		this.context = context;
		this.entities = enties;
		this.bankSelections = bankSelections;
		this.fundSelections = selections;
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, and onItemClick indexes entities with it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_select_products_fund, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView product_dsc = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_dsc);
		TextView product_number = (TextView) ViewHolder.findCachedView(convertView,R.id.product_number);
		TextView product_earnings = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_earnings);			
		ViewHelper.setTextOrEmpty(product_title, entities.get(position).getProductName());
		
		final SearchProductEntity entity =entities.get(position);
		final Long id = entity.getId();
		CheckBox chx = ViewHolder.findCachedView(convertView, R.id.select_box);
		// With no product type only the title is set, and the checkbox keeps whatever state the
		// view already had.
		if(entity.getProductType()!=null){
			ProductType type = null;
			type = ProductType.getProductType(entity.getProductType());
			// BP rows show the annual rate, a fixed description and the term with a unit suffix.
			// MF rows show colored yield text and the product id as the number. Any other type
			// sets nothing beyond the title.
			switch(type){
				case BP:
					YieldTextUtils.setRateText(context, product_earnings, entities.get(position).getAnnualRate());
					product_dsc.setText(context.getResources().getString(R.string.fragment_fund_year_earning));
					
					ViewHelper.setTextOrEmpty(product_number, entities.get(position).getProductTerm()+"天");
					if (bankSelections.containsKey(id)) {
						chx.setChecked(true);
					} else {
						chx.setChecked(false);
					}
					break;
				case MF:
					if(fundSelections.containsKey(id)){
						chx.setChecked(true);
					}else{
						chx.setChecked(false);
					}
					// The annual rate is passed both as the yearly return and as the value
					// argument.
					YieldTextUtils.setYieldColoredText(context, product_earnings, product_dsc,entities.get(position).getAnnualRate(), entities.get(position).getReturn_3m(), entities.get(position).getAssetType(),entities.get(position).getAnnualRate() ,entities.get(position).getReturn_3m_text());
					ViewHelper.setAnyText(product_number, entities.get(position).getProductId());
					break;
				default:
					break;
			}
		}
		
		// The type string goes to the listener, which picks the map at click time.
		chx.setOnClickListener(new ProductSelectClickListener(this, position, id,  entity.getProductType(), entities.get(position)));
		
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// A user counts as logged in when a control model exists and its role is anything but
		// UNLOGIN; everyone else is sent to LoginByVerifyCodeActivity.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != Jole.UNLOGIN) {
			// An id of -1 is skipped, and rows without a product type do nothing.
			if (id == -1) return;
			SearchProductEntity ent = entities.get(Long.valueOf(id).intValue());
			if (ent.productType == null) return;
			new ProductorJumpController(context).jumpToProductDetail(ent.productType, ent.productId);
		}else{
			// not logged in: ask the user to log in first
			context.startActivity(new Intent(context, LoginByVerifyCodeActivity.class));
		}
	}
	
	/**
	 * Copies the search fields a fund entry needs into a new ProductInfoEntity typed MF; productId
	 * becomes awbFundID, productName becomes fundName and annualRate becomes yearReturn.
	 */
	public ProductInfoEntity toFundEntity(SearchProductEntity entity) {
		ProductInfoEntity ety = new ProductInfoEntity();
		ety.id = entity.id;
		ety.mSedol = entity.mSedol;
		ety.awbFundID = entity.productId;
		ety.fundName = entity.productName;
		ety.productType = ProductType.MF.getType();
		ety.yearReturn = entity.annualRate;
		ety.assetType = entity.assetType;
		ety.assetTypeName = entity.assetTypeName;
		ety.launchDate = entity.launchDate;
		ety.isCollectionProduct = entity.isCollection;
		ety.return_3m = entity.return_3m;
		ety.return_3m_text = entity.return_3m_text;
		return ety;

	}

	/**
	 * Builds a new BankProductInfoEntity typed BP from the search entry; productId becomes
	 * awbBankProductId, and weight is left null.
	 */
	public BankProductInfoEntity toBankEntity(SearchProductEntity entity) {
		BankProductInfoEntity ent = new BankProductInfoEntity();
		ent.id = entity.id;
		ent.awbBankProductId = entity.productId;
		ent.productName = entity.productName;
		ent.productType = ProductType.BP.getType();
		ent.weight = null;//初始为null
		ent.annualRate = entity.annualRate;
		ent.productTerm = entity.productTerm;
		return ent;
	}
}
