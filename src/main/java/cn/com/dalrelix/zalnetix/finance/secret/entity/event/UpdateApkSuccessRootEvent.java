/*
 * RootEvent carrying comin, a url and savePaths, all three strings set by its only constructor
 * into public fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class UpdateApkSuccessRootEvent implements RootEvent {
    public String comin;
    public String url;
    public String savePaths;

    public UpdateApkSuccessRootEvent(String comin, String url, String savePaths) {
        this.comin = comin;
        this.url = url;
        this.savePaths = savePaths;
    }
}
