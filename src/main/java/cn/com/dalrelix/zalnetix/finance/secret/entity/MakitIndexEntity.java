/*
 * Holds one market index's latest quote: a code, a name, the price date, the price and the percent
 * change. It is persisted through the annotated DAO.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;

/**
 * Unlike the id-keyed entities alongside it, this one declares no id field, and the DAO named by
 * this string must match that layout.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.MakitIndexEntityDao")
public class MakitIndexEntity implements Serializable {
    public String code;
    public String name;
    public Date latestPriceDate;
    /**
     * Price and change are boxed Doubles, so either can be null when a row or the no-arg
     * constructor leaves it unset. Unboxing such a value throws NullPointerException.
     */
    public Double latestPrice;
    public Double percentChange;

    public MakitIndexEntity() {
    }

    public MakitIndexEntity(String code, String name, Date latestPriceDate, Double latestPrice, Double percentChange) {
        this.code = code;
        this.name = name;
        this.latestPriceDate = latestPriceDate;
        this.latestPrice = latestPrice;
        this.percentChange = percentChange;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getLatestPriceDate() {
        return latestPriceDate;
    }

    public void setLatestPriceDate(Date latestPriceDate) {
        this.latestPriceDate = latestPriceDate;
    }

    public Double getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(Double latestPrice) {
        this.latestPrice = latestPrice;
    }

    public Double getPercentChange() {
        return percentChange;
    }

    public void setPercentChange(Double percentChange) {
        this.percentChange = percentChange;
    }
}
