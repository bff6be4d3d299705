package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 更改理财圈草稿的事件
 */
public class UpdateFinanceTalkDraftRootEvent implements RootEvent {
}
