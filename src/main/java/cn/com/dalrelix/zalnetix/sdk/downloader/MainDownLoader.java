/*
 * Downloads one file over HTTP as several byte ranges, each fetched by its own SubDownLoader
 * thread, and resumes from records stored per URL. run first counts earlier failures for the URL
 * and version. It then loads or creates the main file record, where an HTTP GET supplies the size
 * and split count, and loads or creates one range record per split before starting a sub-loader
 * for each. The main thread then polls once a second under this object's monitor, summing progress
 * and replacing failed sub-loaders, until all report finished or stopDownLoader sets the stop
 * flag. A finished download is MD5-checked or trimmed to size, and any exception ends in
 * listener.onError.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import android.util.Log;

import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ChimoLogger;
import unnamed.IoUtils;
import unnamed.Md5Utils;

public class MainDownLoader extends Thread {
	/**
	 * The only HTTP status doInitCreatRecord accepts; any other response code raises an
	 * IOException.
	 */
	private static final int RESPONSE_OK=200;
	/**
	 * 下载线程数组或线程池
	 */
	private volatile Vector<SubDownLoader> threads;
	/**
	 * 标示当前已经停止
	 */
	private AtomicBoolean stop = new AtomicBoolean(false);

	/**
	 * Starts as the caller's request, but run replaces it with the record read back from storage,
	 * so later steps use the stored size, split count and MD5.
	 */
	private MainDownLoadFileInfo info;
	
	private DownLoaderListener listener;
	
	/**
	 * Number of error-history rows for this URL and version, counted once at start and passed
	 * unchanged to each listener callback.
	 */
	private int errorTime = 0;
	
	/**
	 * Fails fast with NullPointerException when info or its name, URL, directory or MD5 is null;
	 * listener is not checked, though run calls it on every path.
	 */
	public MainDownLoader(MainDownLoadFileInfo info, DownLoaderListener listener) {
		Objects.requireNonNull(info);
				
		Objects.requireNonNull(info.sFileName);
		Objects.requireNonNull(info.sSiteURL);
		Objects.requireNonNull(info.sFilePath);
		Objects.requireNonNull(info.nFileMd5);
		
		this.info = info;
		
		this.listener = listener;
	}

	@Override
	public void run() {
		// Order matters: dealPastLoader must run first, because doInitSubDaoInfo splits
		// info.sFileSize by info.nSplitter, and both come from the stored record it returns.
		try {
			errorTime = initErrorTime();
			LogFactory.getLogger(getClass()).error(errorTime + "");
			listener.onStart(info.sSiteURL, errorTime);
			// 执行上次下载的逻辑，是否有残存的信息
			info = dealPastLoader();
			// 执行当前下载的逻辑，先检查是否有找到当前保存的信息等详细信息，如果没有则新增对应记录信息
			dealCurrenLoaderTask();
			// 中间部分则为主线程执行内容
			doMainThread();
			
		} catch (Exception e) {
			// Failures from the finish steps also land here, such as an MD5 mismatch or a failed
			// trim; the reported path joins the directory and file name.
			e.printStackTrace();
			LogFactory.getLogger(getClass()).error(e.getMessage(),e);
			listener.onError(e, info.sSiteURL, info.sFilePath + File.separator + info.sFileName, info.nFileVersion, errorTime);
		}
	}

	/**
	 * 查询对应的错误次数
	 * @return
	 */
	private int initErrorTime() {
		List<MainDownLoadErrorHistory> errorList = MainDownLoadErrorHistory.getUrlErrorHistoryWithVersion(info.sSiteURL, info.nFileVersion);
		// Null and empty results both count as zero errors.
		if (errorList == null || errorList.size() == 0) {
			return 0;
		}
		
		return errorList.size();
	}
	
	/**
	 * Holds this object's monitor throughout and releases it only inside wait(1000), so
	 * stopDownLoader can proceed only during those waits; returns at once when no sub-loaders were
	 * started.
	 */
	private void doMainThread() throws IOException, InterruptedException {
		// 过程检测代码逻辑
		synchronized (this) {
			if (threads == null || threads.size() < 1) {
				return;
			}
			boolean isFinish = false;

			while (!isFinish && !stop.get()) {
				// 1s更新进度信息
				wait(1000); // releases the monitor meanwhile, so stopDownLoader is not held up
				long process = 0;
				isFinish = true;

				for (int i = 0; i < threads.size(); i++) {
					synchronized (this) {
						SubDownLoader singleDownloader = threads.get(i);

						// A failed sub-loader is replaced in the same slot by a new thread built
						// from its range record, so the number of slots never changes.
						if (singleDownloader.isError()) {
							ChimoLogger.log("thread" + i + " isError");
							// 从头开始下载
							threads.set(i, new SubDownLoader(singleDownloader.info));
							threads.get(i).setPriority(7);
							threads.get(i).start();
						}

						// Progress is read from the loader fetched at the top of this step, which
						// in a replacing step is the failed one rather than its replacement.
						process += singleDownloader.hasDownLoader.get();
						// isFinish stays true only while every loader checked so far is finished:
						// with loaders finished, finished, running, the pass ends false and
						// polling continues.
						if (!(singleDownloader.isFinish() && isFinish)) {
							isFinish = false;
						}
					}
				}
				listener.onProgress(info.sSiteURL, process, info.sFileSize, errorTime);

			}

			// The stop-wait loop uses sleep, which keeps the monitor, and polls each second with
			// no time limit until no sub-loader is alive.
			if (stop.get()) {
				// 等待1s后进行关闭处理
				sleep(1000);

				// After a stop, this waits until every sub-loader has ended, stopped short or not, then
				// calls onStop.
				for (; true;) {
					// 再等待1s
					sleep(1000);

					int j = 0;
					for (j = 0; j < threads.size(); j++) {
						if (threads.get(j).isAlive()) {
							break;
						}
					}
					if (j == threads.size()) {
						listener.onStop(info.sSiteURL);
						break;
					}
				}
			}

			// Also runs after a stop, so a stopped download whose ranges had all finished still
			// goes through the finish check.
			boolean allFinish = true;
			long downloadedLength = 0; // 记录下载总大小
			for (int i = 0; i < threads.size(); i++) {
				SubDownLoader singleDownloader = threads.get(i);
				downloadedLength += singleDownloader.getHasDownLoader();
				if (singleDownloader.isFinish() && allFinish) {
					allFinish = true;
				} else {
					allFinish = false;
				}
				ChimoLogger.log("thread " + i + " isFinish: " + allFinish);
			}
			// Both conditions must hold: a 1000-byte file with finished ranges reporting 400 and
			// 600 bytes passes; if any range is unfinished, only the counts are logged and no
			// further listener call is made.
			if (downloadedLength >= info.sFileSize && allFinish) {
				doFinishCodeCheck(downloadedLength, info.sFilePath + File.separator + info.sFileName);
			}else {
				ChimoLogger.log("allFinish: " + allFinish);
				ChimoLogger.log("downloadedLength: " + downloadedLength);
			}
		}
	}

	/**
	 * 检查文件的MD5码是否相同
	 * @param downloadedLength
	 * @param filePath
	 */
	private void doFinishCodeCheck( long downloadedLength, String filePath) throws IOException {
		// A null, empty or blank MD5 skips hashing and goes to the size-trimming path, which is
		// the only path that trims extra bytes.
		if (info.nFileMd5 == null || "".equals(info.nFileMd5) || "".equals(info.nFileMd5.trim())) {
			doFinishLogic(downloadedLength, filePath);
			
			LogFactory.getLogger(getClass()).error("下载文件不需要校验，因此执行不需要校验的逻辑");
			return;
		}
		
		String finishCode = Md5Utils.getFileMd5(new File(filePath));
		// The comparison ignores letter case, so the expected and computed digests may differ only
		// in case.
		if (info.nFileMd5.equalsIgnoreCase(finishCode)) {
			listener.onFinish(info.sSiteURL, filePath);
			return;
		}else {
			Log.e("MainDownLoader", "download not well done, do again！");
			LogFactory.getLogger(getClass()).error("文件的MD5校验不一致，重新下载");
			
			try {
				sleep(200);
				sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
				LogFactory.getLogger(getClass()).error(e.getMessage(),e);
			}
			throw new IOException("下载文件校验不正确，请重新下载");
		}
	}

	/**
	 * When the ranges report more bytes than the expected size, the file is cut back to exactly
	 * info.sFileSize bytes before onFinish; equal sizes go straight to onFinish.
	 */
	private void doFinishLogic(long downloadedLength, String filePath) throws IOException {
		// 下载完成逻辑
		// 文件大小不一致，可以判断文件中含有其他文件，需要复制
		if (downloadedLength > info.sFileSize) {
			if(!copyFileToBuffer(filePath, info.sFileSize)){
				ChimoLogger.log("拷贝文件出错，请重新下载");
				throw new IOException("拷贝文件出错，请重新下载");
			}
			ChimoLogger.log("拷贝文件完成");
			listener.onFinish(info.sSiteURL, filePath);
		}else {
			// 大小正常，就不做任何处理
			ChimoLogger.log("完成，无需复制");
			listener.onFinish(info.sSiteURL, filePath);
		}
	}

	/**
	 * Trims the file at sPathSrc to its first nSizeOfBuffer bytes. Returns false when a check
	 * below refuses the file or any step throws, and returns true once the copy is flushed.
	 */
	private boolean copyFileToBuffer(String sPathSrc, Long nSizeOfBuffer) {

		BufferedOutputStream bos = null;
		FileInputStream fis = null;
		if (sPathSrc == null || sPathSrc.trim().equals("")) {
			// An empty path is only logged, and execution continues with that path.
			Log.e("BitmaptoCard", "copyFileToBuffer, path is null:" + sPathSrc);
		}
		File fileOld = new File(sPathSrc);
		// A file no longer than the target needs no trimming, so this returns false, which
		// doFinishLogic turns into an IOException.
		if (fileOld.length() <= nSizeOfBuffer) {
			return false;
		}
		try {
			if (!fileOld.exists()) {
				Log.e("copyFileToBuffer", "copyFileToBuffer, file is not exists:" + sPathSrc);
				return false;
			}
			// Sizes above Integer.MAX_VALUE are refused.
			if (nSizeOfBuffer > Integer.MAX_VALUE) {
				Log.e("copyFileToBuffer", "copyFileToBuffer, file is max , not to deal:" + sPathSrc);
				return false;
			}
			byte[] buffer = new byte[8192];
			// The file is renamed to its path plus the current millis, its first nSizeOfBuffer bytes
			// are copied back to the original path in chunks of 8192 bytes, and then the temporary
			// file is deleted.
			String sTmpPath = sPathSrc + System.currentTimeMillis();
			File fileTmp = new File(sTmpPath);
			fileOld.renameTo(fileTmp);
			try {
				sleep(500);
			} catch (Exception e) {
			}
			fis = new FileInputStream(fileTmp);
			bos = new BufferedOutputStream(new FileOutputStream(fileOld));

			int size = 0;
			long left = nSizeOfBuffer;
			// Each read asks for at most the bytes still needed, so the copy stops exactly at the
			// limit: a 20000-byte limit reads 8192, 8192, then 3616.
			while (left > 0 && (size = fis.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {// 循环读取并写回原文件
				bos.write(buffer, 0, size);
				left -= size;
			}
			bos.flush();

			try {
				sleep(500);
				fileTmp.delete();
			} catch (Exception e) {
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both streams are closed whether the copy succeeded or threw.
			IoUtils.close(bos);
			IoUtils.close((Closeable) fis);
		}
		return false;
	}

	/**
	 * 中断下载
	 */
	public void stopDownLoader() {
		// Takes the same monitor as doMainThread. If no sub-loaders exist yet, it returns without
		// setting the stop flag, so a stop requested that early is not recorded.
		synchronized (this) {
			if (threads == null || threads.size() < 1) {
				return;
			}
			for (int i = 0; i < threads.size(); i++) {
				if (threads.get(i) == null) {
					continue;
				}
				
				// Threads that have ended or not yet started are skipped; only live ones are told
				// to stop.
				if (!threads.get(i).isAlive()) {
					continue;
				}
				
				threads.get(i).stopDownLoader();
			}
			
			// The flag is set after the sub-loaders are signalled, so the poll loop sees it on its
			// next wake-up and moves to the stop-wait phase.
			stop.set(true);
		}
	}

	/**
	 * Loads this URL's range records, creating and saving a fresh split when none exist, and
	 * repeats the query until it returns at least one record.
	 */
	private void dealCurrenLoaderTask() throws IOException {
		List<SubDownLoadFileInfo> listSubDownloadFileInfo = new ArrayList<SubDownLoadFileInfo>();
		while (listSubDownloadFileInfo.size() <= 0) {
			listSubDownloadFileInfo = SubDownLoadFileInfo.getSubLoadList(info.sSiteURL);

			if (listSubDownloadFileInfo == null || listSubDownloadFileInfo.size() == 0) {
				// 需要重新获取对应的文件的数据，同样也需要重新保存相关的记录信息
				listSubDownloadFileInfo = new ArrayList<SubDownLoadFileInfo>();

				doInitSubDaoInfo();
			}
		}

		if (listSubDownloadFileInfo == null || listSubDownloadFileInfo.size() < 1) {
			return;
		}

		// 根据数据库获取的信息，开启子线程
		threads = new Vector<SubDownLoader>(listSubDownloadFileInfo.size());

		// Each thread starts as soon as it is added, in record order, so earlier ranges may begin
		// before later threads exist.
		for (int i = 0; i < listSubDownloadFileInfo.size(); i++) {
			threads.add(i, new SubDownLoader(listSubDownloadFileInfo.get(i)));
			threads.get(i).setPriority(7);
			threads.get(i).start();
		}
	}

	/**
	 * 分配子线程的下载任务
	 */
	private void doInitSubDaoInfo() {
		// 设置下载分块任务信息
		long[] nStartPos = new long[info.nSplitter];
		long[] nEndPos = new long[info.nSplitter];

		// Splits the stored size by integer division, with the last range taking the remainder:
		// size 1000 in three splits gives starts 0, 333, 666 and ends 333, 666, 1000, so each end
		// equals the next start.
		for (int i = 0; i < nStartPos.length; i++) {
			nStartPos[i] = i * (info.sFileSize / nStartPos.length);
		}

		for (int i = 0; i < nEndPos.length - 1; i++) {
			nEndPos[i] = nStartPos[i + 1];
		}

		// nSplitter must be at least 1; with 0 the arrays are empty and this index throws
		// ArrayIndexOutOfBoundsException.
		nEndPos[nEndPos.length - 1] = info.sFileSize;

		List<SubDownLoadFileInfo> listSubDownloadFileInfo = new ArrayList<SubDownLoadFileInfo>();
		for (int i = 0; i < nStartPos.length; i++) {
			SubDownLoadFileInfo subDownloadFileInfo = new SubDownLoadFileInfo();
			// The random UUID is set here, but the DAO does not map that field, so it is not
			// stored.
			subDownloadFileInfo.uuid = UUID.randomUUID().toString();
			subDownloadFileInfo.start = nStartPos[i];
			subDownloadFileInfo.nStartPos = nStartPos[i];
			subDownloadFileInfo.nEndPos = nEndPos[i];
			subDownloadFileInfo.sURL = info.sSiteURL;
			subDownloadFileInfo.nSavePath = info.sFilePath + File.separator + info.sFileName;
			listSubDownloadFileInfo.add(subDownloadFileInfo);
		}

		// Replaces every stored range for this URL, so an earlier split cannot mix with the new
		// one.
		SubDownLoadFileInfo.saveUrlSubDownloadInfo(listSubDownloadFileInfo, info.sSiteURL);

	}

	/**
	 * 检测一次下载记录
	 */
	private MainDownLoadFileInfo dealPastLoader() throws IOException {
		MainDownLoadFileInfo.cleanUrlHasLoader(info);

		List<MainDownLoadFileInfo> listMainDownloadFileInfo = new ArrayList<MainDownLoadFileInfo>();
		// When no record exists, doInitCreatRecord fetches the size and saves one, and the loop
		// reads it back instead of using that method's return value; its IOException ends run
		// through onError.
		while (listMainDownloadFileInfo.size() <= 0) {
			listMainDownloadFileInfo = MainDownLoadFileInfo.getLastLoaderRecord(info.sSiteURL);

			if (listMainDownloadFileInfo == null || listMainDownloadFileInfo.size() == 0) {
				// 需要重新获取对应的文件的数据，同样也需要重新保存相关的记录信息
				listMainDownloadFileInfo = new ArrayList<MainDownLoadFileInfo>();

				doInitCreatRecord();
			}
		}
		// If several records match, the first returned is used.
		return listMainDownloadFileInfo.get(0);
	}

	/**
	 * 
	 * 用于获取一次下载信息，并保存
	 * 
	 * @return
	 */
	private MainDownLoadFileInfo doInitCreatRecord() throws IOException {
		URL url = new URL(info.sSiteURL);

		File tmpFile = new File(info.sFilePath);

		if (!tmpFile.exists()) {
			tmpFile.mkdirs();
		}

		HttpURLConnection huc = (HttpURLConnection) url.openConnection();
		huc.setConnectTimeout(15 * 1000);
		huc.setRequestProperty(
				"User-Agent",
				"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.65 Safari/537.36");
		huc.setRequestMethod("GET");
		huc.setRequestProperty("Accept", "*/*");
		huc.setRequestProperty("Referer", info.sSiteURL);
		huc.setRequestProperty("Charset", "UTF-8");
		huc.connect();

		if (huc.getResponseCode() != RESPONSE_OK) {
			throw new IOException("初始化下载信息内容错误，请重新下载");
		}

		long fileSize = MainDoadLoaderHelper.getFileSize(huc);

		// 如果文件尺寸异常，则直接返回
		if (fileSize == -1 || fileSize == -2) {
			// Either of these two results from getFileSize aborts before any record is saved.
			throw new IOException("文件下载尺寸异常，请重新下载");
		}

		// The helper picks the split count from the size, and that count later sets the number of
		// ranges and threads.
		int nSplitter = MainDoadLoaderHelper.inferredDownloadThreads(fileSize);

		MainDownLoadFileInfo createInfo = new MainDownLoadFileInfo();
		createInfo.sFileName = info.sFileName;
		createInfo.sSiteURL = info.sSiteURL;
		createInfo.sFilePath = info.sFilePath;
		createInfo.nFileMd5 = info.nFileMd5;
		createInfo.nFileVersion = info.nFileVersion;
		createInfo.nSplitter = nSplitter;
		createInfo.sFileSize = fileSize;

		// The identity fields are copied from the caller's request, so the query by this URL in
		// dealPastLoader can find the saved record.
		MainDownLoadFileInfo.saveCurrentFileInfo(createInfo);

		return createInfo;
	}
}
