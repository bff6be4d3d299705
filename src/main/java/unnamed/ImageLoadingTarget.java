/*
 * Image-loader callback that checks the view's cached-URL tag before touching it. On success it
 * writes the bitmap only if the tag still names that URL, and shows the placeholder otherwise. On
 * failure it shows the placeholder only when the tag matches. A successful load with a bitmap and
 * a view also posts a LoadImageCompletedRootEvent carrying the URL and the constructor's tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.LoadImageCompletedRootEvent;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadingTarget implements ImageLoadingListener {

    int placeholderRes;
    ImageView targetView;
    /**
     * Stays empty when the object is built with the one-argument constructor.
     */
    String eventTag = "";

    public ImageLoadingTarget(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public ImageLoadingTarget(int placeholderRes, String tag) {
        this.placeholderRes = placeholderRes;
        this.eventTag = tag;
    }

    @Override
    public void onLoadingCancelled(String imageUrl, View view) {
        //do nothing
    }

    @Override
    public void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
        if (targetView != null) {
            view = targetView;
        }
        if (view == null) {
            return;
        }
        ImageView imageView = (ImageView) view;
        // Concatenating "" turns a missing tag into the text "null", so the comparison fails
        // instead of throwing.
        String originUrl = imageView.getTag(R.id.view_cache_image_compare) + "";
        // Only reset the view if it still belongs to this request
        if (view instanceof ImageView && imageUrl.equals(originUrl)) {
            imageView.setImageResource(placeholderRes);
        }
    }

    @Override
    public void onLoadingComplete(String imageUrl, View view, Bitmap bitmap) {

        if (targetView != null) {
            view = targetView;
        }
        if (bitmap == null) {
            return;
        }
        if (view == null) {
            return;
        }

        // The event is posted before the URL check, so it fires even when the view has since been
        // given another URL.
        FinanceSecretApplication.getmApplication().sendRootEvent(new LoadImageCompletedRootEvent(imageUrl, eventTag));

        ImageView imageView = (ImageView) view;
        String originUrl = imageView.getTag(R.id.view_cache_image_compare) + "";
        if (view instanceof ImageView) {
            if (imageUrl.equals(originUrl)) {
                imageView.setImageBitmap(bitmap);
            } else {
                // The view now wants a different image, so it shows the placeholder instead of
                // this bitmap.
                imageView.setImageResource(placeholderRes);
            }
        }
    }

    @Override
    public void onLoadingStarted(String imageUrl, View view) {
        //do nothing
    }
}
