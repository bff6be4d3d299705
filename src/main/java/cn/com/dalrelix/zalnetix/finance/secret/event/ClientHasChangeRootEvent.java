package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 客户列表有变化
 */
public class ClientHasChangeRootEvent implements RootEvent {
}
