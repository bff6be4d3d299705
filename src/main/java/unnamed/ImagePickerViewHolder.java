/*
 * Holder for one grid cell: it finds the thumbnail and delete views, then binds either the add
 * tile or a picture. Each bind replaces the thumbnail's click listener, so a reused cell switches
 * between adding and previewing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.CreateFinancialProductFragment.PictureEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 创建理财产品页的图片选择框
 *
 */
public class ImagePickerViewHolder extends BaseViewHolder2 {

    final ImagePickerAdapter adapter;

    public ImageView deleteView;
    public ImageView thumbView;

    public ImagePickerViewHolder(ImagePickerAdapter adapter, ViewGroup parent) {
        super(adapter, parent);
        this.adapter = adapter;
    }

    @Override
    public void bindViews(View rootView) {

        thumbView = (ImageView) rootView.findViewById(R.id.iv);
        deleteView = (ImageView) rootView.findViewById(R.id.ivDel);

    }

    /**
     * With n items under 12 the count is n + 1, so position n is the add tile. At 12 items every
     * cell shows a picture, with a delete listener and a preview listener for its position.
     */
    @Override
    public void bindData(Object data, int position) {
        PictureEntity pictureEntity = (PictureEntity) data;

        //数据大小未超过最大值
        if (adapter.getItems().size() < 12 && position == (adapter.getItemCount() - 1)) {

            //显示打开相册的按钮
            thumbView.setImageResource(R.drawable.icon_img_def_add);

            //隐藏删除按钮
            deleteView.setVisibility(View.GONE);

            //添加事件，打开相册
            thumbView.setOnClickListener(new AddPhotoListener(this));

        } else {

            //显示图片
            ImageDisplayUtils.displayImage2(pictureEntity.originUri, thumbView);

            //显示删除按钮
            deleteView.setVisibility(View.VISIBLE);

            //添加删除事件
            deleteView.setOnClickListener(new RemovePhotoListener(this, pictureEntity));

            //点击图片事件(查看大图)
            thumbView.setOnClickListener(new PreviewPhotoListener(this, position));

        }
    }

}
