package cn.com.dalrelix.zalnetix.sdk.downloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class MainDoadLoaderHelper {
	/**
	 * 获取文件尺寸
	 * @param nHttpURLConnection
	 * @return
	 * @throws IOException
	 */
	public static long getFileSize(HttpURLConnection nHttpURLConnection)  throws IOException{
		// Returns -2 for HTTP status 400 or above, -1 when no Content-Length header is found,
		// otherwise its value.
		long fSize = -1;
		if (nHttpURLConnection.getResponseCode() >= 400){
			fSize = -2;
		}
		else {
			// Keys are scanned from index 1 until the first null key. Header names match in any
			// case, as HTTP defines them.
			for (int i=1; ; i++) {
		        String header = nHttpURLConnection.getHeaderFieldKey(i);
		        if (header != null) {
		            if (header.equalsIgnoreCase("Content-Length")) {
		            	fSize = Long.parseLong(nHttpURLConnection.getHeaderField(header));
		                break;
		            }
		        } else
		            break;
		    }
		}
		return fSize;
	}
	
	/**
	 * 根据文件的大小，确定下载线程的个数
	 * @param fileSize
	 * @return
	 */
	public static int inferredDownloadThreads(long fileSize){
		// One thread per whole 3 MiB, clamped to 1..16. E.g. 10 MiB gives 3, 2 MiB gives 1, and
		// 100 MiB gives 33, capped to 16. Sizes -1 and -2 give 0, raised to 1.
		int nResult = (int) (((fileSize/1024)/1024)/3);
		if(nResult == 0){
			nResult = 1;
		}
		else if (nResult > 16) {
			nResult = 16;
		}
		return nResult;
	}
}
