/*
 * Serializable sub-branch record holding its ID, its name, the ID of the branch it belongs to and
 * a selection flag, each exposed as a public field with a getter and setter.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

//副营业部结果

public class SubBankEntity implements Serializable {
    /**
     * A primitive long, so an unset ID reads as 0, not null.
     */
    public long subBranchID; //分行ID

    public String subBranchName;//分行名称

    public long parentBranchID;//所属营业部的分行ID

    /**
     * A boxed Boolean starts as null, not false, so unboxing getIsSelect() without a null check
     * throws NullPointerException.
     */
    public Boolean isSelect;//是否为本次选中

    public long getSubBranchID() {
        return subBranchID;
    }

    public void setSubBranchID(long subBranchID) {
        this.subBranchID = subBranchID;
    }

    public String getSubBranchName() {
        return subBranchName;
    }

    public void setSubBranchName(String subBranchName) {
        this.subBranchName = subBranchName;
    }

    public long getParentBranchID() {
        return parentBranchID;
    }

    public void setParentBranchID(long parentBranchID) {
        this.parentBranchID = parentBranchID;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }
}
