/*
 * Handles a tap in the sort-order popup. It closes the window, then, if the tapped label differs
 * from the one shown, stores the matching key in currentOrder and shows the label. Changing
 * tvOrder's text fires the order text watcher, which restarts the load.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class PortfolioIncomeRankingListActivity$OrderItemClickListener implements AdapterView.OnItemClickListener {
	final PortfolioIncomeRankingListActivity activity;
	final String[] orderLabels;
	final String[] orderKeys;

	PortfolioIncomeRankingListActivity$OrderItemClickListener(PortfolioIncomeRankingListActivity activity, String[] orderLabels, String[] orderKeys) {
		this.activity = activity;
		this.orderLabels = orderLabels;
		this.orderKeys = orderKeys;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.orderWindow.dismiss();
		if (TextUtils.equals(activity.tvOrder.getText(), orderLabels[position])) {
			return;
		}
		// orderKeys and orderLabels are parallel arrays, so one position picks both the key and
		// its label.
		activity.currentOrder = orderKeys[position];
		activity.tvOrder.setText(orderLabels[position]);
	}
}
