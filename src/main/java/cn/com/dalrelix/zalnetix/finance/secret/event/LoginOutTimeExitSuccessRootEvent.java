package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 登录超时后静默退出完成, comin 为发出者
 */
public class LoginOutTimeExitSuccessRootEvent implements RootEvent {

	public String comin;

	public LoginOutTimeExitSuccessRootEvent(String comin) {
		this.comin = comin;
	}
}
