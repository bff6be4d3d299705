/*
 * Moves the advisor banner's ViewPager forward one page every three seconds on this handler's
 * thread, wrapping from the last page to the first. run posts itself again after each move, so the
 * loop lasts until stop is called.
 */
package unnamed;

import android.os.Handler;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.RecommandedAdviserBannerFragment;

public class AdvisorBannerAutoScroller extends Handler implements Runnable
{
    final RecommandedAdviserBannerFragment fragment;

    public AdvisorBannerAutoScroller(RecommandedAdviserBannerFragment fragment)
    {
        this.fragment = fragment;
    }

    public void start()
    {
        // Clearing any pending post first keeps repeated start calls from running two loops at
        // once.
        stop();
        postDelayed(this, 3000);
    }

    public void stop()
    {
        removeCallbacks(this);
    }

    @Override
    public void run()
    {
        int currentPosition = RecommandedAdviserBannerFragment.getViewPager(fragment).getCurrentItem();
        if (++currentPosition >= RecommandedAdviserBannerFragment.getViewPager(fragment).getAdapter().getCount()) {
            currentPosition = 0;
        }
        RecommandedAdviserBannerFragment.getViewPager(fragment).setCurrentItem(currentPosition);

        postDelayed(this, 3000);
    }
}
