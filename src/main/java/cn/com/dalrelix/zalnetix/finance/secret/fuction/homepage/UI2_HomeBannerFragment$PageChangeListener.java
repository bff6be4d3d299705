/*
 * Updates the home banner's indicator dots when a page is selected: the dot at the selected index
 * gets the focus drawable and all others get the normal one. It casts each child to ImageView,
 * which matches the dots that showBanners adds; with one banner there are no dots and the loop
 * does nothing.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.sdk.R;

/**
     * ViewPager 选择页面监听 对应的小白点背景也进行改变
     */
public class UI2_HomeBannerFragment$PageChangeListener implements ViewPager.OnPageChangeListener {

    final UI2_HomeBannerFragment fragment;

    UI2_HomeBannerFragment$PageChangeListener(UI2_HomeBannerFragment fragment) {
        super();
		this.fragment = fragment;
	}

    /**
     * 页面滑动完成
     */
    @Override
    public void onPageSelected(int index) {
        for (int i = 0; i < fragment.mPointContainer.getChildCount(); i++) {
            ((ImageView) (fragment.mPointContainer.getChildAt(i))).setImageResource(index == i ? R.drawable.point_focus : R.drawable.point_normal);
        }
    }

    /**
     * 页面正在滑动 positionOffset:滑动百分比 positionOffsetPixels:滑动像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 页面状态变化
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
