/*
 * RootEvent whose public planningInfoEntity field starts null and must be assigned after
 * construction.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 选择可用理财方案的事件
 */
public class ChoiceFinancePlanRootEvent implements RootEvent {

    public PlanningInfoEntity planningInfoEntity;

}
