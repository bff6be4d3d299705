package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 登录超时, comin 为发出者
 */
public class LoginOutTimeRootEvent implements RootEvent {

	public String comin;

	public LoginOutTimeRootEvent(String comin) {
		this.comin = comin;
	}
}
