/*
 * Field bag for one membership list row, carrying display text, int icon and type values, and
 * flags for a group divider and an arrow.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;

public class MembershipItemEntity implements Serializable {
    public String id;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String subTitle;
    /**
     * 数量
     */
    public int status;
    /**
     * 图标
     */
    public int icon;
    /**
     * 类型
     */
    public int type;
    /**
     * 是否显示一个组的最后一条分割线
     */
    public boolean showGroup;
    /**
     * 是否显示 > or <
     */
    public boolean enable;
}
