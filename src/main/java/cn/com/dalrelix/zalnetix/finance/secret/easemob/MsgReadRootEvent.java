/*
 * An event object carrying one public read flag, set through the constructor.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class MsgReadRootEvent implements RootEvent {
	
	public MsgReadRootEvent(boolean isRead) {
		this.isRead = isRead;
	}

	public boolean isRead ;
}
