package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 要求从基础数据(本地库)刷新客户
 */
public class ClientNeedFreshFromBaseDataRootEvent implements RootEvent {
}
