/*
 * Reacts to selection changes in the area grid. When exactly one cell is chosen and it is the last
 * adapter position, the fragment's city picker is opened. Any other single choice, and every
 * multi-cell choice, writes the fixed label back into the last entry of targetsArea and into the
 * cell shown for it, replacing a city name picked earlier.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SelectOptionView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SelectOptionView.OnResurtListener;

import java.util.HashMap;

class CustomersSearchConditionFragment$AreaResultListener implements
		SelectOptionView.OnResurtListener {
	final CustomersSearchConditionFragment fragment;

	CustomersSearchConditionFragment$AreaResultListener(CustomersSearchConditionFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onResurt(HashMap<Integer, View> datas) {
		if (datas.size() == 1) {
			// getCount() - 1 is the last position, which is the entry whose label onActivityResult
			// replaces with the picked city.
			if (datas.containsKey(fragment.areaBaseAdapter.getCount() - 1)) {
				fragment.openTopControl();
			} else {
				fragment.targetsArea[fragment.targetsArea.length - 1] = "更多";
				fragment.areaBaseAdapter.notifyDataSetChanged();
				int column = fragment.areaView.getColumns() - 1;
				// The column is the last one and the row is count / columns - 1. With nine entries
				// and three columns this is child 2 of child 2, the same cell the other branch
				// reaches by fixed indexes.
				TextView selectItem = (TextView) ((ViewGroup) ((ViewGroup) fragment.layoutArea
						.getChildAt(0)).getChildAt(column)).getChildAt(
						fragment.areaBaseAdapter.getCount()
								/ fragment.areaView.getColumns() - 1)
						.findViewById(R.id.tSelectItem);
				selectItem.setText("更多");
			}
		} else {
			fragment.targetsArea[fragment.targetsArea.length - 1] = "更多";
			fragment.areaBaseAdapter.notifyDataSetChanged();
			TextView selectItem = (TextView) ((ViewGroup) ((ViewGroup) fragment
					.layoutArea.getChildAt(0)).getChildAt(2))
					.getChildAt(2).findViewById(R.id.tSelectItem);
			selectItem.setText("更多");
		}
	}
}
