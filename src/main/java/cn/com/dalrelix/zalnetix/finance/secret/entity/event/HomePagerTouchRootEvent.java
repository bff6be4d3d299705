/*
 * RootEvent carrying an int action fixed at construction; the final field cannot change
 * afterwards.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 同步首页收缩展开事件
 */
public class HomePagerTouchRootEvent implements RootEvent {

    public final int action;

    public HomePagerTouchRootEvent(int action){
        this.action=action;
    }

}
