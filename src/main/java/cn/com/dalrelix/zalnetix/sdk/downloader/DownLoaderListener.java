package cn.com.dalrelix.zalnetix.sdk.downloader;

/**
 * 一个文件下载的进度回调
 */
public interface DownLoaderListener {

	void onStart(String sSiteURL, int tryTime);

	void onStop(String sSiteURL);

	void onProgress(String sSiteURL, long currentSize, long totalSize, int tryTime);

	void onFinish(String sSiteURL, String sFileSavePath);

	void onError(Exception e, String sSiteURL, String sFileSavePath, Float sFileVersion, int tryTime);
}
