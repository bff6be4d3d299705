package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 通知更改可选理财师
 */
public class ChangeAdvisorInfoRootEvent implements RootEvent {
}
