/*
 * Handler that moves the best adviser ViewPager forward one page every 3000 ms and wraps to the
 * first page after the last. start and stop add and remove this object as the queued callback on
 * the handler's own queue.
 */
package unnamed;

import android.os.Handler;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.BestAdviserBannerFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.BestAdviserBannerFragment$AccessMarker;

public class BestAdviserAutoScroller extends Handler implements Runnable {
    private final static int INTERVAL = 3000;
    final BestAdviserBannerFragment fragment;

    private BestAdviserAutoScroller(BestAdviserBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int nextPagePosition = BestAdviserBannerFragment.getViewPager(fragment).getCurrentItem() + 1;
        // Wrap at the end: with 5 pages and page 4 showing, 5 >= 5, so the next page is 0.
        if (nextPagePosition >= BestAdviserBannerFragment.getViewPager(fragment).getAdapter().getCount()) {
            nextPagePosition = 0;
        }

        BestAdviserBannerFragment.getViewPager(fragment).setCurrentItem(nextPagePosition);
        postDelayed(this, INTERVAL);
    }

    public void start() {
        // Clearing any pending post first stops repeated start calls from queuing two loops that
        // would turn pages twice per interval.
        stop();
        postDelayed(this, INTERVAL);
    }

    public void stop() {
        removeCallbacks(this);
    }

    public BestAdviserAutoScroller(BestAdviserBannerFragment fragment, BestAdviserBannerFragment$AccessMarker marker) {
        this(fragment);
    }
}
