package cn.com.dalrelix.JinKuAgency.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 记录点击过警示记录界面
 * 
 */
public class ChangeWarningReadRootEvent implements RootEvent {
	
}
