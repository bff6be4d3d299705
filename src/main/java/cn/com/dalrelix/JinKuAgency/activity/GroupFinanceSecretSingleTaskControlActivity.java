/*
 * Fragment host that shows ReservationListFragment2 for FRAGMENT_INDEX 20. It repeats the same
 * choice on each new intent, so a reused instance can show what the new intent asks for.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragmentActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ReservationListFragment2;

public class GroupFinanceSecretSingleTaskControlActivity extends GroupFinanceSecretFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragmentForIntent(getIntent());
	}

	private void showFragmentForIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		int fragmentIndex = intent.getIntExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				0);
		Fragment fragment = null;
		String tag = null;
		switch (fragmentIndex) {
			case 20:
				tag = ReservationListFragment2.class.getSimpleName();
				fragment = getSupportFragmentManager().findFragmentByTag(tag);
				if (fragment == null) {
					fragment = new ReservationListFragment2();
					fragment.setArguments(getIntent().getExtras());
				}
				break;
		}
		// Unknown indexes, including the default 0, leave the current content as it is.
		if (fragment != null && tag != null) {
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Runs the same lookup as onCreate; a fragment already held under the tag is reused rather
		// than rebuilt.
		showFragmentForIntent(intent);
	}


}
