package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 环信账号已被移除
 */
public class EasemobAccountRemovedRootEvent implements RootEvent {
}
