/*
 * Describes each persisted field of WarnSearchProductEntity for greenDAO as a Property holding its
 * ordinal, Java type, field name, primary-key flag and column name. The ordinal is the zero-based
 * cursor column that WarnSearchProductEntityDao reads for that field, and one less than the
 * one-based bind index it writes to. Reordering these entries without changing the DAO to match
 * would therefore mix up columns.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity WarnSearchProductEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class WarnSearchProductEntityDao$Properties {
    /**
     * This is the only property flagged as primary key. Its column is named _id, and it is a
     * nullable Long so an unsaved entity can leave it empty.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
    public final static Property ProductName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
    public final static Property AnnualRate = new Property(3, Double.class, "annualRate", false, "ANNUAL_RATE");
    public final static Property AssetType = new Property(4, String.class, "assetType", false, "ASSET_TYPE");
    public final static Property AssetTypeName = new Property(5, String.class, "assetTypeName", false, "ASSET_TYPE_NAME");
    public final static Property IsCollection = new Property(6, String.class, "isCollection", false, "IS_COLLECTION");
    public final static Property Ischeck = new Property(7, String.class, "ischeck", false, "ISCHECK");
    public final static Property Return_3m = new Property(8, Double.class, "return_3m", false, "RETURN_3M");
    public final static Property Return_3m_text = new Property(9, String.class, "return_3m_text", false, "RETURN_3M_TEXT");
    public final static Property MainType = new Property(10, String.class, "mainType", false, "MAIN_TYPE");
    public final static Property SubType = new Property(11, String.class, "subType", false, "SUB_TYPE");
    public final static Property SecondSubType = new Property(12, String.class, "secondSubType", false, "SECOND_SUB_TYPE");
    public final static Property Rate = new Property(13, String.class, "rate", false, "RATE");
    public final static Property RateName = new Property(14, String.class, "rateName", false, "RATE_NAME");
}
