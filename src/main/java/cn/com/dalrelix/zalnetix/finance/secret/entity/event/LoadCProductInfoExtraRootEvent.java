/*
 * RootEvent pairing a comin string with a ProductInfoExtraEntity, both set by its only constructor
 * into public, reassignable fields without null checks.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoExtraEntity;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 理财师相关信息加载完成事件
 */
public class LoadCProductInfoExtraRootEvent implements RootEvent {

    public String comin;


    public ProductInfoExtraEntity entity;

    public LoadCProductInfoExtraRootEvent(String comin,ProductInfoExtraEntity entity) {
        this.comin = comin;
        this.entity=entity;
    }
}
