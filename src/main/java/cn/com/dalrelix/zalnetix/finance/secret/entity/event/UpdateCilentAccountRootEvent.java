/*
 * RootEvent whose constructors set either comin alone or comin, productorId and isMyProduct.
 * isMyProduct is a Boolean object, so after the one-argument constructor it stays null rather than
 * false.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 更新个人中心界面
 */
public class UpdateCilentAccountRootEvent implements RootEvent {

    public String comin;
    public String productorId;
    public Boolean isMyProduct;

    public UpdateCilentAccountRootEvent(String comin) {

        this.comin = comin;
    }

    public UpdateCilentAccountRootEvent(String comin, String productorId, boolean isMyProduct) {
        this.comin = comin;
        this.productorId = productorId;
        this.isMyProduct = isMyProduct;
    }
}
