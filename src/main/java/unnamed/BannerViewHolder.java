/*
 * Holder for one banner card in the home activities RecyclerView. initView finds the image and
 * sizes the card from the screen width and the adapter's item count, and bind casts the item to
 * BannerInfoEntity, loads its image and attaches a click listener that opens its link.
 */
package unnamed;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

public class BannerViewHolder extends BaseViewHolder2 {
    private ImageView imageView;

    @Override
    public void bind(Object orientationEntity, int position) {
        BannerInfoEntity compositeCreditAppraisalInOfferDetail = (BannerInfoEntity) orientationEntity;
        bindBanner(compositeCreditAppraisalInOfferDetail, position);
    }

    final HomeActivitiesAdapter adapter;

    public BannerViewHolder(HomeActivitiesAdapter adapter, ViewGroup parent) {
        super(adapter, parent);
        this.adapter = adapter;
    }

    @Override
    public void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv);

        int screenWidth = ScreenUtils2.getScreenWidth(adapter.context);
        // Cards are 92% of the screen width: on a 1080 px screen, 1080 * 0.92 = 993.6, truncated
        // to 993.
        int itemWidth = (int) (screenWidth * 0.92F);

        // The adapter reports more than one item only when it holds two or more entries, and then
        // reports Integer.MAX_VALUE, so this branch sizes cards for a scrolling row.
        if (adapter.getItemCount() > 1) {
            RecyclerView.LayoutParams recyclerLayoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerLayoutParams.width = itemWidth;
            itemView.setLayoutParams(recyclerLayoutParams);
        } else {
            // With a single banner the card spans the whole screen and the image inside keeps the
            // 92% width. The image's params are cast to ConstraintLayout.LayoutParams, so iv must
            // sit in a ConstraintLayout.
            RecyclerView.LayoutParams recyclerLayoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerLayoutParams.width = screenWidth;
            itemView.setLayoutParams(recyclerLayoutParams);

            ConstraintLayout.LayoutParams layoutLayoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            layoutLayoutParams.width = itemWidth;
            imageView.setLayoutParams(layoutLayoutParams);
        }
    }

    public void bindBanner(final BannerInfoEntity bannerInfo, final int position) {
        ImageDisplayUtils.displayImageScaled(bannerInfo.imgUrl, imageView, R.drawable.banner, 6.0F);
        imageView.setOnClickListener(new BannerClickListener(this, bannerInfo));
    }

}
