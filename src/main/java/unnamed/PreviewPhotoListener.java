/*
 * Click listener on a picture thumbnail. It opens the preview of all picked images, starting at
 * the position captured when the cell was bound.
 */
package unnamed;

import android.view.View;

class PreviewPhotoListener implements View.OnClickListener {
    final ImagePickerViewHolder holder;
    final int position;

    PreviewPhotoListener(ImagePickerViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //点击图片事件(查看大图)
        holder.adapter.openPreview(position);
    }
}
