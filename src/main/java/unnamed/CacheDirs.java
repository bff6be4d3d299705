package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * <pre>
 * <b>详情：</b>存储缓存时候调用此类，根据外部存储的状态获取Cache的路径
 * 
 */
public class CacheDirs {

	/**
	 * 创建一个External Storage缓存路径。
	 * 
	 * @param context
	 *            The context to use
	 * @return The external cache dir
	 */
	public static File getExternalCacheDir(Context context) {
		// Built by hand under the external storage root. The directory is not created here.
		return new File(Environment.getExternalStorageDirectory().getPath()
				+ "/Android/data/" + context.getPackageName() + "/cache/");
	}

	/**
	 * <pre>
	 * <b>详情：</b>根据外部存储的状态获取Cache文件的路径
	 * @param context   上下文
	 * @param fileName  文件名
	 * @return
	 */
	public static File getCacheFile(Context context, String fileName) {
		final String cachePath;
		// Uses external storage when it is mounted, or when it is built in even if not mounted.
		// Only a removable, unmounted card falls back to the internal cache dir.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				|| !isExternalRemovable()) {
			cachePath = getExternalCacheDir(context).getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		// Only the path is built; neither the file nor its parent is created.
		File file = new File(cachePath + File.separator + fileName);
		return file;
	}

	/**
	 * Check if external storage is built-in or removable.
	 * 
	 * @return True if external storage is removable (like an SD card), false otherwise.
	 */
	public static boolean isExternalRemovable() {
		return Environment.isExternalStorageRemovable();
	}
}
