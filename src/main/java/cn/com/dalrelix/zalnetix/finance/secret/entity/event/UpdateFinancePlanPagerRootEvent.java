package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 理财方案页面，需要更新页面时发送的事件
 */
public class UpdateFinancePlanPagerRootEvent implements RootEvent {
}
