package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 通知用户主页更新用户选择的理财师信息
 */
public class UpdateAdvisorInfoRootEvent implements RootEvent{

}
