/*
 * Describes the five columns of the details table as greenDAO Properties; each ordinal is the
 * cursor offset the DAO reads and one less than its bind index, and Id is the only primary key.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity HypotheticalAnalysisDetails.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class HypotheticalAnalysisDetailsDao$Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property SerialNumber = new Property(1, Integer.class, "SerialNumber", false, "SERIAL_NUMBER");
    public final static Property YearMonth = new Property(2, String.class, "YearMonth", false, "YEAR_MONTH");
    public final static Property MarketValue = new Property(3, Float.class, "MarketValue", false, "MARKET_VALUE");
    public final static Property ChangePercent = new Property(4, Float.class, "ChangePercent", false, "CHANGE_PERCENT");
}
