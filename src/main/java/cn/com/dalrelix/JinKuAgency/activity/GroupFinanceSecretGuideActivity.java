/*
 * Guide screen that supplies three guide images and, when listeners are set up, opens the tab
 * activity and finishes itself.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.content.Intent;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.start.FinanceSecretGuideActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import unnamed.StartPageLauncher;

public class GroupFinanceSecretGuideActivity extends FinanceSecretGuideActivity{
	@Override
	public void initViews() {
		// Hands the app name and the start activity class to StartPageLauncher during view setup.
		new StartPageLauncher(this,RootApplication.getRootApplication().getResources().getString(R.string.app_name),GroupFinanceSecretStartActivity.class);
	}

	@Override
	public void initListeners() {
		startActivity(new Intent(this,GroupFinanceSecretTabActivity.class));
		finish();
	}

	@Override
	public int[] getGuideImages() {
		return new int[]{R.drawable.chimoguide_one,R.drawable.chimoguide_two,R.drawable.chimoguide_three};
	}
}
