package cn.com.dalrelix.zalnetix.finance.secret.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity BestPlanInfoEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class BestPlanInfoEntityDao$Properties {
    /**
     * Ordinals must match the column positions in createTable. Only Id is flagged as primary key.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property FullName = new Property(1, String.class, "fullName", false, "FULL_NAME");
    public final static Property ClientNum = new Property(2, Integer.class, "clientNum", false, "CLIENT_NUM");
    public final static Property UserPic = new Property(3, String.class, "userPic", false, "USER_PIC");
}
