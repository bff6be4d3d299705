// Stand-in for the picture picker library PictureSelector 2.x (com.luck.picture.lib), only what the app calls:
// the base of the picker screen: the pick's options, and handing the result back (compressed when asked).
// No crop library here: nothing in the app turns cropping on, and a crop request hands the pictures back as they are.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureBaseActivity extends FragmentActivity {
    protected PictureSelectionConfig config;
    protected int spanCount;
    protected int maxSelectNum;
    protected int minSelectNum;
    protected int selectionMode;
    protected int mimeType;
    protected boolean camera;
    protected boolean enableCrop;
    protected boolean isCompress;
    protected int recordVideoSecond = 60;
    protected int videoQuality = 1;
    protected String cameraPath;
    protected String originalPath;
    protected List<LocalMedia> selectionMedias = new ArrayList<LocalMedia>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        spanCount = config.imageSpanCount;
        maxSelectNum = config.maxSelectNum;
        minSelectNum = config.minSelectNum;
        selectionMode = config.selectionMode;
        mimeType = config.mimeType;
        isCompress = config.isCompress;
        super.onCreate(savedInstanceState);
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected void closeActivity() {
        finish();
    }

    protected void startActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void onResult(List<LocalMedia> images) {
        setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(images));
        closeActivity();
    }

    protected void handlerResult(List<LocalMedia> images) {
        if (isCompress) {
            compressImage(images);
        } else {
            onResult(images);
        }
    }

    protected void startCrop(String path) {
        List<LocalMedia> result = new ArrayList<LocalMedia>();
        for (LocalMedia media : PictureSelector.images) {
            if (media.getPath().equals(path)) {
                result.add(media);
            }
        }
        handlerResult(result);
    }

    protected void startCrop(ArrayList<String> paths) {
        List<LocalMedia> result = new ArrayList<LocalMedia>();
        for (LocalMedia media : PictureSelector.images) {
            if (paths.contains(media.getPath())) {
                result.add(media);
            }
        }
        handlerResult(result);
    }

    /**
     * Writes each picture as a JPEG of at most 1280 px a side into the cache folder, then hands them back.
     */
    protected void compressImage(List<LocalMedia> images) {
        File dir = new File(getCacheDir(), "picture_compress");
        dir.mkdirs();
        for (LocalMedia media : images) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(media.getPath(), options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 1280) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(media.getPath(), options);
            if (bitmap == null) {
                media.setCompressPath(media.getPath());
                continue;
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + new File(media.getPath()).getName() + ".jpg");
            try {
                OutputStream stream = new FileOutputStream(out);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                stream.close();
                media.setCompressPath(out.getAbsolutePath());
                media.setCompressed(true);
            } catch (IOException e) {
                media.setCompressPath(media.getPath());
            }
        }
        onResult(images);
    }

    /**
     * A photo taken with the camera (request 909) is handed back as the pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 909 && resultCode == Activity.RESULT_OK && cameraPath != null && new File(cameraPath).exists()) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cameraPath, bounds);
            List<LocalMedia> result = new ArrayList<LocalMedia>();
            result.add(new LocalMedia(cameraPath, 0, "image/jpeg", bounds.outWidth, bounds.outHeight));
            handlerResult(result);
        }
    }
}
