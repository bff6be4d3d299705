package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The system-property keys that name the app's cache folders under external storage (the image
 * cache and the image shots); RootApplication.clearPathFileAndCache empties them.
 */
public class FileCacheHelper {

	public static List<String> collectCachePaths() {
		List<String> keys = new ArrayList<String>();
		keys.add(SdkConfigKeys.KEY_PREFIX + "." + SdkConfigKeys.KEY_CACHE_DIR);
		keys.add(ImageShotStorage.propertyPrefix + "." + ImageShotStorage.propertyName);
		return keys;
	}
}
