/*
 * Shows a chat image at full size. onCreate picks the source from the launching intent: a local
 * file at the "uri" extra if it exists, otherwise a download from "remotepath", otherwise the
 * "default_image" drawable. A local file is shown from EaseImageCache when cached, or else decoded
 * in the background by ImageLoadTask. A remote image is downloaded by downloadImage through the
 * Hyphenate chat manager into the app's image directory, with a progress dialog. The download
 * callbacks share pd, localFilePath, bitmap and isDownloaded with the rest of the activity, and
 * onBackPressed reads isDownloaded to choose the result.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.photoview.EaseImageCache;
import cn.com.dalrelix.zalnetix.finance.secret.widget.photoview.EasePhotoView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.ImageUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ImageLoadTask;

/**
 * 下载显示原始图片
 * 
 */
public class EasemoShowBigImageActivity extends FinanceSecretFragmentActivity implements View.OnClickListener{

    private static final String TAG = "ShowBigImage";
    ProgressDialog pd;
    EasePhotoView image;
    /**
     * Set only when a downloaded file decodes to a bitmap; onBackPressed then returns RESULT_OK.
     */
    boolean isDownloaded;
    /**
     * Replaced in onCreate by the intent's "default_image" extra; shown whenever no image can be
     * loaded.
     */
    int default_res = R.drawable.ease_default_image;
    Bitmap bitmap;
    private ProgressBar loadLocalPb;
    LinearLayout profole_return;
    TextView title;
    /**
     * Written by downloadImage before the download starts, then read by the callbacks to decode
     * the file or to delete it.
     */
    String localFilePath;

    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ease_activity_show_big_image);
        super.onCreate(savedInstanceState);
        image = (EasePhotoView) findViewById(R.id.image);
        loadLocalPb = (ProgressBar) findViewById(R.id.pb_load_local);
        default_res = getIntent().getIntExtra("default_image", R.drawable.ease_default_image);
        // 获取图片的本地路径和远程路径
        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = null;
        String secret = null;
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
        	remotePath = bundle.getString("remotepath"); 
        	secret = bundle.getString("secret");
        }

        profole_return = (LinearLayout) findViewById(R.id.profole_return);
        title = (TextView) findViewById(R.id.title);
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.view_picture));
        profole_return.setOnClickListener(this);

        // 如果本地路径不为空，从本地加载图片
        if(uri != null && new File(uri.getPath()).exists()) {
            EMLog.d(TAG, "showbigimage file exists. directly show it");
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Cache key is the file path, the same key the download path uses when it stores a
            // bitmap.
            bitmap = EaseImageCache.getInstance().get(uri.getPath());
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            } else {
                // Decodes off the UI thread with a 640x960 target, using loadLocalPb as the
                // progress indicator.
                ImageLoadTask imageLoadTask = new ImageLoadTask(this, uri.getPath(), image, loadLocalPb, 640, 960);
                // On API levels above 10, executeOnExecutor runs the task on the shared thread
                // pool instead of the default serial executor.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else {
                    imageLoadTask.execute();
                }

            }
            
        }else if(remotePath != null){
        	EMLog.d(TAG, "download remote image");
        	Map<String, String> maps = new HashMap<String, String>();
        	// The share secret header is added only when a non-empty secret was passed, so public
        	// files are requested with an empty header map.
        	if(!TextUtils.isEmpty(secret)){
	        	maps.put("share-secret", secret);
        	}
            downloadImage(remotePath, maps);
            
        }else{
            image.setImageResource(default_res);
        }

        // Tapping the image anywhere closes the viewer.
        image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Maps a remote path to a file in the SDK image directory, keeping only the text after the
     * last slash; for example "a/b/c.jpg" becomes imageDir + "/c.jpg". If building the path
     * throws, whatever was built so far is returned.
     */
    public String getLocalImagePath(String path){
            String imagePath = "";
			try {
				if(path.contains("/")){
				    imagePath = PathUtil.getInstance().getImagePath().getAbsolutePath() +
				            "/" + path.substring(path.lastIndexOf("/") + 1);
				}else{
				    imagePath = PathUtil.getInstance().getImagePath().getAbsolutePath() +
				            "/" + path;
				}
			} catch (Exception e) {
				return imagePath; 
			}
            return imagePath;
    }
    
    /**
     * download image
     * 
     * @param remoteFilePath
     */
    private void downloadImage(final String remoteFilePath, Map<String, String> maps) {
        String message = getResources().getString(R.string.Download_the_pictures);
        // The dialog cannot be dismissed by touching outside it, so it stays up until a callback
        // dismisses it.
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(message);
        pd.show();
        localFilePath = getLocalImagePath(remoteFilePath);
        EMCallBack callback = new EMCallBack() {

            @Override
            public void onSuccess() {

                // EMCallBack methods may run off the UI thread, so view updates are posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int screenWidth = metrics.widthPixels;
                        int screenHeight = metrics.heightPixels;
                        // Decodes the file scaled to the screen size; a null result means the file
                        // could not be read as an image.
                        bitmap = ImageUtils.decodeScaleImage(localFilePath, screenWidth, screenHeight);
                        if (bitmap == null) {
                            image.setImageResource(default_res);
                        } else {
                            image.setImageBitmap(bitmap);
                            // Caches under localFilePath so that a later launch with that file as
                            // its uri can show it without decoding again.
                            EaseImageCache.getInstance().put(localFilePath, bitmap);
                            isDownloaded = true;
                        }
                        if (pd != null) {
                            pd.dismiss();
                        }

                    }
                });
            }

            @Override
            public void onError(int error, String msg) {
            	// A failed download may leave a partial file, which is deleted so the path is not
            	// later taken for a valid image.
            	File file = new File(localFilePath);
            	if(file.exists() && file.isFile())
            		file.delete();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        pd.dismiss();
                        image.setImageResource(default_res);
                    }
                });

            }

            @Override
            public void onProgress(final int progress, String status) {
                EMLog.d(TAG, "Progress: " + progress);
          
                final String progressMessage = getResources().getString(R.string.Download_the_pictures_new);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The message shows the progress as a percentage after the localized
                        // prefix, for example prefix + "42%".
                        pd.setMessage(progressMessage + progress + "%");
                    }
                });

            }
        };

        EMClient.getInstance().chatManager().downloadFile(remoteFilePath,localFilePath, maps, callback);
    }

    @Override
    public void onBackPressed() {
        // Callers learn through the result whether a download completed in this session.
        if(isDownloaded) {
            setResult(RESULT_OK);
        }
        finish();
    }

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.profole_return){
		finish();
		}
		
	}

}
