/*
 * Universal Image Loader displayer with an empty display method, so a load using it ends without
 * the bitmap being placed into the target view.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class NoAnimationDisplayer implements BitmapDisplayer {
	// Does not set the bitmap on the target
	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
	}
}
