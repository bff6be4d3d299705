package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 通知开通会员中心刷新页面
 */
public class RefreshMembershipCenterRootEvent implements RootEvent {
}
