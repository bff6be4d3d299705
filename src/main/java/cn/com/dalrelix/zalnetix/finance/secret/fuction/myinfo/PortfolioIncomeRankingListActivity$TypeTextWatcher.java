/*
 * Text watcher on the risk-type label: it maps the new text to a RiskProfileType and, only when
 * that differs from the activity's currentType, stores it and restarts the load, so setting the
 * same label again sends no request.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.text.Editable;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.sdk.widget.TextWatcherImpl;

class PortfolioIncomeRankingListActivity$TypeTextWatcher extends TextWatcherImpl{
	final PortfolioIncomeRankingListActivity activity;

	PortfolioIncomeRankingListActivity$TypeTextWatcher(PortfolioIncomeRankingListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		super.afterTextChanged(editable);
		// mAfterText is inherited from TextWatcherImpl and read only after super.afterTextChanged
		// has run.
		RiskProfileType type = RiskProfileType.getRiskProfileDesc(mAfterText);
		if(type == activity.currentType)
			return;
		activity.currentType = type;
		activity.startClearLoad();
	}
}
