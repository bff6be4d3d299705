/*
 * Auto-scrolls the home banner ViewPager every five seconds, wrapping to page zero after the last
 * page, by posting itself on this Handler again after each move. start cancels any pending post
 * before scheduling, and stop ends the loop.
 */
package unnamed;

import android.os.Handler;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_HomeBannerFragment;

public class HomeBannerAutoScroller extends Handler implements Runnable
{
    final UI2_HomeBannerFragment fragment;

    public HomeBannerAutoScroller(UI2_HomeBannerFragment fragment)
    {
        this.fragment = fragment;
    }

    public void start()
    {
        stop();
        postDelayed(this, 5000);
    }

    public void stop()
    {
        removeCallbacks(this);
    }

    @Override
    public void run()
    {
        int currentPosition = UI2_HomeBannerFragment.getViewPager(fragment).getCurrentItem();
        if (++currentPosition >= UI2_HomeBannerFragment.getViewPager(fragment).getAdapter().getCount()) {
            currentPosition = 0;
        }
        UI2_HomeBannerFragment.getViewPager(fragment).setCurrentItem(currentPosition);

        postDelayed(this, 5000);
    }
}
