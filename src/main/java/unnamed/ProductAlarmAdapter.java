/*
 * Lists product alerts, each showing its date, a value percentage, the product name and number,
 * and the condition that triggered it. Each row is styled by whether the alert has been read and
 * by the sign of its value. A tap builds a common entity from the product's id and type fields and
 * opens the product page through the jump controller. getView and onItemClick both read entries
 * straight from items by position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class ProductAlarmAdapter extends BaseAdapter implements OnItemClickListener {
	private Context context;
	private List<ProductWeanInfoEntity> items;

	public ProductAlarmAdapter(Context context, List<ProductWeanInfoEntity> items) {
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

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_alarm, null);
		}
		TextView time = (TextView) ViewHolder.findCachedView(convertView, R.id.text_time);
		TextView earing = (TextView) ViewHolder.findCachedView(convertView, R.id.text_earing);
		TextView condition = (TextView) ViewHolder.findCachedView(convertView, R.id.text_condition);
		TextView number = (TextView) ViewHolder.findCachedView(convertView, R.id.text_number);
		TextView productName = (TextView) ViewHolder.findCachedView(convertView, R.id.text_name);
		RelativeLayout background = (RelativeLayout) ViewHolder.findCachedView(convertView, R.id.layout_barkgroud);
		ImageView circle = (ImageView) ViewHolder.findCachedView(convertView, R.id.img_circle);
		CommonUtils.setShortDateText(time, items.get(position).getAlertDate());
		// "%" is appended to the value as it is, with no extra formatting.
		ViewHelper.setTextOrEmpty(earing, items.get(position).getValue() + "%");
		ViewHelper.setTextOrEmpty(productName, items.get(position).getProductName());
		ViewHelper.setTextOrEmpty(number, items.get(position).getProductNum());
		// Builds the condition in the form "(type: >high%或<low%)". For example, type X with 10 and
		// -5 gives "(X: >10%或<-5%)".
		ViewHelper.setTextOrEmpty(condition, "(" + items.get(position).getAlertType() + ": >" + items.get(position).getGreaterThan() + "%或<"
				+ items.get(position).getLessThan() + "%)");
		// Read alerts get the grey circle and grey background whatever their value. Unread alerts
		// get the red circle, with a red background when the value is zero or above and a green
		// one when it is below zero.
		if (items.get(position).getHasRead()) {
			circle.setImageResource(R.drawable.fragment_product_warn_gral_circle);
			background.setBackgroundResource(R.drawable.main_common_shape_button_deepgray);
		} else {
			if (items.get(position).getValue() >= 0) {
				background.setBackgroundResource(R.drawable.main_common_shape_button_red);
			} else {
				background.setBackgroundResource(R.drawable.main_common_shape_button_green);
			}
			circle.setImageResource(R.drawable.fragment_product_warn_red_circle);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as the index into items.
		ProductWeanInfoEntity dt = items.get(position);
		MdlPdtCommonEntity data = new MdlPdtCommonEntity();
		data.id = dt.productId;
		data.type = dt.mainType;
		// The controller gets subType and secondSubType through the ext map, and either value may
		// be null.
		data.ext = new HashMap<>();
		data.ext.put("subType", dt.subType);
		data.ext.put("secondSubType", dt.secondSubType);
		// An alert without a main type opens nothing when tapped.
		if (data.type != null) {
			MdlPdtProductorJumpController control = new MdlPdtProductorJumpController(context, data);
			control.goToPage();
		}
	}
}
