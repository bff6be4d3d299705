/*
 * RootEvent carrying a comin string and a JoleControlModel. The no-argument constructor leaves
 * both null, while the other sets both as given.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class LoginOutRootEvent implements RootEvent {
	
	public String comin;
	public JoleControlModel joleModel;

	public LoginOutRootEvent() {
	}

	public LoginOutRootEvent(String comin, JoleControlModel joleModel) {
		this.comin = comin;
		this.joleModel = joleModel;
	}

}
