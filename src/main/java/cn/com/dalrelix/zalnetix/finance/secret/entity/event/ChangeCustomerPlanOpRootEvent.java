/*
 * RootEvent carrying one public, freely assignable contents string.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class ChangeCustomerPlanOpRootEvent implements RootEvent{
	
	public String contents;
}
