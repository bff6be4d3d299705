/*
 * Event object carrying a push type and a read flag. The constructor sets only those two, so
 * sendId and userId stay null until assigned.
 */
package cn.com.dalrelix.JinKuAgency.fuction.push;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class PushTypeRootEvent implements RootEvent {

	public PushType pushType;
	public boolean isRead;
	public Long sendId;
	public Long userId;
	
	public PushTypeRootEvent(PushType pushType, boolean isRead) {
		super();
		this.pushType = pushType;
		this.isRead = isRead;
	}
}
