/*
 * Holds one byte range of a multi-range download and reads and writes such ranges in the
 * SUB_DOWN_LOAD_FILE_INFO table through SubDownLoadFileInfoDao. Each database helper opens a
 * connection from RootApplication's main SQL service, runs its statement, and closes the
 * connection before returning. Rows are grouped by download URL: getSubLoadList reads a URL's
 * ranges, saveUrlSubDownloadInfo replaces them, and deleteUrlSubDownloadInfo removes them.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import de.greenrobot.dao.query.NativeQueryBuilder;
import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.List;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.sdk.downloader.SubDownLoadFileInfoDao")
public class SubDownLoadFileInfo implements Serializable {
	private static final long serialVersionUID = -2041982791378530396L;

	/**
	 * Primary key stored in _id; it is null until insert, after which the DAO sets it to the new
	 * row id.
	 */
	public Long id;
	
	/**
	 * 文件的下载地址
	 */
	public String sURL;

	/**
	 * 文件保存路径及文件名
	 */
	public String nSavePath;
	
	/**
	 * 起始位置 
	 */
	public Long start;
	
	/**
	 * 开始位置
	 */
	public Long nStartPos;
	/**
	 * 结束位置
	 */
	public Long nEndPos;
	
	/**
	 * Not one of the DAO's mapped columns, so it is never written and comes back null on records
	 * read from the table.
	 */
	public String uuid;
		
	public SubDownLoadFileInfo() {
		super();
	}
	public SubDownLoadFileInfo(Long id) {
		super();
		this.id = id;
	}
    /**
     * The DAO calls this when it reads a row; uuid is left unset.
     */
    public SubDownLoadFileInfo(Long id, String sURL, String nSavePath, Long start,
			Long nStartPos, Long nEndPos) {
		super();
		this.id = id;
		this.sURL = sURL;
		this.nSavePath = nSavePath;
		this.start = start;
		this.nStartPos = nStartPos;
		this.nEndPos = nEndPos;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getSURL() {
		return sURL;
	}
	public void setSURL(String sURL) {
		this.sURL = sURL;
	}
	public String getNSavePath() {
		return nSavePath;
	}
	public void setNSavePath(String nSavePath) {
		this.nSavePath = nSavePath;
	}

	public Long getStart() {
		return start;
	}
	public void setStart(Long start) {
		this.start = start;
	}
	public Long getNStartPos() {
		return nStartPos;
	}
	public void setNStartPos(Long nStartPos) {
		this.nStartPos = nStartPos;
	}
	public Long getNEndPos() {
		return nEndPos;
	}
	public void setNEndPos(Long nEndPos) {
		this.nEndPos = nEndPos;
	}

	// 以下是对应的数据库的保存、删除以及查询方法
	public void saveCurrentFileInfo() {
		SubDownLoadFileInfoDao dao = (SubDownLoadFileInfoDao) RootApplication.getMainSqlService().openConnect()
				.getDao(SubDownLoadFileInfo.class);
		// insertOrReplace overwrites the row with the same id when id is set, and otherwise adds a
		// row.
		dao.insertOrReplace(this);
		RootApplication.getMainSqlService().closeConnect();
	}

	/**
	 * 根据下载链接获取保存的分块下载记录
	 * 
	 * @param sURL
	 * @return
	 */
	public static List<SubDownLoadFileInfo> getSubLoadList(String sURL) {
		SubDownLoadFileInfoDao dao = (SubDownLoadFileInfoDao) RootApplication.getMainSqlService().openConnect()
				.getDao(SubDownLoadFileInfo.class);

		NativeQueryBuilder builder = dao.queryBuilderNative();

		StringBuilder builderSql = new StringBuilder();
		// The column order from select * matches the offsets readEntity expects, as long as the
		// table was made by createTable.
		builderSql.append("select" + " ").append("*").append(" ");
		builderSql.append("from" + " ");
		builderSql.append(dao.getTablename()).append(" ");
		builderSql.append("where" + " ");
		builderSql.append("S_URL").append(" = ? ");

		builder.setRealSql(builderSql.toString());
		// The URL is bound as a parameter rather than spliced into the SQL text.
		builder.setSelectionArgs(new String[] { sURL });

		// The whole list is read before the connection is closed below.
		List<SubDownLoadFileInfo> list = builder.nativeBuild().forCurrentThread().list();

		RootApplication.getMainSqlService().closeConnect();

		return list;
	}

	/**
	 * 删除该链接原有的记录后批量插入新的记录
	 * 
	 * @param listFileInfo
	 * @param sURL
	 */
	public static void saveUrlSubDownloadInfo(List<SubDownLoadFileInfo> listFileInfo, String sURL) {
		SubDownLoadFileInfoDao dao = (SubDownLoadFileInfoDao) RootApplication.getMainSqlService().openConnect()
				.getDao(SubDownLoadFileInfo.class);

		NativeQueryBuilder builder = dao.queryBuilderNative();

		StringBuilder builderSql = new StringBuilder();
		builderSql.append("delete from");
		builderSql.append(" ").append(dao.getTablename());
		builderSql.append(" ").append("where");
		builderSql.append(" ").append("S_URL").append(" = ? ");

		builder.setRealSql(builderSql.toString());
		// Appending an empty string turns a null URL into the text null rather than passing null.
		builder.setSelectionArgs(new String[] { sURL + "" });

		// The delete runs on its own, and insertInTx then wraps only the inserts in one
		// transaction.
		builder.nativeBuildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();

		dao.insertInTx(listFileInfo);

		RootApplication.getMainSqlService().closeConnect();
	}

	/**
	 * 删除本地保存的下载信息
	 * 
	 * @param sURL
	 */
	public static void deleteUrlSubDownloadInfo(String sURL) {
		SubDownLoadFileInfoDao dao = (SubDownLoadFileInfoDao) RootApplication.getMainSqlService().openConnect()
				.getDao(SubDownLoadFileInfo.class);

		NativeQueryBuilder builder = dao.queryBuilderNative();

		StringBuilder builderSql = new StringBuilder();
		builderSql.append("delete from");
		builderSql.append(" ").append(dao.getTablename());
		builderSql.append(" ").append("where");
		builderSql.append(" ").append("S_URL").append(" = ? ");

		builder.setRealSql(builderSql.toString());
		builder.setSelectionArgs(new String[] { sURL + "" });

		// Only rows whose S_URL equals the given URL are removed; other URLs' ranges stay.
		builder.nativeBuildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();

		RootApplication.getMainSqlService().closeConnect();
	}
}
