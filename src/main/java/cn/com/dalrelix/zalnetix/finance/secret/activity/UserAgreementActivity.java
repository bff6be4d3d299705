package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;

/**
 * 协议 / 帮助 pages: the H5 page of the URL in EXTRA_KEY_STRING2 under the title in
 * EXTRA_KEY_STRING, shown by CommonH5Activity.
 */
public class UserAgreementActivity extends CommonH5Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		H5Bean bean = new H5Bean();
		bean.title = getIntent().getStringExtra("EXTRA_KEY_STRING");
		bean.url = getIntent().getStringExtra("EXTRA_KEY_STRING2");
		getIntent().putExtra("EXTRA_KEY_SERIALIZABLE", bean);
		super.onCreate(savedInstanceState);
	}
}
