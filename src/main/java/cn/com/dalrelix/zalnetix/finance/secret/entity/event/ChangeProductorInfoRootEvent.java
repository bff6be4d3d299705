/*
 * RootEvent carrying a productorId set by its only constructor; the field is public and can be
 * reassigned.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 通知更改理财师info
 */
public class ChangeProductorInfoRootEvent implements RootEvent {

    public String productorId;

    public ChangeProductorInfoRootEvent(String productorId) {
        this.productorId = productorId;
    }


}
