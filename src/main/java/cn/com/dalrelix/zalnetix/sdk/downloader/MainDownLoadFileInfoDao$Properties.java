/*
 * Maps each field of the downloaded-file entity to its column for greenDAO; the ordinals 0 to 7
 * match the positions used in MainDownLoadFileInfoDao's binds and reads, and the column names are
 * what the raw queries in MainDownLoadFileInfo filter on, such as S_SITE_URL.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import de.greenrobot.dao.Property;

public class MainDownLoadFileInfoDao$Properties {

	public static final Property Id = new Property(0, Long.class, "id", true, "_id");
	public static final Property SSiteURL = new Property(1, String.class, "sSiteURL", false, "S_SITE_URL");
	public static final Property SFilePath = new Property(2, String.class, "sFilePath", false, "S_FILE_PATH");
	public static final Property SFileName = new Property(3, String.class, "sFileName", false, "S_FILE_NAME");
	public static final Property SFileSize = new Property(4, Long.class, "sFileSize", false, "S_FILE_SIZE");
	public static final Property NSplitter = new Property(5, Integer.class, "nSplitter", false, "N_SPLITTER");
	public static final Property NFileMd5 = new Property(6, String.class, "nFileMd5", false, "N_FILE_MD5");
	public static final Property NFileVersion = new Property(7, Float.class, "nFileVersion", false, "N_FILE_VERSION");
}
