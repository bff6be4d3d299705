package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's entry point under the name the home and preview screens use.
 */
public class ImageLoader {

	public static RequestManager with(Context context) {
		return Glide.with(context);
	}
}
