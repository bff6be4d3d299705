/*
 * A fragment that takes an image from its arguments, given as a file path or a Uri, and shows it
 * in a square clip view. The image is decoded at a sample size that fits the screen, and it is
 * decoded again at coarser sizes if memory runs out. When done is tapped, the clipped bitmap is
 * saved, its path goes back to the host activity as the "data" extra with RESULT_OK, and the
 * activity finishes. Views must be injected before init runs, because init writes to clipSquareIV
 * and done.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.clipImage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.util.stream.StreamDownloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class ClipImageFragment extends FinanceSecretFragment implements View.OnClickListener {
	@InV(name = "clipSquareIV")
	ClipSquareImageView clipSquareIV;

	/**
	 * The fields marked on=true are the ids that onClick handles.
	 */
	@InV(name="profole_return",on=true)
	LinearLayout profole_return;
	
	@InV(name="done",on=true)
	ImageView done;
	

	public ClipImageFragment() {
		super();
	}
	
	/**
	 * Argument keys: the first holds a file path string and the second holds a Parcelable Uri.
	 */
	public final static String Nessary_params = "Nessary_params";
	public final static String Nessary_params_Uri = "Nessary_params_Uri";
	public final static int Reuslt_request_code = 3001;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_clip_image_borader, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this,view,R.id.class);
		init();
	}
	
	private void init() {
		String pathpath = getArguments().getString(Nessary_params);
		Uri pathuri = getArguments().getParcelable(Nessary_params_Uri);
		if(pathpath == null && pathuri == null){
			rootActivity.finish();
		}
		
		// If both arguments are given, the Uri image is shown first and the file image then
		// replaces it.
		if(pathuri != null){
			doShowri(pathuri);
		}
		if(pathpath != null){
			doShowFile(pathpath);
		}
		
		// The listener removes itself first so it runs only once, after the view has been
		// measured. Returning false cancels that one draw pass.
		clipSquareIV.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
            	clipSquareIV.getViewTreeObserver().removeOnPreDrawListener(this);
            	clipSquareIV.setBorderWeight(1, 1);
                return false;
            }
        });
	}
	
	private void doShowri(Uri uri){
		int defaultsize = doImageDealAjustBound(rootActivity, uri);
		String urll = uri.toString();
		Bitmap abm = getBitmapFromContent(rootActivity, urll, defaultsize);
		if(abm!= null){
			clipSquareIV.setImageBitmap(abm);
			done.setVisibility(View.VISIBLE);
		}
	}
	
	private void doShowFile(String pathpath){
		File f = new File(pathpath);
		
		// A path that is missing or is a directory leaves the view empty and done hidden.
		if(f.isFile()){
			Uri uri = Uri.fromFile(f);
			int defaultsize = doImageDealAjustBound(rootActivity, uri);
			
			String urll = uri.toString();
			Bitmap abm = getBitmapFromContent(rootActivity, urll, defaultsize);
			if(abm!= null){
				clipSquareIV.setImageBitmap(abm);
				done.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * 按屏幕尺寸计算图片的采样率
	 */
	private int doImageDealAjustBound(Context context,Uri uri) {
        // A bounds-only decode fills outWidth and outHeight without loading pixels. For example, a
        // 3000x4000 image on a 720x1280 screen gets round(3000/720)=4, and since
        // 12,000,000/16=750,000 is not above the 1,843,200 cap, the result is 4.
        InputStream is;
		try {
			is = context.getContentResolver().openInputStream(uri);
			BitmapFactory.Options options = new BitmapFactory.Options(); 
	         options.inJustDecodeBounds = true;   
	         options.inPurgeable = true;
	         options.inInputShareable = true;
	         Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
	         int batListw = options.outWidth;
	         int batListh = options.outHeight;
	         int size = 1;
	         // A width or height of zero means the screen size is not yet known, so 720x1280 is
	         // used in its place.
	         int screen_Max_Weight = FinanceSecretApplication.streenWidth==0?720:FinanceSecretApplication.streenWidth;
	         int screen_Max_Height = FinanceSecretApplication.streenHeight==0?1280:FinanceSecretApplication.streenHeight;
	         if(batListw>screen_Max_Weight || batListh>screen_Max_Height){
	        	 size = calculateInSampleSize(options, screen_Max_Weight,screen_Max_Height);
	         }
	         
	        return size;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} 
        
		// When the Uri cannot be opened, a fixed sample size of 4 is returned.
		return 4;
    }

	/**
	 * Starts from the ratio of the shorter side, then raises the size until the sampled pixel
	 * count is at most twice the requested one. For a 2000x100 image and a request of 720x1280,
	 * round(100/1280) is 0. Dividing by zero gives Infinity in the loop, so the size is raised to
	 * 1.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (width > reqWidth || height > reqHeight) {

			// Calculate ratios of height and width to requested height and width
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}

			final float totalPixels = width * height;

			// Anything more than 2x the requested pixels we'll sample down further
			final float totalReqPixelsCap = reqWidth * reqHeight * 2;

			while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
				inSampleSize++;
			}
		}
		return inSampleSize;
	}

	@Override
	public void onClick(final View v) {
		ViewHelper.disableBriefly(v);
		int id = v.getId();
		if(id == R.id.done){//截图完成
			//完成截图,并且关掉当前的页面回到返回请
			v.setVisibility(View.INVISIBLE);
			// The button is hidden first. Clipping and saving then run 100 ms later on the UI
			// thread, and on failure the button is shown again so the user can retry.
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					String filepath = PersonFragment.saveBitmap(clipSquareIV.clip(), 
							"headProtait.data");
					if(filepath == null){
						toast(rootActivity, "裁剪图片失败！");
						v.setVisibility(View.VISIBLE);
					}else{
						Intent intent = new Intent();
						intent.putExtra("data", filepath);
						rootActivity.setResult(Activity.RESULT_OK, intent);
						rootActivity.finish();
					}
				}
			}, 100);
		}
		// Finishing without setResult leaves the activity's default result, RESULT_CANCELED.
		if(id == R.id.profole_return){
			rootActivity.finish();
		}
	}
	
	/**
	 * Each try opens a new stream, because the one used before has already been read. On
	 * OutOfMemoryError the sample size is doubled and then quadrupled, for example 4, then 8, then
	 * 16. Null is returned when the last try fails or any IOException occurs.
	 */
	private static Bitmap getBitmapFromContent(Context context,final String px, int inSampleSize){
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;
			StreamDownloader downloader = new StreamDownloader(context);
			InputStream openContentStream = downloader.getStream(px,null);
			bitmap=BitmapFactory.decodeStream(openContentStream,null, options);
		}catch(OutOfMemoryError e){
			try {
				BitmapFactory.Options options2 = new BitmapFactory.Options();
				options2.inSampleSize = inSampleSize * 2;
				StreamDownloader downloader = new StreamDownloader(context);
				InputStream openContentStream = downloader.getStream(px,null);
				bitmap=BitmapFactory.decodeStream(openContentStream, null,options2);
			} catch (OutOfMemoryError e2) {
				BitmapFactory.Options options3 = new BitmapFactory.Options();
				options3.inSampleSize = inSampleSize * 4;
				bitmap = null;
				try {
					StreamDownloader downloader = new StreamDownloader(context);
					InputStream openContentStream = downloader.getStream(px,null);
					bitmap = BitmapFactory.decodeStream(openContentStream, null, options3);
				} catch (OutOfMemoryError e3) {
					bitmap = null;
				} catch (IOException e3) {
					bitmap = null;
				}
			} catch(IOException e2){
				
			}
		}catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
		
	}
}
