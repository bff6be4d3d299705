/*
 * Gives a ViewPager one home banner image for each entry in the fragment's banner list, and no
 * pages while that list is null. Each page is a center-cropped ImageView loaded from the entry's
 * image URL, with R.drawable.banner also passed to the loader. Each page gets a click listener
 * bound to its own entry, and destroyItem removes the view that instantiateItem added.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_HomeBannerFragment;
import cn.com.dalrelix.zalnetix.sdk.R;

public class HomeBannerPagerAdapter extends PagerAdapter
{
    final UI2_HomeBannerFragment fragment;

    public HomeBannerPagerAdapter(UI2_HomeBannerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself, so identity is enough to match a page.
        return view == object;
    }

    @Override
    public int getCount()
    {
        return (UI2_HomeBannerFragment.getBannerInfoEntities(fragment) != null)
                ? UI2_HomeBannerFragment.getBannerInfoEntities(fragment).size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        BannerInfoEntity entity = UI2_HomeBannerFragment.getBannerInfoEntities(fragment).get(position);
        
        ImageView ivBanner = new ImageView(fragment.rootActivity);
        ivBanner.setScaleType(ScaleType.CENTER_CROP);
        ImageDisplayUtils.displayImageFromUrl(entity.imgUrl, ivBanner, R.drawable.banner);
        
        ivBanner.setOnClickListener(new HomeBannerClickListener(this, entity));
        
        // The view has to be added to the container here, and destroyItem later removes this same
        // object.
        container.addView(ivBanner);
        
        return ivBanner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }
}
