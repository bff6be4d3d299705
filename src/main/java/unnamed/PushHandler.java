/*
 * Callbacks a push type's handler implements. PushTask calls them on a worker thread.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SecretPushMessageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventObject;

public interface PushHandler {

	void onPushArrived(Context context, SecretPushMessageEntity messageEntity, boolean isForeground);

	/**
	 * Returning null stops PushTask before any app launch or, for an app not running, before
	 * onPushClick.
	 */
	StartAppEventObject buildStartParams(Context context, SecretPushMessageEntity messageEntity);

	void onPushForeground(Context context, SecretPushMessageEntity messageEntity);

	void onPushClick(Context context, SecretPushMessageEntity messageEntity);

}
