/*
 * RootEvent carrying one comin string, set by its only constructor into a public field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 更新用户信息
 */
public class UpdateUserInfoRootEvent implements RootEvent {

    public String comin;

    public UpdateUserInfoRootEvent(String comin) {
        this.comin = comin;
    }
}
