/*
 * Two boolean flags, both false by default, carried as a StartAppEventObject.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.push;

import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventObject;

public class StartAppParams implements StartAppEventObject{
	/** 是否启动到预约订单列表 */
	public boolean goReservationList = false;
	public boolean goNotice = false;
}
