/*
 * Describes each column of the analysis entity table as a greenDAO Property: its ordinal, Java
 * type, entity field name, primary-key flag and SQL column name, so queries can name columns
 * without literal strings. Each ordinal is the cursor offset that the DAO's readEntity methods
 * read, and one less than the statement index that bindValues writes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity HypotheticalAnalysiEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class HypotheticalAnalysiEntityDao$Properties {
    /**
     * Only Id is flagged as the primary key; it maps to the "_id" column that createTable declares
     * as INTEGER PRIMARY KEY.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property ProductID = new Property(1, String.class, "ProductID", false, "PRODUCT_ID");
    public final static Property ProductName = new Property(2, String.class, "ProductName", false, "PRODUCT_NAME");
    public final static Property ProductTypeName = new Property(3, String.class, "ProductTypeName", false, "PRODUCT_TYPE_NAME");
    public final static Property ProductTypeCode = new Property(4, String.class, "ProductTypeCode", false, "PRODUCT_TYPE_CODE");
    public final static Property MarketCode = new Property(5, String.class, "MarketCode", false, "MARKET_CODE");
    public final static Property MarketName = new Property(6, String.class, "MarketName", false, "MARKET_NAME");
    /**
     * Ordinals 7 to 14 are all Double and map to REAL columns; a new Property would take ordinal
     * 15 to stay in step with the table.
     */
    public final static Property StartValue = new Property(7, Double.class, "StartValue", false, "START_VALUE");
    public final static Property EndValue = new Property(8, Double.class, "EndValue", false, "END_VALUE");
    public final static Property Change = new Property(9, Double.class, "Change", false, "CHANGE");
    public final static Property Return = new Property(10, Double.class, "Return", false, "RETURN");
    public final static Property MarketValue = new Property(11, Double.class, "MarketValue", false, "MARKET_VALUE");
    public final static Property StartPrice = new Property(12, Double.class, "StartPrice", false, "START_PRICE");
    public final static Property EndPrice = new Property(13, Double.class, "EndPrice", false, "END_PRICE");
    public final static Property Quantity = new Property(14, Double.class, "Quantity", false, "QUANTITY");
}
