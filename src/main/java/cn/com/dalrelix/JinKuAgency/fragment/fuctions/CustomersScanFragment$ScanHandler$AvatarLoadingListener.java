/*
 * Listens for the avatar image load of one radar slot. When the bitmap arrives, it starts that
 * slot's show animation and records the client in the fragment's shown-slot map under the slot
 * number. It then posts message 2 so the scan handler recomputes progress.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.graphics.Bitmap;
import android.view.View;

import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class CustomersScanFragment$ScanHandler$AvatarLoadingListener extends SimpleImageLoadingListener {

    final CustomersScanFragment$ScanHandler handler;

    final int position;

    final SearchClientEntity entity;

    CustomersScanFragment$ScanHandler$AvatarLoadingListener(CustomersScanFragment$ScanHandler handler, int position, SearchClientEntity entity) {
        super();
        this.handler = handler;
        this.position = position;
        this.entity = entity;
    }

    /**
     * Only a completed load marks the slot as shown. Failed or cancelled loads leave the map
     * unchanged, so progress does not advance.
     */
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.handler.fragment.radarView.startRadarMenShowAnimation(position);
        this.handler.fragment.hasShowClient.put(Integer.valueOf(position), entity);
        this.handler.fragment.handler.sendEmptyMessage(2);
    }
}
