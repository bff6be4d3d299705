package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

/**
 * The products chosen so far, each ticked. Unticking a product takes it out of the list, so the
 * screen keeps only the ones left when it closes.
 */
public class SelectedProductAdapter extends BaseAdapter {
	private final Context context;
	private final List<InvestTemplateProductEntity> products;

	public SelectedProductAdapter(Context context, List<InvestTemplateProductEntity> products) {
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapt_select_products_fund, null);
		}
		final InvestTemplateProductEntity item = products.get(position);
		TextView title = ViewHolder.findCachedView(convertView, R.id.product_title);
		TextView number = ViewHolder.findCachedView(convertView, R.id.product_number);
		TextView income = ViewHolder.findCachedView(convertView, R.id.product_oneyeare_earnings);
		TextView incomeDes = ViewHolder.findCachedView(convertView, R.id.product_oneyeare_dsc);
		CheckBox selectBox = ViewHolder.findCachedView(convertView, R.id.select_box);
		ViewHelper.setTextOrEmpty(title, item.productName);
		ViewHelper.setTextOrEmpty(number, item.productId);
		// Funds carry an asset type and show their yield; bank products show their rate and term.
		if (item.assetType != null) {
			YieldTextUtils.setYieldColoredText(context, income, incomeDes, item.return_3m, item.return_3m, item.assetType,
					item.annualRate, item.return_3m_text);
		} else {
			YieldTextUtils.setRateText(context, income, item.annualRate);
			ViewHelper.setTextOrEmpty(incomeDes, item.productTerm == null ? "" : item.productTerm + "天");
		}
		// The listener is cleared first, so ticking a recycled row does not remove another product.
		selectBox.setOnCheckedChangeListener(null);
		selectBox.setChecked(true);
		selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					products.remove(item);
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}
}
