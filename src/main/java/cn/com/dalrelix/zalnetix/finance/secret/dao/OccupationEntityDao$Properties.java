package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity OccupationEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class OccupationEntityDao$Properties {

    /**
     * Ordinals must equal the column positions in createTable. Only Id is flagged as primary key,
     * and it maps to "_id".
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property ParentOccupationName = new Property(1, String.class, "parentOccupationName", false, "PARENT_OCCUPATION_NAME");
    public final static Property ChildOccupationName = new Property(2, String.class, "childOccupationName", false, "CHILD_OCCUPATION_NAME");
    public final static Property IsSelect = new Property(3, Boolean.class, "isSelect", false, "IS_SELECT");
}
