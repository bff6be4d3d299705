/*
 * Describes each stored column of SubDownLoadFileInfo for query building: its index, Java type,
 * field name, key flag and column name. The indices match the cursor offsets in
 * SubDownLoadFileInfoDao, and uuid has no entry.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import de.greenrobot.dao.Property;

/**
 * Properties of entity SubDownLoadFileInfo.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class SubDownLoadFileInfoDao$Properties {

    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property SURL = new Property(1, String.class, "sURL", false, "S_URL");
    public final static Property NSavePath = new Property(2, String.class, "nSavePath", false, "N_SAVE_PATH");
    public final static Property Start = new Property(3, Long.class, "start", false, "START");
    public final static Property NStartPos = new Property(4, Long.class, "nStartPos", false, "N_START_POS");
    public final static Property NEndPos = new Property(5, Long.class, "nEndPos", false, "N_END_POS");
}
