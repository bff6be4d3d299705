/*
 * Holds the cache directory name that RequestQueueImpl resolves from system properties, falling
 * back to DEFAULT_CACHE_DIR.
 */
package com.android.volley.client;

public class RequestConfig {
	
	public static final String DEFAULT_CACHE_DIR = "zalnetix_volley";
	
	/**本地存储文件的位置**/
	private String fileCachePath;

	public String getFileCachePath() {
		return fileCachePath;
	}

	public void setFileCachePath(String fileCachePath) {
		this.fileCachePath = fileCachePath;
	}
}
