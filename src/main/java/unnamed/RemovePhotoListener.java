/*
 * Delete listener for a picture cell. It removes the picture from the selector's LocalMedia list
 * and from the adapter's items, then hands the remaining items to the fragment.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.CreateFinancialProductFragment.PictureEntity;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

class RemovePhotoListener implements View.OnClickListener {
    final ImagePickerViewHolder holder;
    final PictureEntity pictureEntity;

    RemovePhotoListener(ImagePickerViewHolder holder, PictureEntity pictureEntity) {
        this.holder = holder;
        this.pictureEntity = pictureEntity;
    }

    @Override
    public void onClick(View v) {
        //直接从上传列表和显示列表移除该项
        for (int i = 0; i < holder.adapter.pictures.size(); i++) {
            LocalMedia localMedia = holder.adapter.pictures.get(i);
            String pickerOriginPath = Uri.fromFile(new File(localMedia.getPath())).toString();
            if (TextUtils.equals(pickerOriginPath, pictureEntity.originUri)) {
                holder.adapter.pictures.remove(localMedia);
                break;
            }
        }

        holder.adapter.removeItem(pictureEntity);
        // Runs after both removals so the fragment receives the reduced item list.
        holder.adapter.fragment.setSelectedPictures(holder.adapter.getItems());
    }
}
