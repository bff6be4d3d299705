package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 通知创建产品完成事件
 */
public class CreateProductFinishRootEvent implements RootEvent {

}
