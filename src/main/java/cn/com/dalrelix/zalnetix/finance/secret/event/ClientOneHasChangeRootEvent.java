package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 某一个客户有变化
 */
public class ClientOneHasChangeRootEvent implements RootEvent {

	public Long clientId;

	public ClientOneHasChangeRootEvent(Long clientId) {
		this.clientId = clientId;
	}
}
