/*
 * Builds fund rows in one of two layouts, chosen by whether clientId is set. In the selection
 * layout the checkbox toggles the selected map through FundProductClickListener. In the account
 * layout an add icon opens a buy dialog; a confirmed purchase marks the entity as in the account,
 * redraws the list and posts an UpdateCilentAccountRootEvent through RootApplication. Row taps
 * open the fund's page, and money-market funds also carry a currency-fund subtype.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateCilentAccountRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Fund list with a checkbox per row. selected is the caller's map keyed by entity id, so toggles
 * are shared. Built with a client id instead, each row has an add icon that buys the fund into
 * that client's account.
 */
public class FundProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	/**
	 * Null when built by the client-id constructor; checkbox toggles then only change selected.
	 */
	FundProductSelectListener listener;
	/**
	 * Package-private so FundProductClickListener can change it; keys are entity ids.
	 */
	HashMap<Long, ProductInfoEntity> selected;
	private Context context;
	private List<ProductInfoEntity> entities; 
	/** Set only for the rows that add funds to a client's account. */
	private Long clientId;
	
	public FundProductAdapter(FundProductSelectListener listener,  Context context,HashMap<Long, ProductInfoEntity> selected, List<ProductInfoEntity> enties) {
		this.listener = listener;
		this.context = context;
		this.entities = enties;
		this.selected = selected;
	}

	public FundProductAdapter(Context context, List<ProductInfoEntity> entities, Long clientId) {
		// The new empty map keeps selected non-null, although the account layout never reads it.
		this(null, context, new HashMap<Long, ProductInfoEntity>(), entities);
		this.clientId = clientId;
	}

	/**
	 * Returns the list field the adapter draws from, so changes to it show after
	 * notifyDataSetChanged.
	 */
	public List<ProductInfoEntity> getProductList() {
		return entities;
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
		// clientId is set only by a constructor, so every row of one adapter uses the same layout
		// and recycled views always match it.
		if (clientId != null) {
			return getAccountView(entities.get(position), convertView);
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_select_products_fund, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView product_earnings = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_earnings);
		TextView product_number = (TextView) ViewHolder.findCachedView(convertView,R.id.product_number);
		TextView product_dsc = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_dsc);
		
		// Concatenation with an empty string turns the name into a String; a null name becomes the
		// text null.
		product_title.setText(""+entities.get(position).getFundName());
		ViewHelper.setAnyText(product_number, entities.get(position).getAwbFundID());
		
		final ProductInfoEntity entity =entities.get(position);
		final Long id = entity.getId();
		
		// Without an asset type both yield texts are cleared, so a recycled row does not keep the
		// previous fund's figures.
		if (entities.get(position).assetType != null) {
			YieldTextUtils.setYieldColoredText(context, product_earnings, product_dsc, entities.get(position).getYearReturn(), entities.get(position).getReturn_3m(), entities.get(position).getAssetType(), entities.get(position).getValue(), entities.get(position).getReturn_3m_text());
		} else {
			product_earnings.setText("");
			product_dsc.setText("");
		}
		
		CheckBox chx = ViewHolder.findCachedView(convertView, R.id.select_box);
		// Checked state is set on every bind, since a recycled row may carry another fund's state.
		if (selected.containsKey(id)) {
			chx.setChecked(true);
		} else {
			chx.setChecked(false);
		}
		// A new click listener per bind captures this row's position, id and entity.
		chx.setOnClickListener(new FundProductClickListener(this, position, id, entity));
		return convertView;
	}

	/** A fund row with the add icon: disabled once the fund is in the client's account. */
	private View getAccountView(final ProductInfoEntity entity, View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_search_products_account_fund, null);
		}
		TextView title = ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView number = ViewHolder.findCachedView(convertView, R.id.product_id);
		TextView earnings = ViewHolder.findCachedView(convertView, R.id.oneyeare_earnings);
		TextView earningsDsc = ViewHolder.findCachedView(convertView, R.id.product_oneyeare_dsc);
		final ImageView addImage = ViewHolder.findCachedView(convertView, R.id.select_img);
		ViewHelper.setTextOrEmpty(title, entity.getFundName());
		ViewHelper.setTextOrEmpty(number, entity.getAwbFundID());
		if (entity.assetType != null) {
			YieldTextUtils.setYieldColoredText(context, earnings, earningsDsc, entity.getYearReturn(), entity.getReturn_3m(),
					entity.getAssetType(), entity.getValue(), entity.getReturn_3m_text());
		} else {
			earnings.setText("");
			earningsDsc.setText("");
		}
		// A null flag counts as not added. Once added, the icon switches image and is disabled, so
		// it no longer responds to clicks.
		boolean added = entity.getIsAccountProduct() != null && entity.getIsAccountProduct();
		addImage.setImageResource(added ? R.drawable.fragment_add_product_onclick : R.drawable.fragment_add_product_nomerl);
		addImage.setEnabled(!added);
		addImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The buy dialog needs an Activity; with any other Context the click does nothing.
				if (!(context instanceof Activity)) {
					return;
				}
				DialogHelper.showBuyFundsDialog((Activity) context, R.style.dialog_theme, clientId,
						RegisterType.CLIENT.getDescrible(), entity.getFundName(), entity.getAwbFundID(), new DialogResultListener() {
							@Override
							public void onResultSelect(boolean resultAction) {
								super.onResultSelect(resultAction);
								// Only a positive result changes state: the entity is marked
								// added, notifyDataSetChanged rebinds the rows so this icon turns
								// disabled, and an event carrying the fund id and true is sent
								// out.
								if (resultAction) {
									entity.setIsAccountProduct(true);
									notifyDataSetChanged();
									RootApplication.getRootApplication().sendRootEvent(new UpdateCilentAccountRootEvent(
											FundProductAdapter.class.getCanonicalName(), entity.getAwbFundID(), true));
								}
							}
						});
			}
		});
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// An id of -1 is skipped; any other id equals the position from getItemId and indexes
		// entities.
		if (id == -1) return;
		
		// "MM" marks a money-market (currency) fund
		if ("MM".equals(entities.get(Long.valueOf(id).intValue()).getAssetType())) {
			// A money-market fund gets an ext map holding the currency-fund subType; other funds
			// are sent with only their id and the MF type.
			MdlPdtCommonEntity entityStr = new MdlPdtCommonEntity();
			entityStr.id = entities.get(Long.valueOf(id).intValue()).awbFundID;
			entityStr.type = MdlPdtType.MF.getDescrible();
			entityStr.ext = new HashMap<>();
			entityStr.ext.put("subType", MdlPdtMFType.CurrencyFund.getSubType());
			// The jump needs an Activity; with any other Context the tap does nothing.
			if (context instanceof Activity) {
				new MdlPdtProductorJumpController((Activity) context, entityStr).goToPage();
			}
		}else {
			MdlPdtCommonEntity entityStr = new MdlPdtCommonEntity();
			entityStr.id = entities.get(Long.valueOf(id).intValue()).awbFundID;
			entityStr.type = MdlPdtType.MF.getDescrible();
			if (context instanceof Activity) {
				new MdlPdtProductorJumpController((Activity) context, entityStr).goToPage();
			}
		}
	}
	
}
