package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 通知可供选择的理财师变化
 */
public class ChangeAdvisorInvestTempRootEvent implements RootEvent {

}
