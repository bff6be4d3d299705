package cn.com.dalrelix.JinKuAgency.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragmentActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FinancePlanningGroupFragment_UI3;

/**
 * 首页“方案”打开的理财规划（FinancePlanningGroupFragment_UI3）
 */
public class UI2_HomeFinanceSecretPlanningActivity extends GroupFinanceSecretFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fragment fragment = new FinancePlanningGroupFragment_UI3();
		fragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment,
				FinancePlanningGroupFragment_UI3.class.getSimpleName()).commit();
	}
}
