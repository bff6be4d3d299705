package cn.com.dalrelix.JinKuAgency.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 更改预约状态
 * 
 */
public class ChangeReservationRootEvent implements RootEvent {
	
}
