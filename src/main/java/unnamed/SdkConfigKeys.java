package unnamed;

/**
 * Keys of the sdk's settings in defaultConfig.properties: KEY_PREFIX + "." + key.
 */
public interface SdkConfigKeys {
	String KEY_PREFIX = "com.zalnetix.sdk";
	String KEY_DEBUG = "debug";
	String KEY_CACHE_DIR = "image.cacheDir";
	String DEFAULT_CACHE_DIR = "zalnetix/cache/images";
}
