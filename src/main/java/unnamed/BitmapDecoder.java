package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Decodes the image a content or file Uri points at (null when it cannot).
 */
public class BitmapDecoder {

	public static Bitmap decodeBitmap(Context context, Uri uri) {
		return BitmapLoader.loadBitmap(context, uri.toString());
	}
}
