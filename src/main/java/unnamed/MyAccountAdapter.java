/*
 * Lists the user's product holdings with the product name, total value and year-to-date earnings,
 * and colours the earnings by their sign. A tap builds a common entity from the product's id and
 * type fields and hands it to a jump controller that opens the product page. getItem returns null,
 * so getView and onItemClick both read entries straight from the accounts list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductEaryEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class MyAccountAdapter extends BaseAdapter implements OnItemClickListener {
	private Context context;
	private List<ProductEaryEntity> accounts;

	public MyAccountAdapter(Context context, List<ProductEaryEntity> accounts) {
		this.context = context;
		this.accounts = accounts;
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so generic callers of getItem never get the entity.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_accout, null);
		}
		TextView productName = (TextView) ViewHolder.findCachedView(convertView, R.id.text_title);
		TextView allProperty = (TextView) ViewHolder.findCachedView(convertView, R.id.text_all_property);
		TextView allEaring = (TextView) ViewHolder.findCachedView(convertView, R.id.all_earying);

		// For type MF, the product id is appended after "--". For example, name "Fund A" and id
		// "123" show as "Fund A--123".
		if ("MF".equals(accounts.get(position).getProductType())) {
			ViewHelper.setTextOrEmpty(productName, accounts.get(position).getProductName() + "--" + accounts.get(position).getProductId());
		} else {
			ViewHelper.setTextOrEmpty(productName, accounts.get(position).getProductName());
		}
		if(accounts.get(position).getYtdValue()<0) {//当年收益<0的值，字体为绿色，其余为红色
            allEaring.setTextColor(context.getResources().getColor(R.color.ui2_text_41a899));
		}else {
            allEaring.setTextColor(context.getResources().getColor(R.color.ui2_text_ed6d4a));
		}
		// Both amounts are formatted by CommonUtils.formatMoney. The colour set above stays on the
		// earnings view after its text is set.
		ViewHelper.setTextOrEmpty(allProperty, CommonUtils.formatMoney(accounts.get(position).getAllValue()));
		ViewHelper.setTextOrEmpty(allEaring, CommonUtils.formatMoney(accounts.get(position).getYtdValue()));

		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header and footer rows report id -1 and are ignored.
		if (id == -1) {
			return;
		}

		// The index comes from id rather than position. Since getItemId returns the position, id
		// still points into accounts when header rows shift the list position.
		ProductEaryEntity dt = accounts.get(Long.valueOf(id).intValue());
		MdlPdtCommonEntity data = new MdlPdtCommonEntity();
		data.id = dt.productId;
		data.type = dt.mainType;
        // The controller gets subType and secondSubType through the ext map, and either value may
        // be null because HashMap accepts nulls.
        data.ext = new HashMap<>();
		data.ext.put("subType", dt.subType);
		data.ext.put("secondSubType",dt.secondSubType);
		// An entry without a main type opens nothing.
		if (data.type != null) {
			MdlPdtProductorJumpController control = new MdlPdtProductorJumpController(context, data);
			control.goToPage();
		}
	}
}
