/*
 * Holds a named amount, an optional type label and an icon int for a finance screen, with the
 * amount kept as a BigDecimal.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.math.BigDecimal;

/**
 * 财务界面基础股息数据 entity
 * 
 */
public class FinaceBaseDataEntity {
    public String name = "";
    public String type = "";
    /**
     * Field initializers run before any constructor body, so every constructor overwrites this
     * zero. type stays "" unless the four-argument constructor sets it.
     */
    public BigDecimal value = new BigDecimal(0);
    public int icon;

    /**
     * The String-taking constructors and setValue parse with new BigDecimal, which throws
     * NumberFormatException for text like "abc" or "1,000". It keeps the written scale, so "12.50"
     * stays 12.50.
     */
    public FinaceBaseDataEntity(String name, String value) {
        super();
        this.name = name;
        this.value = new BigDecimal(value);
    }

    public FinaceBaseDataEntity(String name, String value, int icon) {
        super();
        this.name = name;
        this.value = new BigDecimal(value);
        this.icon = icon;
    }

    public FinaceBaseDataEntity(String name, String type, String value, int icon) {
        super();
        this.name = name;
        this.type = type;
        this.value = new BigDecimal(value);
        this.icon = icon;
    }

    public FinaceBaseDataEntity(String name, BigDecimal value) {
        super();
        this.name = name;
        this.value = value;
    }

    public FinaceBaseDataEntity(String name, BigDecimal value, int icon) {
        super();
        this.name = name;
        this.value = value;
        this.icon = icon;
    }


    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getBigValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = new BigDecimal(value);
    }

}
