/*
 * Declares greenDAO Property descriptors for the 19 columns of ACCOUT_SEARCH_PRODUCT_ENTITY,
 * usable in QueryBuilder conditions. Each descriptor's ordinal, from 0 to 18, is the column
 * position that the DAO uses as the cursor offset and, plus one, as the bind index. Only Id is
 * flagged as the primary key. If a column is added or moved here, the DAO's createTable,
 * bindValues and readEntity must change too.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Properties of entity AccoutSearchProductEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class AccoutSearchProductEntityDao$Properties {
    /**
     * The only key property; it maps to the "_id" column, which createTable declares INTEGER
     * PRIMARY KEY.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
    public final static Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
    public final static Property ProductType = new Property(3, String.class, "productType", false, "PRODUCT_TYPE");
    /**
     * Ordinal 4 holds the three-month return as text, and ordinal 8 holds it as a REAL number.
     */
    public final static Property Return_3m_text = new Property(4, String.class, "return_3m_text", false, "RETURN_3M_TEXT");
    public final static Property AnnualRate = new Property(5, Double.class, "annualRate", false, "ANNUAL_RATE");
    public final static Property AssetType = new Property(6, String.class, "assetType", false, "ASSET_TYPE");
    public final static Property AssetTypeName = new Property(7, String.class, "assetTypeName", false, "ASSET_TYPE_NAME");
    public final static Property Return_3m = new Property(8, Double.class, "return_3m", false, "RETURN_3M");
    public final static Property ProductTerm = new Property(9, String.class, "productTerm", false, "PRODUCT_TERM");
    /**
     * Boolean properties are stored as INTEGER 1 or 0.
     */
    public final static Property IsCollectionProduct = new Property(10, Boolean.class, "isCollectionProduct", false, "IS_COLLECTION_PRODUCT");
    public final static Property IsAccountProduct = new Property(11, Boolean.class, "isAccountProduct", false, "IS_ACCOUNT_PRODUCT");
    /**
     * Date properties are stored as INTEGER epoch milliseconds.
     */
    public final static Property InvestStartTime = new Property(12, Date.class, "investStartTime", false, "INVEST_START_TIME");
    public final static Property LaunchDate = new Property(13, Date.class, "launchDate", false, "LAUNCH_DATE");
    public final static Property MainType = new Property(14, String.class, "mainType", false, "MAIN_TYPE");
    public final static Property SubType = new Property(15, String.class, "subType", false, "SUB_TYPE");
    public final static Property SecondSubType = new Property(16, String.class, "secondSubType", false, "SECOND_SUB_TYPE");
    public final static Property Rate = new Property(17, String.class, "rate", false, "RATE");
    public final static Property RateName = new Property(18, String.class, "rateName", false, "RATE_NAME");
}
