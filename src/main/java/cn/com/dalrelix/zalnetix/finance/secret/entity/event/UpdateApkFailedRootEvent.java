/*
 * RootEvent carrying three strings fixed by its constructor: comin, url and recause, in public,
 * reassignable fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class UpdateApkFailedRootEvent implements RootEvent {

    public String comin;
    public String url;
    public String recause;

    public UpdateApkFailedRootEvent(String comin, String url, String recause) {
        this.comin = comin;
        this.url = url;
        this.recause = recause;
    }
}
