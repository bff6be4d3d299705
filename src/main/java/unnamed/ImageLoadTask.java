/*
 * Decodes an image file on a worker thread, scaled to fit within maxWidth by maxHeight, then shows
 * it in the photo view. A successful bitmap is stored in EaseImageCache under its path; a null
 * decode shows the default image instead and is not cached, so a later load tries again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.dalrelix.zalnetix.finance.secret.widget.photoview.EaseImageCache;
import cn.com.dalrelix.zalnetix.finance.secret.widget.photoview.EasePhotoView;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.hyphenate.util.ImageUtils;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap>{
	
	private String imagePath;
	private EasePhotoView imageView;
	private ProgressBar progressBar;
	private Context context;
	private int maxWidth, maxHeight;

	public ImageLoadTask(Context ctx, String imagePath, EasePhotoView imageView, ProgressBar progressBar, int maxWidth, int maxHeight) {
		this.context = ctx;
		this.imagePath = imagePath;
		this.imageView = imageView;
		this.progressBar = progressBar;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		// The progress bar covers the view only when readPictureDegree reports a non-zero
		// rotation; otherwise the view stays visible while decoding runs.
		if(ImageUtils.readPictureDegree(imagePath) !=0){
			progressBar.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.INVISIBLE);
		}else{
			progressBar.setVisibility(View.INVISIBLE);
			imageView.setVisibility(View.VISIBLE);
		}
	}


	@Override
	protected Bitmap doInBackground(Void... params) {
		return ImageUtils.decodeScaleImage(imagePath, maxWidth, maxHeight);
	}


	@Override
	protected void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);
        // Whatever the outcome, the spinner is hidden and the image shown.
        progressBar.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.VISIBLE);
        if(bitmap != null)
			EaseImageCache.getInstance().put(imagePath, bitmap);
		else
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_image);

        imageView.setImageBitmap(bitmap);
	}
	
}
