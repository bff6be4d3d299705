/*
 * Shows the app-activity popup once its picture has loaded. It is built with the owning fragment
 * and one activity entry; when the bitmap arrives it opens an AppActivityDialog on the fragment's
 * root activity with that entry and bitmap. A failed load does nothing, so no popup appears.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.AppActivityDialog;

import unnamed.ImageAnimation;
import unnamed.ImageTarget;

class UI2_HomeNoLoginFragment$ActivityImageTarget extends ImageTarget<Bitmap> {
    final UI2_HomeNoLoginFragment fragment;
    final GetAppActivityNetRecevier.AppActivityEntity entity;

    UI2_HomeNoLoginFragment$ActivityImageTarget(UI2_HomeNoLoginFragment fragment, GetAppActivityNetRecevier.AppActivityEntity appActivityEntity) {
        super();
        this.fragment = fragment;
        entity = appActivityEntity;
    }

    @Override
    public void onResourceReady(Bitmap resource, ImageAnimation<? super Bitmap> glideAnimation) {
        showActivityDialog(resource, glideAnimation);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
    }

    public void showActivityDialog(Bitmap resource, ImageAnimation<? super Bitmap> glideAnimation) {
        // rootActivity is read when the image arrives, not when this target was created.
        AppActivityDialog dialog = new AppActivityDialog(fragment.rootActivity, entity, resource);
        dialog.show();
    }
}
