/*
 * Describes the five persisted fields of the return-history entity as greenDAO Property
 * descriptors, each pairing an ordinal, Java type and field name with its SQLite column, for query
 * building and column references.
 */
package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity ReturnHistoryEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class ReturnHistoryEntityDao$Properties {
    /**
     * The true flag marks this as the primary key, mapped to the _id column at ordinal 0.
     */
    public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    public static final Property Period = new Property(1, String.class, "period", false, "PERIOD");
    public static final Property ReturnValue = new Property(2, Double.class, "returnValue", false, "RETURN_VALUE");
    public static final Property CurrentRank = new Property(3, Integer.class, "currentRank", false, "CURRENT_RANK");
    public static final Property RankCount = new Property(4, Integer.class, "rankCount", false, "RANK_COUNT");
}
