/*
 * RootEvent carrying the tab index given at construction, in a mutable public field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class ChangeHomeTabRootEvent implements RootEvent {

	public int tabIndex;
	
	public ChangeHomeTabRootEvent(int tabIndex){
		this.tabIndex=tabIndex;
	}
	
}
