package cn.com.dalrelix.zalnetix.finance.secret.widget.photoview;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of the chat's decoded pictures by file path, an eighth of the app's memory.
 */
public class EaseImageCache {

	private static EaseImageCache instance;
	private final LruCache<String, Bitmap> cache;

	private EaseImageCache() {
		int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxKb) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static synchronized EaseImageCache getInstance() {
		if (instance == null)
			instance = new EaseImageCache();
		return instance;
	}

	public Bitmap get(String key) {
		return key == null ? null : cache.get(key);
	}

	public Bitmap put(String key, Bitmap bitmap) {
		return key == null || bitmap == null ? null : cache.put(key, bitmap);
	}
}
