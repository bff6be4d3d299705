/*
 * RootEvent carrying a comin string and an APKUpdateNetRecevier.APKUpdateRecever, both stored as
 * given by its only constructor into public fields with no null checks.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.APKUpdateNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class UpdateApkHasRootEvent implements RootEvent {
    public String comin;

    public APKUpdateNetRecevier.APKUpdateRecever recever;

    public UpdateApkHasRootEvent(String comin, APKUpdateNetRecevier.APKUpdateRecever recever) {
        this.comin = comin;
        this.recever = recever;
    }
}
