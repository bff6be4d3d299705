/*
 * Shows product search results in a ListView using one of four row layouts (new fund, best fund,
 * bank product, fund), picked from the search type and each entity's product type. Ticked products
 * go into two maps owned by the caller, one for bank products and one for all others.
 * getItemViewType picks the layout and getView sends each row to a builder for that layout. Each
 * builder fills the text, highlights the keyword in the title and wires the checkbox through
 * bindCheckBox. Checkbox clicks go to SelectBoxClickListener, which edits those maps and notifies
 * a ProductSelectionListener. Row taps open the product detail, or the verify-code login screen
 * when the user is not logged in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.control.ProductorJumpController;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductorsLayoutType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureSelectAllProductsHelper;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class ProductSearchAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;

	public List<SearchProductEntity> getEntities() {
		return entities;
	}

	private List<SearchProductEntity> entities;
	/**
	 * Both maps are the caller's own instances, keyed by the entity id from getId.
	 * SelectBoxClickListener changes them directly, so the caller sees each selection as soon as
	 * it is made.
	 */
	HashMap<Long, SearchProductEntity> fundSelections;
	HashMap<Long, SearchProductEntity> bankSelections;
	/**
	 * May be null; SelectBoxClickListener checks for null before notifying.
	 */
	ProductSelectionListener listener;
	private SearchProductorsType searchType;

	private TreasureSelectAllProductsHelper helper;

	// 搜索关键字
	String keyword;

	/**
	 * Only stores references. entities must be non-null, because getCount calls size on it
	 * directly.
	 */
	public ProductSearchAdapter(HashMap<Long, SearchProductEntity> fundSelections, HashMap<Long, SearchProductEntity> bankSelections, ProductSelectionListener listener, Context context, TreasureSelectAllProductsHelper helper, SearchProductorsType searchType, List<SearchProductEntity> entities, String the_keyword) {
		this.context = context;
		this.entities = entities;
		this.searchType = searchType;
		this.keyword = the_keyword;
		this.helper = helper;
		this.listener = listener;
		this.fundSelections = fundSelections;
		this.bankSelections = bankSelections;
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
		// The row id is the position itself, and onItemClick turns it back into an index into
		// entities.
		return position;
	}

	/**
	 * One view type per ProductorsLayoutType constant, so every ordinal returned by
	 * getItemViewType is a valid type index below this count.
	 */
	public int getViewTypeCount() {
		return ProductorsLayoutType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		// NewFundsSearch and BestFundSearch force one layout on the whole list. Any other search
		// type decides per row: the bank layout when the product type resolves to ProductType.BP,
		// the fund layout for any other non-null type, and OthersProducts when the entity or its
		// product type is null. searchType must be non-null, because switching on a null enum
		// throws NullPointerException.
		switch (searchType) {
			case NewFundsSearch:
				return ProductorsLayoutType.ProductorNewFunds.ordinal();
			case BestFundSearch:
				return ProductorsLayoutType.ProductorBeskFunds.ordinal();
			default:
				SearchProductEntity searchProductEntity = entities.get(position);
				if (searchProductEntity != null && searchProductEntity.productType != null) {
					ProductType findType = ProductType.getProductType(searchProductEntity.productType);
					if (findType == ProductType.BP) {
						return ProductorsLayoutType.ProductorBanks.ordinal();
					} else {
						return ProductorsLayoutType.ProductorFunds.ordinal();
					}
				} else {
					return ProductorsLayoutType.OthersProducts.ordinal();
				}
		}


	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		// Turns the ordinal from getItemViewType back into a layout type. A type with no builder
		// here, such as OthersProducts, gets a bare new View that is never recycled.
		ProductorsLayoutType currentType = ProductorsLayoutType.getCurrentSearchProductorsType(getItemViewType(position));

		switch (currentType) {
			case ProductorBanks:
				return getBankView(position, convertView, parent);
			case ProductorFunds:
				return getFundView(position, convertView, parent);
			case ProductorNewFunds:
				return getNewFundView(position, convertView, parent);
			case ProductorBeskFunds:
				return getBestFundView(position, convertView, parent);
			default:
				return new View(context);
		}

	}

	private View getNewFundView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView is reused as it is. ListView only hands back views of the
			// same item view type, so it already has this layout.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_treasure_products_new_fund, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView product_id = (TextView) ViewHolder.findCachedView(convertView, R.id.product_id);
		TextView launcherdate = (TextView) ViewHolder.findCachedView(convertView, R.id.lanucherdate);


		ViewHelper.setTextOrEmpty(product_title, entities.get(position).productName);
		ViewHelper.setAnyText(launcherdate, entities.get(position).launchDate);
		ViewHelper.setTextOrEmpty(product_id, entities.get(position).productId);
		// Must come after the title's text is set, because highlightKeyword reads whatever text is
		// currently in the view.
		highlightKeyword(product_title, keyword);

		bindCheckBox(position, convertView, parent);

		return convertView;
	}

	private View getBestFundView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_treasure_products_best_fund, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView product_id = (TextView) ViewHolder.findCachedView(convertView, R.id.product_id);
		TextView oneyeare_earnings = (TextView) ViewHolder.findCachedView(convertView, R.id.oneyeare_earnings);
		TextView text_ranking = (TextView) ViewHolder.findCachedView(convertView, R.id.text_ranking);
		RelativeLayout layout_ranking = (RelativeLayout) ViewHolder.findCachedView(convertView, R.id.layout_ranking);

		ViewHelper.setTextOrEmpty(product_title, entities.get(position).productName);

		TextView yeartext = (TextView) ViewHolder.findCachedView(convertView, R.id.oneyeare_name);

		// With an asset type, the yield view and its label are filled by setYieldColoredText from
		// the annual rate and 3-month return. Without one, only the rate text is set and the label
		// view keeps whatever it showed before.
		if (entities.get(position).assetType != null) {


			YieldTextUtils.setYieldColoredText(context, oneyeare_earnings, yeartext,
					entities.get(position).getAnnualRate(),
					entities.get(position).getReturn_3m(),
					entities.get(position).getAssetType(),
					entities.get(position).getAnnualRate(),
					entities.get(position).getReturn_3m_text());
		} else {
			YieldTextUtils.setRateText(context, oneyeare_earnings, entities.get(position).getAnnualRate());
		}

		ViewHelper.setTextOrEmpty(product_id, entities.get(position).productId);

		setRankingBackground(layout_ranking, position, text_ranking);
		highlightKeyword(product_title, keyword);
		bindCheckBox(position, convertView, parent);
		return convertView;
	}


	/**
	 * With two or more results, rows 0 to 2 get their own badge backgrounds and hide the number.
	 * Later rows get the generic badge showing position + 1, so position 4 shows "5". With exactly
	 * one result, row 0 gets the first badge, and layout_ranking's visibility is left as it was.
	 */
	private void setRankingBackground(RelativeLayout layout_ranking, int position, TextView text_ranking) {
		if (entities.size() >= 2) {
			layout_ranking.setVisibility(View.VISIBLE);
			if (position == 0) {
				layout_ranking.setBackgroundResource(R.drawable.fragment_plan_one);
				text_ranking.setVisibility(View.GONE);
			} else if (position == 1) {
				layout_ranking.setBackgroundResource(R.drawable.fragment_plan_two);
				text_ranking.setVisibility(View.GONE);
			} else if (position == 2) {
				layout_ranking.setBackgroundResource(R.drawable.fragment_plan_three);
				text_ranking.setVisibility(View.GONE);
			} else {
				layout_ranking.setBackgroundResource(R.drawable.fragment_best_gral);
				text_ranking.setVisibility(View.VISIBLE);
				// Concatenating with "" turns the int into its decimal text.
				text_ranking.setText("" + (position + 1));
			}
		} else if (entities.size() == 0) {
			layout_ranking.setBackgroundResource(R.drawable.fragment_plan_one);
			text_ranking.setVisibility(View.GONE);
		} else if (entities.size() == 1) {
			if (position == 0) {
				layout_ranking.setBackgroundResource(R.drawable.fragment_plan_one);
				text_ranking.setVisibility(View.GONE);
			} else if (position == 1) {
				layout_ranking.setBackgroundResource(R.drawable.fragment_plan_two);
				text_ranking.setVisibility(View.GONE);
			}
		}
	}

	private View getBankView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_treasure_products_banks, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView product_id = (TextView) ViewHolder.findCachedView(convertView, R.id.product_id);
		TextView oneyeare_earnings = (TextView) ViewHolder.findCachedView(convertView, R.id.oneyeare_earnings);

		ViewHelper.setTextOrEmpty(product_title, entities.get(position).productName);
		// Non-negative and negative rates get different colours. Both are formatted with
		// formatMoney and a "%" suffix. A null rate clears the field.
		if (entities.get(position).getAnnualRate() != null) {
			if (entities.get(position).getAnnualRate() >= 0) {
				oneyeare_earnings.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
				ViewHelper.setTextOrEmpty(oneyeare_earnings, CommonUtils.formatMoney(entities.get(position).getAnnualRate()) + "%");
			} else {
				oneyeare_earnings.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
				ViewHelper.setTextOrEmpty(oneyeare_earnings, CommonUtils.formatMoney(entities.get(position).getAnnualRate()) + "%");
			}
		} else {
			oneyeare_earnings.setText("");
		}

		// On bank rows the id slot shows the term in days, so a productTerm of 90 shows as "90天".
		ViewHelper.setTextOrEmpty(product_id, entities.get(position).productTerm + "天");
		highlightKeyword(product_title, keyword);
		bindCheckBox(position, convertView, parent);

		return convertView;
	}

	private View getFundView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_treasure_products_fund, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView product_id = (TextView) ViewHolder.findCachedView(convertView, R.id.product_id);
		TextView oneyeare_earnings = (TextView) ViewHolder.findCachedView(convertView, R.id.oneyeare_earnings);
		TextView yeartext = (TextView) ViewHolder.findCachedView(convertView, R.id.oneyeare_name);
		ViewHelper.setTextOrEmpty(product_title, entities.get(position).productName);


		// setRateText fills the yield view first. When assetType is present, the same views are
		// then handed to setYieldColoredText with the row's yield data.
		YieldTextUtils.setRateText(context, oneyeare_earnings, entities.get(position).getAnnualRate());
		if (entities.get(position).assetType != null) {
			YieldTextUtils.setYieldColoredText(context, oneyeare_earnings, yeartext,
					entities.get(position).getAnnualRate(),
					entities.get(position).getReturn_3m(),
					entities.get(position).getAssetType(),
					entities.get(position).getAnnualRate(),
					entities.get(position).getReturn_3m_text());
		}
		ViewHelper.setTextOrEmpty(product_id, entities.get(position).productId);
		highlightKeyword(product_title, keyword);
		bindCheckBox(position, convertView, parent);

		return convertView;
	}

	/**
	 * Picks bankSelections when the product type string equals ProductType.BP's type, and
	 * fundSelections otherwise. It ticks the box if the product id is a key in that map, then
	 * replaces the click listener so a recycled row acts on the product it now shows.
	 */
	private void bindCheckBox(int position, View convertView, ViewGroup parent) {

		final SearchProductEntity product = entities.get(position);
		final Long currentProductId = product.getId();

		HashMap<Long, SearchProductEntity> currentCheckedProductMap = fundSelections;

		if (ProductType.BP.getType().equals(product.productType)) {
			currentCheckedProductMap = bankSelections;
		}
		CheckBox cb = (CheckBox) ViewHolder.findCachedView(convertView, R.id.select_box);
		if (currentCheckedProductMap.containsKey(currentProductId)) {
			// setChecked does not trigger an OnClickListener, so restoring the box state during
			// binding never changes the selection maps.
			cb.setChecked(true);
		} else {
			cb.setChecked(false);
		}

		cb.setOnClickListener(new SelectBoxClickListener(this, position, currentProductId, product));

	}

	/**
	 * Colours only the first case-sensitive match of keyword in the view's current text. For
	 * example, keyword "Bond" in "Global Bond Fund" is found at index 7, so characters 7 to 11
	 * turn orange. A null or empty keyword, empty text, or no match leaves the text as it is.
	 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncoloured.
	 */
	public void highlightKeyword(TextView t, String keyword) {
		String totalKey = t.getText().toString();
		if (keyword != null && !"".equals(keyword) && !"".equals(totalKey)) {
			SpannableStringBuilder builder = new SpannableStringBuilder(t.getText().toString());
			int indexOf = totalKey.indexOf(keyword);
			if (indexOf == -1) {
				return;
			} else {
				//在textview中给部分字符串加上颜色, 注意Spanned.SPAN_EXCLUSIVE_EXCLUSIVE的作用
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff700d"));
				builder.setSpan(redSpan, indexOf, indexOf + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				t.setText(builder);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


		// A detail page opens only when a role model exists and is not UNLOGIN; in every other
		// case the login activity starts instead.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {

			// Since getItemId returns the position, any real row id is 0 or more; an id of -1 is
			// skipped.
			if (id == -1) {
				return;
			}

			// The id, not position, indexes entities, because position would be shifted by any
			// header rows in the list while the id is the adapter index.
			int postion = Long.valueOf(id).intValue();

			SearchProductEntity entity = entities.get(postion);

			// A row without a product type has no detail target, so the tap is ignored.
			if (entity.productType == null) {
				return;
			}


			ProductorJumpController controller = new ProductorJumpController(context);

			controller.jumpToProductDetail(entity.productType, entity.productId);


		} else {
			context.startActivity(new Intent(context, LoginByVerifyCodeActivity.class));

		}
	}

}
