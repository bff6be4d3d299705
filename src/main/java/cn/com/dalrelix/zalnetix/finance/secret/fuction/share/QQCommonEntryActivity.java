package cn.com.dalrelix.zalnetix.finance.secret.fuction.share;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen QQ returns to after a share or login: the app decides where to go (doReturnAction)
 * and this screen closes.
 */
public abstract class QQCommonEntryActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doReturnAction();
		finish();
	}

	/** Where the user goes back to. */
	public abstract void doReturnAction();
}
