package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 主动搜索关键字(热词)
 */
public class InitiativeSearchKeyRootEvent implements RootEvent {

	public String searchKey;

	public InitiativeSearchKeyRootEvent(String searchKey) {
		this.searchKey = searchKey;
	}
}
