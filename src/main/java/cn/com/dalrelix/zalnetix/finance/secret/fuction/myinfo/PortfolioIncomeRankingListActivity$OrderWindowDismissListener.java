package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.widget.PopupWindow;

class PortfolioIncomeRankingListActivity$7 implements PopupWindow.OnDismissListener {
	final PortfolioIncomeRankingListActivity activity;

	PortfolioIncomeRankingListActivity$7(PortfolioIncomeRankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
