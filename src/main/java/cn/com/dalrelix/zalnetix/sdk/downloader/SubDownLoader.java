/*
 * Downloads one byte range of a remote file on its own thread and writes it into a local file,
 * resuming from the range's saved position. The constructor opens the file at the current
 * position. run() sends an HTTP range request, writes each chunk while advancing info.nStartPos,
 * and on exit closes the stream, saves progress through info and closes the file. Other threads
 * poll getHasDownLoader, isError and isFinish, and can end the loop early with stopDownLoader.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ChimoLogger;

public class SubDownLoader extends Thread
{

	/**
	 * Sent as the User-Agent header on every request.
	 */
	public final static String USERAGENT = "Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/39.0.2171.65 Safari/537.36";

	public FileReadWriteAccess fileAccessI = null;
	SubDownLoadFileInfo info = null;
	AtomicBoolean isError = new AtomicBoolean(false);
	AtomicBoolean stop = new AtomicBoolean(false);
	AtomicBoolean isFinish = new AtomicBoolean(false);

	/**
	 * Bytes of this range already written, counted from info.start, so a resumed range starts
	 * above zero; read by other threads without locking.
	 */
	public AtomicLong hasDownLoader = new AtomicLong(0);

	public SubDownLoader(SubDownLoadFileInfo info) throws IOException
	{
		this.info = info;
		fileAccessI = new FileReadWriteAccess(info.nSavePath, info.nStartPos);
		hasDownLoader.set(info.nStartPos - info.start);
	}

	@Override
	public void run()
	{
		HttpURLConnection http = null;
		InputStream inStream = null;
		try
		{
			// A range already at or past its end makes no request, yet still reaches
			// isFinish.set(true) below.
			if (info.nStartPos < info.nEndPos)
			{
				int readMinByte = getReadMinByte();
				http = (HttpURLConnection) new URL(info.sURL).openConnection();
				http.setConnectTimeout(15 * 1000);
				http.setReadTimeout(15 * 1000);
				http.setRequestProperty("User-Agent", USERAGENT);
				// Open-ended range from the current position; the write loop itself stops at
				// nEndPos.
				http.setRequestProperty("RANGE", "bytes=" + info.nStartPos + "-");
				http.setRequestMethod("GET");
				http.setRequestProperty("Referer", info.sURL.toString());
				http.setRequestProperty("Charset", "UTF-8");
				inStream = http.getInputStream();
				byte[] buffer = new byte[readMinByte];
				int offset = 0;
				// A server that ignores the range sends the whole file, so the bytes before
				// nStartPos are read and dropped.
				long skip = http.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? 0 : info.nStartPos;
				while (skip > 0 && (offset = inStream.read(buffer, 0, (int) Math.min(readMinByte, skip))) > 0)
				{
					skip -= offset;
				}
				// Stops on a stop request, at end of stream, or once nStartPos reaches nEndPos;
				// the position advances by what write reports, so progress follows the bytes
				// actually stored.
				while (!stop.get() && (offset = inStream.read(buffer, 0, readMinByte)) > 0 && info.nStartPos < info.nEndPos)
				{
					info.nStartPos += fileAccessI.write(buffer, 0, offset);
					hasDownLoader.set(info.nStartPos - info.start);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// 更新文件失败
			isError.set(true);
			ChimoLogger.log("catch block error");
			// Returning here skips isFinish.set(true), so a failed range never reports finished;
			// the finally block still runs.
			return;
		}
		finally
		{
			try
			{
				if (inStream != null)
				{
					inStream.close();
				}
				// Progress is saved whether the loop ended normally, was stopped or failed, which
				// lets a later SubDownLoader resume from nStartPos.
				info.saveCurrentFileInfo();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				isError.set(true);
			}

			fileAccessI.Close();
			// Marks the thread as stopped, which isFinish requires.
			stop.set(true);
			if (http != null)
			{
				http.disconnect();
			}
		}
		// only reached when the download ended without an exception
		ChimoLogger.log("finally block");
		isFinish.set(true);
	}

	private int getReadMinByte() throws IOException
	{
		List<MainDownLoadErrorHistory> urlErrorHistory = MainDownLoadErrorHistory.getUrlErrorHistory(info.sURL);
		if ((urlErrorHistory != null && urlErrorHistory.size() != 0))
		{
			// More error entries than maxLoaderTime abort the download through the IOException
			// caught in run.
			if (urlErrorHistory.size() > MainDownLoadErrorHistory.maxLoaderTime)
			{
				throw new IOException("下载发生异常，请到官网下载重新安装，谢谢");
			}
			else
			{

				int pow = 1;
				int size = MainDownLoadErrorHistory.maxLoaderTime - urlErrorHistory.size();
				size += 1;
				size = size > 0 ? size >= MainDownLoadErrorHistory.maxLoaderTime ? MainDownLoadErrorHistory.maxLoaderTime : size : 1;
				pow = size;
				pow += 5;
				// Returns 2 to the power (size + 5): one error entry gives size = maxLoaderTime
				// and the largest chunk, each further entry halves it, and with maxLoaderTime
				// entries size is 1, giving 2^6 = 64 bytes.
				return Double.valueOf(Math.pow(Integer.valueOf(2).doubleValue(), Integer.valueOf(pow).doubleValue())).intValue();
			}
		}
		else
		{
			// With no error history the chunk size is 1024 bytes.
			return 1024;
		}
	}

	public long getHasDownLoader()
	{
		return hasDownLoader.get();
	}

	public boolean isError()
	{
		synchronized (this)
		{
			return isError.get();
		}
	}

	public boolean isFinish()
	{
		synchronized (this)
		{
			boolean flag = info.nStartPos >= info.nEndPos;
			// Finished only when run ended without exception, the thread is stopped, no error was
			// flagged and the whole range is written; a range stopped early by stopDownLoader
			// stays unfinished.
			return !isError() && isFinish.get() && stop.get() && flag;
		}
	}

	public void stopDownLoader()
	{
		synchronized (this)
		{
			stop.set(true);
		}
	}

}
