package cn.com.dalrelix.zalnetix.finance.secret.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 环信账号在别处登录
 */
public class EasemobConnectionConflictRootEvent implements RootEvent {
}
