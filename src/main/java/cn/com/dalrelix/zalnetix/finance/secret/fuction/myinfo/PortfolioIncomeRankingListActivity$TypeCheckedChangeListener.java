/*
 * Handles a pick in the risk-type popup. It looks up the checked radio button, unchecks it, copies
 * its text into tvType, and closes the window. Changing tvType's text fires the type text watcher,
 * which does the reload.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class PortfolioIncomeRankingListActivity$TypeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final PortfolioIncomeRankingListActivity activity;

	PortfolioIncomeRankingListActivity$TypeCheckedChangeListener(PortfolioIncomeRankingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton rb_daily = (RadioButton) group.findViewById(checkedId);
		rb_daily.setChecked(false);
		String text = rb_daily.getText().toString();
		activity.tvType.setText(text);
		activity.typeWindow.dismiss();
	}
}
