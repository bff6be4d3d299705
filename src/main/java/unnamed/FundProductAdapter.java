package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * Fund list with a checkbox per row. selected is the caller's map keyed by entity id, so toggles
 * are shared.
 */
public class FundProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	FundProductSelectListener listener;
	HashMap<Long, ProductInfoEntity> selected;
	private Context context;
	private List<ProductInfoEntity> entities; 
	
	public FundProductAdapter(FundProductSelectListener listener,  Context context,HashMap<Long, ProductInfoEntity> selected, List<ProductInfoEntity> enties) {
		this.listener = listener;
		this.context = context;
		this.entities = enties;
		this.selected = selected;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_select_products_fund, null);
		}
		TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView product_earnings = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_earnings);
		TextView product_number = (TextView) ViewHolder.findCachedView(convertView,R.id.product_number);
		TextView product_dsc = (TextView) ViewHolder.findCachedView(convertView, R.id.product_oneyeare_dsc);
		
		// Concatenating with "" passes a String even when the name is not one.
		product_title.setText(""+entities.get(position).getFundName());
		ViewHelper.setAnyText(product_number, entities.get(position).getAwbFundID());
		
		final ProductInfoEntity entity =entities.get(position);
		final Long id = entity.getId();
		
		// Yield text is rendered only when an asset type is known.
		if (entities.get(position).assetType != null) {
			YieldTextUtils.setYieldColoredText(context, product_earnings, product_dsc, entities.get(position).getYearReturn(), entities.get(position).getReturn_3m(), entities.get(position).getAssetType(), entities.get(position).getValue(), entities.get(position).getReturn_3m_text());
		}
		
		CheckBox chx = ViewHolder.findCachedView(convertView, R.id.select_box);
		if (selected.containsKey(id)) {
			chx.setChecked(true);
		} else {
			chx.setChecked(false);
		}
		// A fresh listener per bind keeps a recycled checkbox bound to this row.
		chx.setOnClickListener(new FundProductClickListener(this, position, id, entity));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent(context, FuctionsFinanceSecretThirdControlActivity.class);
		// Ids equal positions since getItemId returns the position; -1 exits before anything is
		// started.
		if (id == -1) return;
		
		// "MM" marks a money-market (currency) fund
		if ("MM".equals(entities.get(Long.valueOf(id).intValue()).getAssetType())) {
			MdlPdtCommonEntity entityStr = new MdlPdtCommonEntity();
			entityStr.id = entities.get(Long.valueOf(id).intValue()).awbFundID;
			entityStr.type = MdlPdtType.MF.getDescrible();
			entityStr.ext = new HashMap<>();
			// subType selects the currency fund variant of the detail page.
			entityStr.ext.put("subType", MdlPdtMFType.CurrencyFund.getSubType());
			// The jump controller needs an Activity; any other context skips the jump.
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
		// Reached for every handled click, after the jump controller.
		context.startActivity(intent);
	}
	
}
