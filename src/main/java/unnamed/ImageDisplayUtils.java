/*
 * Loads images into ImageViews through the application's image loader. Strings beginning with
 * http, file or content load as they are; any other string is taken as a path on a fixed web API
 * host and turned into a URL first. Before each load the view is tagged with the URL it now wants,
 * and an ImageLoadingTarget listener uses that tag to ignore results for older requests. A
 * placeholder drawable is shown while loading, on failure, and when starting a load throws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageDisplayUtils {

    public static void displayImage2(String serviceUrl, ImageView imageView) {
        int placeholder = R.drawable.icon_header_default_empty;
        displayImageOrPlaceholder(serviceUrl, imageView, placeholder);
    }

    public static void displayImageOrPlaceholder(String serviceUrl, ImageView imageView, @DrawableRes int placeholder) {
        displayImageScaled(serviceUrl, imageView, placeholder, 0);
    }

    public static void displayImageScaled(String serviceUrl, ImageView imageView, @DrawableRes int placeholder, float scale) {
        // Empty or null URLs and null views only log and return. The view then keeps whatever
        // image it showed before, and no placeholder is set.
        if (TextUtils.isEmpty(serviceUrl)) {
            Log.e("", "display image called with empty url");
            return;
        }
        if (imageView == null) {
            Log.e("", "display image into a null imageView");
            return;
        }
        // Full URIs load directly; anything else is treated as a resource path on the image server
        if (serviceUrl.startsWith("http") || serviceUrl.startsWith("https")
                || serviceUrl.startsWith("file") || serviceUrl.startsWith("content")) {
            loadImage(serviceUrl, imageView, placeholder);

        } else {
            displayImageFromUrl(serviceUrl, imageView, placeholder);
        }
    }

    public static void displayImageWithTag(String serviceUrl, ImageView imageView, @DrawableRes int placeholder, String tag) {
        if (TextUtils.isEmpty(serviceUrl)) {
            Log.e("", "display image called with empty url");
            return;
        }
        if (imageView == null) {
            Log.e("", "display image into a null imageView");
            return;
        }
        if (serviceUrl.startsWith("http") || serviceUrl.startsWith("https")
                || serviceUrl.startsWith("file") || serviceUrl.startsWith("content")) {
            loadImageWithTag(serviceUrl, imageView, placeholder, tag);
        } else {
            displayImageFromUrlWithTag(serviceUrl, imageView, placeholder, tag);
        }
    }

    public static void displayImageFromUrl(String imgId, ImageView imageView, int placeholder) {
        // The path is placed on the fixed http host. A null id becomes a file name containing a
        // random number, so each call asks for a different address.
        String imgurl = NetUtil.createUri("http", "www.app-server.example/webapi", -1, imgId == null ? "error" + Math.random() + ".png" : imgId, null, null).toString();
        imageView.setTag(R.id.view_cache_image_compare, imgurl);
        try {
            loadImage(imgurl, imageView, placeholder);
        } catch (Exception e) {
            imageView.setImageResource(placeholder);
        }
    }

    public static void displayImageFromUrlWithTag(String imgId, ImageView imageView, int placeholder, String tag) {
        String imgurl = NetUtil.createUri("http", "www.app-server.example/webapi", -1, imgId == null ? "error" + Math.random() + ".png" : imgId, null, null).toString();
        imageView.setTag(R.id.view_cache_image_compare, imgurl);
        try {
            loadImageWithTag(imgurl, imageView, placeholder, tag);
        } catch (Exception e) {
            imageView.setImageResource(placeholder);
        }
    }

    public static void loadImage(String imgurl, ImageView imageView, int placeholder) {
        if(imgurl==null){
            // A null URL is swapped for one with an "htt" scheme and a random file name. That
            // gives a non-null string to tag and load, and the failure placeholder from the
            // options covers the load.
            imgurl = "htt://www.er2rorl.com/abc/error"+Math.random()+".png";
        }
        // The tag is the URL this view currently expects. ImageLoadingTarget compares the finished
        // URL against it, so a reused view does not show an image meant for an earlier request.
        imageView.setTag(R.id.view_cache_image_compare, imgurl);
        try {
            FinanceSecretApplication.getRootApplication().getImageLoader().displayImage(imgurl, imageView, buildDisplayOptions(placeholder), new ImageLoadingTarget(placeholder));
        } catch (Exception e) {
            // Any exception while starting the load falls back to the placeholder.
            imageView.setImageResource(placeholder);
        }
    }

    public static void loadImageWithTag(String imgurl, ImageView imageView, int placeholder, String tag) {
        if(imgurl==null){
            imgurl = "htt://www.er2rorl.com/abc/error"+Math.random()+".png";
        }
        imageView.setTag(R.id.view_cache_image_compare, imgurl);
        try {
            // The tag travels with the listener and is sent in its load-completed event.
            FinanceSecretApplication.getRootApplication().getImageLoader().displayImage(imgurl, imageView, buildDisplayOptions(placeholder), new ImageLoadingTarget(placeholder, tag));
        } catch (Exception e) {
            imageView.setImageResource(placeholder);
        }
    }

    private static DisplayImageOptions buildDisplayOptions(int placeholder) {
        // A new options object is built per call. The placeholder covers empty URIs, failures and
        // the loading state. Results are cached in memory and on disk, EXIF orientation is
        // honoured, and images are stretched to the view's exact size in ARGB_8888, four bytes per
        // pixel.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .showImageOnLoading(placeholder)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new NoAnimationDisplayer())
                .build();
    }
}
