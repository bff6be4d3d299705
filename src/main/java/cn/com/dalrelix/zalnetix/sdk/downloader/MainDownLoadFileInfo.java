/*
 * Keeps one record per downloaded file (its URL, folder, name, size, segment count, MD5 and
 * version) and offers static helpers that open the shared database connection, work through
 * MainDownLoadFileInfoDao and close the connection again. saveCurrentFileInfo stores a record and
 * getLastLoaderRecord reads the records for a URL. cleanUrlHasLoader reconciles an existing record
 * with the file on disk, and cleanDownLoaderContent removes every trace of a URL, including
 * segment and error-history records. Every method that touches the disk finds the file by joining
 * sFilePath and sFileName of the passed instance.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import de.greenrobot.dao.query.NativeQueryBuilder;
import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import unnamed.FileDeleter;
import unnamed.Md5Utils;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.sdk.downloader.MainDownLoadFileInfoDao")
public class MainDownLoadFileInfo implements Serializable {

	/**
	 * Database key; it is null until the record is first inserted, after which the DAO fills in
	 * the row id.
	 */
	public Long id;

	/**
	 * 文件地址
	 */
	public String sSiteURL;

	/**
	 * 文件存储目录，不包含文件名称本身, 例如 /sdcard/downloadfile/
	 */
	public String sFilePath;
	/**
	 * 文件名称，例如 test.apk 这样的格式
	 */
	public String sFileName;

	/**
	 * 文件总大小
	 */
	public Long sFileSize;

	/**
	 * 文件分段个数
	 */
	public Integer nSplitter;

	/**
	 * 文件md5
	 */
	public String nFileMd5;

	/**
	 * 文件version
	 */
	public Float nFileVersion;

	public MainDownLoadFileInfo() {
	}

	public MainDownLoadFileInfo(Long id) {
		this.id = id;
	}

	public MainDownLoadFileInfo(Long id, String sSiteURL, String sFilePath, String sFileName, Long sFileSize,
			Integer nSplitter, String nFileMd5, Float nFileVersion) {
		this.id = id;
		this.sSiteURL = sSiteURL;
		this.sFilePath = sFilePath;
		this.sFileName = sFileName;
		this.sFileSize = sFileSize;
		this.nSplitter = nSplitter;
		this.nFileMd5 = nFileMd5;
		this.nFileVersion = nFileVersion;
	}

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

	public String getSFilePath() {
		return sFilePath;
	}

	public void setSFilePath(String sFilePath) {
		this.sFilePath = sFilePath;
	}

	public String getSFileName() {
		return sFileName;
	}

	public void setSFileName(String sFileName) {
		this.sFileName = sFileName;
	}

	public Long getSFileSize() {
		return sFileSize;
	}

	public void setSFileSize(Long sFileSize) {
		this.sFileSize = sFileSize;
	}

	public Integer getNSplitter() {
		return nSplitter;
	}

	public void setNSplitter(Integer nSplitter) {
		this.nSplitter = nSplitter;
	}

	public String getNFileMd5() {
		return nFileMd5;
	}

	public void setNFileMd5(String nFileMd5) {
		this.nFileMd5 = nFileMd5;
	}

	public Float getNFileVersion() {
		return nFileVersion;
	}

	public void setNFileVersion(Float nFileVersion) {
		this.nFileVersion = nFileVersion;
	}

	/**
	 * 保存对象
	 * 
	 */
	public static void saveCurrentFileInfo(MainDownLoadFileInfo instance) {
		// The DAO is fetched from the connection opened here, so closeConnect must follow once the
		// work is done.
		MainDownLoadFileInfoDao infoDao = (MainDownLoadFileInfoDao) RootApplication.getMainSqlService().openConnect()
				.getDao(MainDownLoadFileInfo.class);

		// Insert-or-replace means a record that already has an id overwrites its row instead of
		// adding a second one.
		infoDao.insertOrReplaceInTx(instance);
		RootApplication.getMainSqlService().closeConnect();
	}

	/**
	 * Decides whether a partly downloaded file may be kept. With exactly one stored record for the
	 * URL, a directory at the target path, or a file whose MD5 differs from the record, is deleted
	 * together with the record, while a matching file and its record stay. Any other record count
	 * wipes the records and the local path.
	 */
	public static void cleanUrlHasLoader(MainDownLoadFileInfo instance) {
		MainDownLoadFileInfoDao infoDao = (MainDownLoadFileInfoDao) RootApplication.getMainSqlService().openConnect()
				.getDao(MainDownLoadFileInfo.class);

		NativeQueryBuilder builder = infoDao.queryBuilderNative();
		builder.setRealSql("select * from " + infoDao.getTablename() + " where S_SITE_URL = ? ");
		builder.setSelectionArgs(new String[] { instance.getSSiteURL() });
		List<MainDownLoadFileInfo> list = builder.nativeBuild().forCurrentThread().list();

		if (list.size() == 1) {
			MainDownLoadFileInfo downLoadFileInfo = list.get(0);
			downLoadFileInfo.getSFileName().toString();
			downLoadFileInfo.getSSiteURL().toString();
			downLoadFileInfo.getSFilePath().toString();
			downLoadFileInfo.getNFileMd5().toString();
			downLoadFileInfo.getNFileVersion().toString();
			downLoadFileInfo.getId().toString();
			downLoadFileInfo.getNSplitter().toString();

			// The path is built from the passed instance rather than the stored record; for
			// example, sFilePath /sdcard/downloadfile/ and sFileName test.apk give
			// /sdcard/downloadfile//test.apk, which File normalizes to
			// /sdcard/downloadfile/test.apk.
			File file = new File(instance.getSFilePath() + File.separator + instance.getSFileName());

			// 路径是目录时删除目录和记录
			if (file.exists() && file.isDirectory()) {
				FileDeleter.deletePath(file.getAbsolutePath());
				MainDownLoadFileInfo[] infos = new MainDownLoadFileInfo[] { downLoadFileInfo };
				infoDao.deleteInTx(infos);
			}

			// ----------------下面是, 暂停下载,或者下载失败,但是部分文件被下载好,需要检测是否和当前的下载匹配
			if (file.exists() && file.isFile()) {
				try {
					// Hashes the whole local file and compares it case-insensitively with the
					// stored MD5; an IOException is only printed, leaving both the file and the
					// record in place.
					String currentFileHexMd5 = Md5Utils.calculateMd5(file);
					boolean equalsIgnoreCase = downLoadFileInfo.getNFileMd5().equalsIgnoreCase(currentFileHexMd5);

					// 文件和以前下载一样，需要继续下载
					if (equalsIgnoreCase) {

						// 不是相同的文件，清除原来文件
					} else {
						file.delete();
						MainDownLoadFileInfo[] infos = new MainDownLoadFileInfo[] { downLoadFileInfo };
						infoDao.deleteInTx(infos);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// 文件不存在时清空SubDownLoadFileInfo的记录
			if (!file.exists()) {
				// Reached when the file never existed or was just deleted as a directory or as a
				// mismatch, so the segment records for the URL are cleared too.
				SubDownLoadFileInfo.deleteUrlSubDownloadInfo(instance.getSSiteURL());
			}

			// -----------------新下载的文件,以前不存在
		} else {
			// Covers zero rows or duplicates: every matching row is removed, and whatever file or
			// directory sits at the target path is deleted.
			infoDao.deleteInTx(list);
			File file = new File(instance.getSFilePath() + File.separator + instance.getSFileName());
			if (file.exists() && file.isFile()) {
				file.delete();
			} else if (file.exists() && file.isDirectory()) {
				FileDeleter.deletePath(file.getAbsolutePath());
			}
		}

		RootApplication.getMainSqlService().closeConnect();
	}

	// 断点续传记录
	public static List<MainDownLoadFileInfo> getLastLoaderRecord(String sSiteURL) {
		MainDownLoadFileInfoDao infoDao = (MainDownLoadFileInfoDao) RootApplication.getMainSqlService().openConnect()
				.getDao(MainDownLoadFileInfo.class);

		NativeQueryBuilder builder = infoDao.queryBuilderNative();
		builder.setRealSql("select * from " + infoDao.getTablename() + " where S_SITE_URL = ? ");
		builder.setSelectionArgs(new String[] { sSiteURL });
		List<MainDownLoadFileInfo> list = builder.nativeBuild().forCurrentThread().list();

		RootApplication.getMainSqlService().closeConnect();
		return list;
	}

	/**
	 * Unlike cleanUrlHasLoader, this removes everything for the URL without any check: its
	 * records, the local file or directory, the segment records and the error history.
	 */
	public static void cleanDownLoaderContent(MainDownLoadFileInfo instance) {
		MainDownLoadFileInfoDao infoDao = (MainDownLoadFileInfoDao) RootApplication.getMainSqlService().openConnect()
				.getDao(MainDownLoadFileInfo.class);
		NativeQueryBuilder builder = infoDao.queryBuilderNative();
		builder.setRealSql("select * from " + infoDao.getTablename() + " where S_SITE_URL = ? ");
        builder.setSelectionArgs(new String[] { instance.getSSiteURL() });
        List<MainDownLoadFileInfo> list = builder.nativeBuild().forCurrentThread().list();
		if (list != null && list.size() >= 1) {
			infoDao.deleteInTx(list);
		}

		File file = new File(instance.getSFilePath() + File.separator + instance.getSFileName());
		if (file.exists() && file.isFile()) {
			file.delete();
		} else if (file.exists() && file.isDirectory()) {
			FileDeleter.deletePath(file.getAbsolutePath());
		}

        SubDownLoadFileInfo.deleteUrlSubDownloadInfo(instance.getSSiteURL());
        MainDownLoadErrorHistory.cleanUrlErrorHistory(instance.getSSiteURL());
        
		RootApplication.getMainSqlService().closeConnect();
	}

}
