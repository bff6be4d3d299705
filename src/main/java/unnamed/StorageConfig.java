package unnamed;

/**
 * Default folders under external storage.
 */
public interface StorageConfig {
	/** Screenshots and shared images, unless com.zalnetix.app.image.shot says otherwise. */
	String IMAGE_SHOT_DIR = "zalnetix/images/shot";
}
