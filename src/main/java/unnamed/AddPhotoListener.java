/*
 * Click listener on the grid's add tile that has the holder's adapter open the gallery picker.
 */
package unnamed;

import android.view.View;

class AddPhotoListener implements View.OnClickListener {
    final ImagePickerViewHolder holder;

    AddPhotoListener(ImagePickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //打开相册
        holder.adapter.openGallery2();
    }
}
