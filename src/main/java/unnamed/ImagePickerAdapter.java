/*
 * RecyclerView adapter for the picture grid on the create-product page. Items are PictureEntity
 * values shown in order, followed by an add tile while fewer than 12 exist. pictures holds the
 * LocalMedia list passed back to the gallery as preselected. The holder's listeners call
 * openGallery2 and openPreview and edit the pictures list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.CreateFinancialProductFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.CreateFinancialProductFragment.PictureEntity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.preview.CommonPicturesPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建理财产品页的图片选择框
 *
 */
public class ImagePickerAdapter extends BaseRecyclerAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return newItemViewHolder(parent, viewType);
    }

    /**
     * 最多添加N张
     */
    private final int maxCount = 12;
    /**
     * Must be set before openGallery2 or a delete, because both use it.
     */
    CreateFinancialProductFragment fragment;

    public ImagePickerAdapter(final Context context, final List datas, final int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    List<LocalMedia> pictures = new ArrayList<>();

    /**
     * A null list is ignored; otherwise the caller's list is kept by reference, so deletions
     * change it too.
     */
    public void setPictures(List<LocalMedia> pictures) {
        if (pictures != null)
            this.pictures = pictures;
    }

    public void setFragment(CreateFinancialProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {

        // Adds one slot for the add tile, capped at 12: 0 items give 1, 11 give 12, 12 give 12,
        // and items past the twelfth are not shown.
        int count = super.getItemCount();

        if(count<maxCount)
            count = ++count;

        return Math.min(count, maxCount);
    }

    @NonNull
    public ImagePickerViewHolder newItemViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new ImagePickerViewHolder(this, viewGroup);
    }

    /**
     * Preview All Loaded Photos
     *
     * @param position
     */
    void openPreview(int position) {
        ArrayList<String> list = new ArrayList<>();

        // URIs are collected in item order, so position points at the tapped picture.
        for(PictureEntity pictureEntity : (List<PictureEntity>) getItems())
            list.add(pictureEntity.originUri);

        // context must be an Activity, since it is cast to one to turn off the transition.
        context.startActivity(new Intent(context, CommonPicturesPreviewActivity.class)
                .putExtra("extra_position", position)
                .putStringArrayListExtra("extra_select_list", list));

        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Open gallery activity to select new photo.
     */
    final void openGallery2() {

        // The selection is capped at 12 like the grid, and the result comes back to the fragment
        // with request code 188.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxCount)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)// 单选或多选
                .previewImage(false)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .compress(false)// 是否压缩
                .glideOverride(240, 240)// glide加载宽高，越小图片列表越流畅
                .isGif(false)// 是否显示gif图片
                .selectionMedia( pictures )// 是否传入已选图片
                .forResult(188);

    }

}
