/*
 * Fallback PushHandler whose arrival, click and foreground callbacks do nothing and whose start
 * parameters are a new StartAppParams.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SecretPushMessageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventObject;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.push.StartAppParams;

public class DefaultPushHandler implements PushHandler {

	@Override
	public StartAppEventObject buildStartParams(Context context,
			SecretPushMessageEntity messageEntity) {
		// A non-null result matters: PushTask stops before launching the app when buildStartParams
		// returns null.
		return new StartAppParams();
	}

	@Override
	public void onPushClick(Context context,
			SecretPushMessageEntity messageEntity) {
		
	}

	@Override
	public void onPushArrived(Context context,
			SecretPushMessageEntity messageEntity, boolean isForeground) {
		
	}

	@Override
	public void onPushForeground(Context context, SecretPushMessageEntity messageEntity) {
		
	}

}
