package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 要求从网络刷新客户
 */
public class ClientNeedFreshFromNetRootEvent implements RootEvent {
}
