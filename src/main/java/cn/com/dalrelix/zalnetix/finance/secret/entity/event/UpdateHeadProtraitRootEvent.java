/*
 * RootEvent carrying comin and a userheadUrl string, both set by its only constructor into public
 * fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class UpdateHeadProtraitRootEvent implements RootEvent {

    public String comin;
    public String userheadUrl;

    public UpdateHeadProtraitRootEvent(String comin, String userheadUrl) {
        this.comin = comin;
        this.userheadUrl = userheadUrl;
    }
}
