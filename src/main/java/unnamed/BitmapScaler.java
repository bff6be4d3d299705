package unnamed;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to a given width, keeping its aspect ratio.
 */
public class BitmapScaler {

	public static Bitmap scale(Bitmap bitmap, int width) {
		if (bitmap.getWidth() == width) {
			return bitmap;
		}
		int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
		return scale(bitmap, width);
	}
}
