package cn.com.dalrelix.zalnetix.finance.secret.easemob.user;

import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventObject;

/**
 * Start parameter of a chat notification: the app opens as from its launcher.
 */
public class EaseNotifierStartAppEventObject implements StartAppEventObject {
	private static final long serialVersionUID = 1L;
}
