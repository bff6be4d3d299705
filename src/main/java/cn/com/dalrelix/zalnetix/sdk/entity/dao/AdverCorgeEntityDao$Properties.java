package cn.com.dalrelix.zalnetix.sdk.entity.dao;

import de.greenrobot.dao.Property;

import java.util.Date;

/** 
 * Properties of entity AdverCorgeEntity.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class AdverCorgeEntityDao$Properties {
    /**
     * The ordinal must match the column index in createTable. The boolean marks the primary key,
     * and the last argument is the column name.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property SrcUri = new Property(1, String.class, "srcUri", false, "SRC_URI");
    public final static Property Uri = new Property(2, String.class, "uri", false, "URI");
    public final static Property DownloadTime = new Property(3, Date.class, "downloadTime", false, "DOWNLOAD_TIME");
};
