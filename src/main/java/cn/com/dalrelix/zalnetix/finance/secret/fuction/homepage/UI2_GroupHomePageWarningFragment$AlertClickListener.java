/*
 * Handles a tap on one proposal alert row. It opens that alert's report for the current user with
 * read-marking turned on, stores a preference entry keyed from the user id, proposal id and alert
 * date, then rebuilds the fragment's rows.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity;

import unnamed.ReportJumper;
import unnamed.PreferenceStore;

class UI2_GroupHomePageWarningFragment$AlertClickListener implements View.OnClickListener {

	final UI2_GroupHomePageWarningFragment fragment;

	/**
	 * Index into the fragment's alert list, captured when the row was built; renderAlerts makes
	 * fresh listeners on every render, so the index matches the list rendered last.
	 */
	final int position;

	UI2_GroupHomePageWarningFragment$AlertClickListener(UI2_GroupHomePageWarningFragment fragment,
                                              int position) {
        super();
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		try {
			Long userId = fragment
					.getFinanceSecretApplication().getJoleControlModel()
					.getCurrentUser().id;
			HomePersonEntity.ProposalAlert alert = fragment.lists.get(position);
			ReportJumper report = new ReportJumper(fragment.rootActivity,
					alert.getProposalId(), alert.getProposalName(), userId);
			report.setShouldLabelRead(true);
			report.open();
			String key = userId + alert.getProposalId() + alert.getAlertDate();
			PreferenceStore.getInstance(fragment.rootActivity).save(key, "trop");
			fragment.refresh();
		} catch (Exception e) {
		}
    }
}
