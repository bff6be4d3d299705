/*
 * Keeps the advisor banner's indicator dots in step with the card pager. When a page is selected,
 * the dot at that index is widened and given the highlight color, and every other dot is narrowed
 * and given the plain color. It reads the dot container and the activity through the fragment
 * passed to its constructor, and setupBanner attaches it after filling that container.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.widget.view.Util;

/**
     * ViewPager 选择页面监听 对应的小白点背景也进行改变
     */
class RecommandedAdviserBannerFragment$PageChangeListener implements ViewPager.OnPageChangeListener {

    final RecommandedAdviserBannerFragment fragment;

    RecommandedAdviserBannerFragment$PageChangeListener(RecommandedAdviserBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int index) {
        // Loops only over the dots that were actually added, so with a single card, where no dots
        // exist, it does nothing.
        for (int i = 0; i < fragment.mPointContainer.getChildCount(); i++) {

            View childAt = fragment.mPointContainer.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childAt.getLayoutParams();
            if (index == i) {
                params.width = Util.DensityUtil.dip2px(fragment.rootActivity, 6 + 6f);
                childAt.setBackgroundColor(Color.parseColor("#b38434"));

            } else {
                params.width = Util.DensityUtil.dip2px(fragment.rootActivity, 6f);
                childAt.setBackgroundColor(Color.parseColor("#f2ce96"));

            }
            childAt.setLayoutParams(params);
        }
    }

    /**
     * 页面正在滑动 positionOffset:滑动百分比 positionOffsetPixels:滑动像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * 页面状态变化
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
