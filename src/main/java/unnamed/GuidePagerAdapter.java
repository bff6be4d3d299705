/*
 * Pages through guide cards, one for each entry in images. Each position's FinaceGuideView is
 * built once and kept in views, so turning back to a page reuses it. The pager adds and removes
 * only the view's root card.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceGuideView;

import java.util.HashMap;
import java.util.Map;

/**
 * 理财攻略列表ViewPager关联的Adapter
 */
public class GuidePagerAdapter extends PagerAdapter {

    private int[] images;
    private Context context;
    /**
     * Keyed by position; entries stay for the adapter's whole life, since destroyItem does not
     * remove them.
     */
    private Map<Integer, FinaceGuideView> views = new HashMap<>();

    public GuidePagerAdapter(Context context, int[] images) {

        this.images = images;
        this.context = context;
    }

    @Override
    public int getCount() {

        return images.length;
    }

    @Override
    public Object instantiateItem(View container, int position) {

        FinaceGuideView view = views.get(position);
        if (view == null) {

            view = new FinaceGuideView(images, position, context);
            views.put(position, view);
        }
        // The page object returned is the root card itself, which is why isViewFromObject can
        // compare by identity.
        ViewGroup ret = view.initRootCard();
        ((ViewPager) container).addView(ret);
        return ret;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}
