/*
 * Maps each field of a download error-history entity to its column for greenDAO, giving ordinal,
 * Java type, field name, primary-key flag and column name; the ordinals match the column positions
 * the DAO uses when binding statements and reading cursors.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import de.greenrobot.dao.Property;

import java.util.Date;

public class MainDownLoadErrorHistoryDao$Properties {

	public static final Property Id = new Property(0, Long.class, "id", true, "_id");
	public static final Property SSiteURL = new Property(1, String.class, "sSiteURL", false, "S_SITE_URL");
	public static final Property SFileSavePath = new Property(2, String.class, "sFileSavePath", false,
			"S_FILE_SAVE_PATH");
	public static final Property ErrorInfo = new Property(3, String.class, "errorInfo", false, "ERROR_INFO");
	public static final Property ErrorTime = new Property(4, Date.class, "errorTime", false, "ERROR_TIME");
	public static final Property SFileVersion = new Property(5, Float.class, "sFileVersion", false, "S_FILE_VERSION");
}
