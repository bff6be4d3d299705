/*
 * Fragment host activity that runs the shared base setup on creation and places no fragment
 * itself.
 */
package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragmentActivity;

public class GroupFinanceSecretSecondControlActivity extends GroupFinanceSecretFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent().getIntExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
				0);
	}
}
