package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.widget.PopupWindow;

class PortfolioIncomeRankingListActivity$5 implements PopupWindow.OnDismissListener {
	final PortfolioIncomeRankingListActivity activity;

	PortfolioIncomeRankingListActivity$5(PortfolioIncomeRankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
	}
}
