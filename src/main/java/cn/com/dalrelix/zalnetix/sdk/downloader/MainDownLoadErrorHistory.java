/*
 * Stores one row per failed download: URL, save path, message, time and version. Each static
 * helper opens the shared SQL connection from RootApplication, gets the DAO, runs one operation
 * and closes the connection; the query helpers build their lists before closing. The service's
 * onError writes rows through saveCurrentErrorHistory, and isAllowedStartDownloader counts them by
 * URL and version to refuse further attempts.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import de.greenrobot.dao.query.NativeQueryBuilder;
import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The annotation names the DAO class that the helpers cast getDao's result to.
 */
@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.sdk.downloader.MainDownLoadErrorHistoryDao")
public class MainDownLoadErrorHistory implements Serializable{

    /**
     * Public and mutable; isAllowedStartDownloader allows a start while the URL and version have
     * at most this many rows, so with 6 the seventh recorded failure blocks further starts.
     */
    public static int maxLoaderTime = 6;

    /**
     * Left null by the service's onError, which builds records with the no-argument constructor.
     */
    public Long id; 
    public String sSiteURL;//url
	public String sFileSavePath;
	public String errorInfo;
	public Date errorTime;
    public Float sFileVersion;

    public Long getId() {
        return id;
    }
 
    public void setId(Long id) {
        this.id = id;
    }
 
    public String getSSiteURL() {
        return sSiteURL;
    }
 
    public void setSSiteURL(String sSiteURL) {
        this.sSiteURL = sSiteURL;
    }
 
    public String getSFileSavePath() {
        return sFileSavePath;
    }
 
    public void setSFileSavePath(String sFileSavePath) {
        this.sFileSavePath = sFileSavePath;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
    
    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public Date getErrorTime() {
        return errorTime;
    }

    public void setErrorTime(Date errorTime) {
        this.errorTime = errorTime;
    }

    public Float getSFileVersion() {
        return sFileVersion;
    }

    public void setSFileVersion(Float sFileVersion) {
        this.sFileVersion = sFileVersion;
    }

    public MainDownLoadErrorHistory() {
    }

    public MainDownLoadErrorHistory(Long id) {
        this.id = id;
    }

    public MainDownLoadErrorHistory(Long id, String sSiteURL, String sFileSavePath, String errorInfo,
                                    Date errorTime, Float sFileVersion) {
        this.id = id;
        this.sSiteURL = sSiteURL;
        this.sFileSavePath = sFileSavePath;
        this.errorInfo = errorInfo;
        this.errorTime = errorTime;
        this.sFileVersion = sFileVersion;
    }

    public static void saveCurrentErrorHistory(MainDownLoadErrorHistory historyInfo){
        // get connect Core(openConnect 一定关闭CLOSE,不然出错误)
        MainDownLoadErrorHistoryDao mHistoryDao = (MainDownLoadErrorHistoryDao) RootApplication.getMainSqlService()
                .openConnect().getDao(MainDownLoadErrorHistory.class);
        mHistoryDao.insertOrReplaceInTx(historyInfo);
        RootApplication.getMainSqlService().closeConnect();
    }

    /**
     * Deletes every row for the URL across all versions, which resets the count
     * isAllowedStartDownloader sees for each version of that URL.
     */
    public static void cleanUrlErrorHistory(String historyUrl){
        MainDownLoadErrorHistoryDao mHistoryDao = (MainDownLoadErrorHistoryDao) RootApplication.getMainSqlService()
                .openConnect().getDao(MainDownLoadErrorHistory.class);
        NativeQueryBuilder builder = mHistoryDao.queryBuilderNative();
        // The URL is bound as a selection argument; only the table name is spliced into the SQL
        // text.
        builder.setRealSql("select * from " + mHistoryDao.getTablename() + " where S_SITE_URL = ? ");
        builder.setSelectionArgs(new String[]{historyUrl});
        List<MainDownLoadErrorHistory> list =
                (List<MainDownLoadErrorHistory>) builder.nativeBuild().forCurrentThread().list();
        mHistoryDao.deleteInTx(list);
        RootApplication.getMainSqlService().closeConnect();
    }

    /**
     * Returns rows for all versions of the URL, in contrast to getUrlErrorHistoryWithVersion.
     */
    public static List<MainDownLoadErrorHistory> getUrlErrorHistory(String historyUrl){
        MainDownLoadErrorHistoryDao mHistoryDao = (MainDownLoadErrorHistoryDao) RootApplication.getMainSqlService()
                .openConnect().getDao(MainDownLoadErrorHistory.class);
        NativeQueryBuilder builder = mHistoryDao.queryBuilderNative();
        builder.setRealSql("select * from " + mHistoryDao.getTablename() + " where S_SITE_URL = ? ");
        builder.setSelectionArgs(new String[]{historyUrl});
        List<MainDownLoadErrorHistory> list =
                (List<MainDownLoadErrorHistory>) builder.nativeBuild().forCurrentThread().list();
        RootApplication.getMainSqlService().closeConnect();
        return list;
    }

    /**
     * Matches both URL and version. The Float is bound as text through string concatenation, so
     * 1.5f is sent as "1.5" and a null version as "null".
     */
    public static List<MainDownLoadErrorHistory> getUrlErrorHistoryWithVersion(String historyUrl, Float version){
        MainDownLoadErrorHistoryDao mHistoryDao = (MainDownLoadErrorHistoryDao) RootApplication.getMainSqlService()
                .openConnect().getDao(MainDownLoadErrorHistory.class);
        NativeQueryBuilder builder = mHistoryDao.queryBuilderNative();
        builder.setRealSql("select * from " + mHistoryDao.getTablename() + " where S_SITE_URL = ? and S_FILE_VERSION = ? ");
        builder.setSelectionArgs(new String[]{historyUrl, version+""});
        List<MainDownLoadErrorHistory> list =
                (List<MainDownLoadErrorHistory>) builder.nativeBuild().forCurrentThread().list();
        RootApplication.getMainSqlService().closeConnect();
        return list;
    }
}
