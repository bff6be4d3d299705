package cn.com.dalrelix.JinKuAgency.fuction.login;

import android.os.Bundle;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretChoosePicActivity;

/**
 * 理财师认证：打开个人资料页，在那里补全资料并申请认证。
 * 调用者放在 EXTRA_KEY_SERIALIZABLE 里的认证状态随参数交给资料页（资料页按 "user" 读取）。
 */
public class AdvisorAuthorActivity extends GroupFinanceSecretChoosePicActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 5);
		getIntent().putExtra("user", getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE"));
		super.onCreate(savedInstanceState);
	}
}
