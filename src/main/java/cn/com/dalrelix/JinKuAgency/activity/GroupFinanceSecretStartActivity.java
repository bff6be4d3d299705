package cn.com.dalrelix.JinKuAgency.activity;

import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventParams;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.start.FinanceSecretStartActivity;

/**
 * 启动页：第一次运行进入引导页，以后进入主界面
 */
public class GroupFinanceSecretStartActivity extends FinanceSecretStartActivity {

	@Override
	protected void openMainScreen() {
		Intent intent = new Intent(this, GroupFinanceSecretTabActivity.class);
		// 推送或通知带来的启动参数交给主界面
		if (getIntent().hasExtra(StartAppEventParams.instanceStartParams)) {
			intent.putExtra(StartAppEventParams.instanceStartParams,
					getIntent().getSerializableExtra(StartAppEventParams.instanceStartParams));
		}
		startActivity(intent);
		finish();
	}

	@Override
	protected void openNextScreen() {
		startActivity(new Intent(this, GroupFinanceSecretGuideActivity.class));
		finish();
	}
}
