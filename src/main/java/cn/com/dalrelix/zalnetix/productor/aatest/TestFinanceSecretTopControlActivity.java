package cn.com.dalrelix.zalnetix.productor.aatest;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.MdlPdtPluginsFragment;

/**
 * Hosts the plugin fragment that MdlPdtStartActivityHelper starts: the launching intent's extras
 * (the plugin command under MdlPdtPluginsFragment.PluginsShowConfig and the "args" bundle) become
 * its arguments, and the plugin view it builds (MdlPdtCommonReplaceFragmentLayout) shows the
 * requested fragment. The fragment fills android.R.id.content.
 */
public class TestFinanceSecretTopControlActivity extends FinanceSecretFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		String TAG = MdlPdtPluginsFragment.class.getSimpleName();
		// A restored instance is reused rather than duplicated.
		Fragment f = getSupportFragmentManager().findFragmentByTag(TAG);
		if (f == null) {
			f = new MdlPdtPluginsFragment();
			f.setArguments(getIntent().getExtras());
		}
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f, TAG).commit();
	}
}
