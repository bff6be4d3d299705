/*
 * RootEvent carrying a comin string from its constructor and a healthBean field that stays null
 * until assigned after construction.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

public class UpdateHomePagerRootEvent implements RootEvent {

    public String comin;

    public UpdateHomePagerRootEvent(String comin){
        this.comin=comin;
    }

    //健康数据
    public HomePersonEntity_UI2.HealthBean healthBean;

}
