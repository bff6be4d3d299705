/*
 * Holds the parameters of one download job: a context, a request code, the source URL, the target
 * directory and file name, an expected MD5 string and a version number. DownloaderService's static
 * entry points call validate first, then copy every field except the context and request code into
 * the serialized payload; startDownloader sends the request code as its own extra.
 */
package cn.com.dalrelix.zalnetix.sdk.downloader;

import android.content.Context;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloaderRequest {
	/**
	 * Only field without a setter; the service uses it to build the intent and to call
	 * startService.
	 */
	private final Context context;
	private String requestCode;
	private 	String sSiteURL;//url
	private	String sFilePath;
	private String sFileName;
	private String sFileMd5;
	private Float sFileVersion;

	public DownloaderRequest(Context context, String requestCode, String sSiteURL, String sFilePath,
			String sFileName, String sFileMd5,Float sFileVersion) {
		this.context = context;
		this.requestCode = requestCode;
		this.sSiteURL = sSiteURL;
		this.sFilePath = sFilePath;
		this.sFileName = sFileName;
		this.sFileMd5 = sFileMd5;
		this.sFileVersion = sFileVersion;
	}
	
	public String getsSiteURL() {
		return sSiteURL;
	}
	
	public void setsSiteURL(String sSiteURL) {
		this.sSiteURL = sSiteURL;
	}
	
	public String getsFilePath() {
		return sFilePath;
	}
	
	public void setsFilePath(String sFilePath) {
		this.sFilePath = sFilePath;
	}
	
	public String getsFileName() {
		return sFileName;
	}
	
	public void setsFileName(String sFileName) {
		this.sFileName = sFileName;
	}
	
	public String getRequestCode() {
		return requestCode;
	}
	
	public void setRequestCode(String requestCode) {
		this.requestCode = requestCode;
	}

	public Context getContext() {
		return context;
	}

	public String getsFileMd5() {
		return sFileMd5;
	}

	public void setsFileMd5(String sFileMd5) {
		this.sFileMd5 = sFileMd5;
	}

	public Float getsFileVersion() {
		return sFileVersion;
	}

	public void setsFileVersion(Float sFileVersion) {
		this.sFileVersion = sFileVersion;
	}

	/**
	 * Checks fields in declaration order and throws IllegalArgumentException at the first failure,
	 * so a request with both an empty URL and an empty file name reports only the URL. requestCode
	 * is not checked and may be null.
	 */
	public void validate() throws MalformedURLException {
		if (sSiteURL == null || "".equals(sSiteURL)) {
			throw new IllegalArgumentException(
					"Request sSiteURL cannot be either null or empty");
		}
		if (sFilePath == null || "".equals(sFilePath)) {
			throw new IllegalArgumentException(
					"Request sFilePath cannot be either null or empty");
		}
		if (sFileName == null || "".equals(sFileName)) {
			throw new IllegalArgumentException(
					"Request sFileName cannot be either null or empty");
		}
		if (sFileMd5 == null || "".equals(sFileMd5)) {
			throw new IllegalArgumentException(
					"Request sFileMd5 cannot be either null or empty");
		}
		if (sFileVersion == null) {
			throw new IllegalArgumentException(
					"Request sFileVersion cannot be either null or empty");
		}
		if (!sSiteURL.startsWith("http")) {
			throw new IllegalArgumentException(
					"Specify either http:// or https:// as protocol");
		}
		// check for well formed url
		URL url = new URL(sSiteURL);

		String filename = sFilePath + File.separator + sFileName;
		File file = new File(filename);
		long free_sdcard_space = file.getFreeSpace();
	}
}
