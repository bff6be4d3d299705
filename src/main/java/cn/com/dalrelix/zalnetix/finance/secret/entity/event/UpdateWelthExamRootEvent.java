package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 调查问卷发生变更时发送的事件
 */
public class UpdateWelthExamRootEvent implements RootEvent {
}
