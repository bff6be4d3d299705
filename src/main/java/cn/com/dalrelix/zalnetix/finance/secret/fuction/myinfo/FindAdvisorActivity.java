package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.BestPlanFragment;

/**
 * 找理财师: the advisor list (BestPlanFragment); a tap opens the advisor's page, from which the
 * user consults or books the advisor. The caller's extras (e.g. "client_id") go to the list.
 */
public class FindAdvisorActivity extends FinanceSecretFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = BestPlanFragment.class.getSimpleName();
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(name);
		if (fragment == null) {
			fragment = new BestPlanFragment();
			fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, name).commit();
		}
	}
}
