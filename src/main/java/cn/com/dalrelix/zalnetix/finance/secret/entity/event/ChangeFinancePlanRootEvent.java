package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 理财方案进度发生变化事件
 */
public class ChangeFinancePlanRootEvent implements RootEvent {
}
