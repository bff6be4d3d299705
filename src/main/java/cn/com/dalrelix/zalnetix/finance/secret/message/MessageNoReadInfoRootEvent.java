/*
 * Data-free root event that the list fragments below answer by reloading their lists.
 */
package cn.com.dalrelix.zalnetix.finance.secret.message;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**刷新消息快照的通知
 */
public class MessageNoReadInfoRootEvent implements RootEvent{
    public MessageNoReadInfoRootEvent(){
        super();
    }
}
