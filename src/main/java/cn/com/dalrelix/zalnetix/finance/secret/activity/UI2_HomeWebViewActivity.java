package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;

/**
 * The page a home banner links to (URL under UI2_HomeWebViewActivity_NESSARY_PARAMS), shown by
 * CommonH5Activity.
 */
public class UI2_HomeWebViewActivity extends CommonH5Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		H5Bean bean = new H5Bean();
		bean.title = "";
		bean.url = getIntent().getStringExtra("UI2_HomeWebViewActivity_NESSARY_PARAMS");
		getIntent().putExtra("EXTRA_KEY_SERIALIZABLE", bean);
		super.onCreate(savedInstanceState);
	}
}
