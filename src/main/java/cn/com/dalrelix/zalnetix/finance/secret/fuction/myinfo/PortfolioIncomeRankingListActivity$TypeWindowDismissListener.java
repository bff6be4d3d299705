/*
 * Dismiss callback for the risk-type popup; onDismiss has an empty body, so closing the window
 * changes no state and starts no load.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.widget.PopupWindow;

class PortfolioIncomeRankingListActivity$TypeWindowDismissListener implements PopupWindow.OnDismissListener {
	final PortfolioIncomeRankingListActivity activity;

	PortfolioIncomeRankingListActivity$TypeWindowDismissListener(PortfolioIncomeRankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
