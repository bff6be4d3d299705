package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 需求状态发生变化事件
 */
public class FinanceDemandStatusChangedRootEvent implements RootEvent {
}
