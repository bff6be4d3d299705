/*
 * Fragment host that picks its content by the FRAGMENT_INDEX extra: 5 shows GroupPersonFragment
 * and 30 shows UpdatePlannerCertificateFragment. Each fragment gets the intent's extras as
 * arguments and is placed in the content view under its class-name tag. Any other index, including
 * the default 0, leaves the screen empty.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragmentActivity;
import cn.com.dalrelix.JinKuAgency.fuction.profile.GroupPersonFragment;
import cn.com.dalrelix.JinKuAgency.fuction.profile.UpdatePlannerCertificateFragment;

public class GroupFinanceSecretChoosePicActivity extends GroupFinanceSecretFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int fragmentIndex = getIntent().getIntExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				0);
		Fragment fragment = null;
		String tag = null;
		switch (fragmentIndex) {
			case 5:
				tag = GroupPersonFragment.class.getSimpleName();
				// Looking up by tag reuses a fragment the manager already holds, such as after
				// recreation, instead of adding a second one.
				fragment = getSupportFragmentManager().findFragmentByTag(tag);
				if (fragment == null) {
					fragment = new GroupPersonFragment();
					fragment.setArguments(getIntent().getExtras());
				}
				break;
			case 30:
				tag = UpdatePlannerCertificateFragment.class.getSimpleName();
				fragment = getSupportFragmentManager().findFragmentByTag(tag);
				if (fragment == null) {
					fragment = new UpdatePlannerCertificateFragment();
					fragment.setArguments(getIntent().getExtras());
				}
				break;
		}
		if (fragment != null && tag != null) {
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, tag).commit();
		}
	}
}
