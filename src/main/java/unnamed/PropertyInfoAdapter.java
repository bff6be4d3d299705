/*
 * Lists ProperyInfoEntity rows, each with the product name, the product ID and the asset amount.
 * The amount is formatted by CommonUtils.formatMoney with "元" appended. The ID row is visible only
 * when the product type is "MF". Rows reuse convertView, and child lookups go through
 * ViewHolder.findCachedView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProperyInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

/**
 * PropertyList 的适配器
 */
public class PropertyInfoAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;

	private List<ProperyInfoEntity> properties;

	public PropertyInfoAdapter(Context context, List<ProperyInfoEntity> properties) {
		this.context = context;
		this.properties = properties;

	}

	@Override
	public int getCount() {
		return properties.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view to reuse.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_propery_list, null);

		TextView tvTitle = (TextView) ViewHolder.findCachedView(convertView, R.id.text_title);
		TextView tvCoding = (TextView) ViewHolder.findCachedView(convertView, R.id.text_coding);
		TextView textEarning = (TextView) ViewHolder.findCachedView(convertView, R.id.text_earing);

		ViewHelper.setTextOrEmpty(tvTitle, properties.get(position).getProductName());
		ViewHelper.setTextOrEmpty(tvCoding, properties.get(position).getProductId());

		// The asset amount is formatted by CommonUtils.formatMoney and suffixed with "元".
		textEarning.setText(CommonUtils.formatMoney(properties.get(position).getProductAsset()) + "元");

		// Calling equals on the "MF" literal means a null product type simply counts as non-MF.
		if ("MF".equals(properties.get(position).getProductType())) {
			ViewHelper.setTextOrEmpty(tvCoding, properties.get(position).getProductId());
			tvCoding.setVisibility(View.VISIBLE);
		} else {
			// Visibility is set in both branches because a recycled row may still carry the state
			// of an earlier product.
			tvCoding.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id == -1)
			return;

	}

}
