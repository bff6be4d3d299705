/*
 * Keeps a SelectProductAdapter's per-row check flag and its set of selected fund IDs in step with
 * one row's CheckBox. Checking stores "Y" on the product at the bound position and adds its fund
 * ID, and unchecking clears the flag and removes the ID.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;

/**
 * CheckBox被选择时的监听
 */
class CheckedChangeListener implements OnCheckedChangeListener {
	final SelectProductAdapter adapter;
	int position;

	CheckedChangeListener(SelectProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) { // 如果CheckBox被选中，则将其添加到结构体集合中
			adapter.products.get(position).setIscheck("Y");
			// selectedIds is a set, so checking the same row again adds its ID only once.
			adapter.selectedIds.add(adapter.products.get(position).getAwbFundID());
		} else {
			// 如果CheckBox没有被选中，则清空，并将其从集合中移除
			adapter.products.get(position).setIscheck("");
			adapter.selectedIds.remove(adapter.products.get(position).getAwbFundID());
		}
	}
}
