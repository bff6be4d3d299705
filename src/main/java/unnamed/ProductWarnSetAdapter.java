package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

/**
 * The products the user watches: name, number, the alert type and the bounds that raise it.
 */
public class ProductWarnSetAdapter extends BaseAdapter {
	private final Context context;
	private final List<ProductWeanInfoEntity> items;

	public ProductWarnSetAdapter(Context context, List<ProductWeanInfoEntity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/** The id is the position, which the screen uses as the index into its list. */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_warn, null);
		}
		ProductWeanInfoEntity item = items.get(position);
		ViewHelper.setTextOrEmpty((TextView) ViewHolder.findCachedView(convertView, R.id.product_name), item.getProductName());
		ViewHelper.setTextOrEmpty((TextView) ViewHolder.findCachedView(convertView, R.id.text_coding), item.getProductNum());
		ViewHelper.setTextOrEmpty((TextView) ViewHolder.findCachedView(convertView, R.id.text_type), item.getAlertType());
		ViewHelper.setTextOrEmpty((TextView) ViewHolder.findCachedView(convertView, R.id.text_number),
				">" + item.getGreaterThan() + "%或<" + item.getLessThan() + "%");
		ViewHolder.findCachedView(convertView, R.id.view).setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
