/*
 * Dismiss callback for the sort-order popup; onDismiss has an empty body, so closing the window
 * changes no state and starts no load.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.widget.PopupWindow;

class PortfolioIncomeRankingListActivity$OrderWindowDismissListener implements PopupWindow.OnDismissListener {
	final PortfolioIncomeRankingListActivity activity;

	PortfolioIncomeRankingListActivity$OrderWindowDismissListener(PortfolioIncomeRankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
