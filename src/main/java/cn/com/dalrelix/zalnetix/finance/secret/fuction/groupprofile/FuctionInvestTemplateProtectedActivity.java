package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;

/**
 * Host of the risk-type template editors; SaveState is the state each editor reports.
 */
public class FuctionInvestTemplateProtectedActivity extends FinanceSecretFragmentActivity {

	/** Old: the stored template is shown. Save: the list is being edited. Update: saved again. */
	public enum SaveState {
		Old, Save, Update
	}
}
