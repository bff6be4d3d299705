package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * The content Uri through which a camera app writes a picture to the given file, or the installer
 * reads a downloaded APK (the app's FileProvider, authority packageName + ".provider", the one the
 * picture picker uses).
 */
public class FileUriHelper {

	public static Uri getUriForFile(Context context, File file) {
		return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
	}
}
