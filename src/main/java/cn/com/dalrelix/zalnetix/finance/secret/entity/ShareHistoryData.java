/*
 * Serializable record of one share entry that holds only its shared ID, exposed as a public field
 * with a getter and setter.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

/**
 * <br>功能简述:分享记录实体类
 */
public class ShareHistoryData implements Serializable {
    public Integer sharedId;

    public Integer getSharedId() {
        return sharedId;
    }

    public void setSharedId(Integer sharedId) {
        this.sharedId = sharedId;
    }
}
