/*
 * Text watcher on the order label: after TextWatcherImpl handles the change, it calls the
 * activity's startClearLoad, so each change of label text restarts the ranking load.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.text.Editable;

import cn.com.dalrelix.zalnetix.sdk.widget.TextWatcherImpl;

class PortfolioIncomeRankingListActivity$OrderTextWatcher extends TextWatcherImpl{
	final PortfolioIncomeRankingListActivity activity;

	PortfolioIncomeRankingListActivity$OrderTextWatcher(PortfolioIncomeRankingListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		super.afterTextChanged(editable);
		activity.startClearLoad();
	}
}
