package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragmentActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.ManageAssetsFragment;

/**
 * 首页“总资产”打开的资产汇总（ManageAssetsFragment）
 */
public class UI2_HomFinanceSecretTotalAssetActivity extends GroupFinanceSecretFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fragment fragment = new ManageAssetsFragment();
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment,
				ManageAssetsFragment.class.getSimpleName()).commit();
	}
}
