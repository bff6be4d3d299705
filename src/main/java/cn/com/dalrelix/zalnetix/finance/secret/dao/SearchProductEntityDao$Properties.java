/*
 * Describes the fourteen persisted fields of SearchProductEntity as greenDAO Property descriptors,
 * each with its ordinal, Java type, field name and SQLite column, for query building and column
 * references.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity SearchProductEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class SearchProductEntityDao$Properties {
    /**
     * The true flag marks the primary key, stored in _id at ordinal 0.
     */
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
    public static final Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
    public static final Property ProductType = new Property(3, String.class, "productType", false, "PRODUCT_TYPE");
    public static final Property MSedol = new Property(4, String.class, "mSedol", false, "M_SEDOL");
    /**
     * RETURN_3M_TEXT is a TEXT column kept separately from the REAL RETURN_3M at ordinal 9.
     */
    public static final Property Return_3m_text = new Property(5, String.class, "return_3m_text", false, "RETURN_3M_TEXT");
    public static final Property AnnualRate = new Property(6, Double.class, "annualRate", false, "ANNUAL_RATE");
    public static final Property AssetType = new Property(7, String.class, "assetType", false, "ASSET_TYPE");
    public static final Property AssetTypeName = new Property(8, String.class, "assetTypeName", false, "ASSET_TYPE_NAME");
    public static final Property Return_3m = new Property(9, Double.class, "return_3m", false, "RETURN_3M");
    /**
     * Typed Date, while the table keeps an INTEGER of epoch milliseconds that the DAO writes with
     * getTime().
     */
    public static final Property LaunchDate = new Property(10, Date.class, "launchDate", false, "LAUNCH_DATE");
    public static final Property ProductTerm = new Property(11, Integer.class, "productTerm", false, "PRODUCT_TERM");
    /**
     * This Boolean and the one at ordinal 13 are stored by the DAO as INTEGER 1 or 0.
     */
    public static final Property IsCollection = new Property(12, Boolean.class, "isCollection", false, "IS_COLLECTION");
    public static final Property IsProductLibility = new Property(13, Boolean.class, "isProductLibility", false, "IS_PRODUCT_LIBILITY");
}
