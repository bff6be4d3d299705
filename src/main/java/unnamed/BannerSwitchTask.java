package unnamed;

import android.os.Handler;
import android.support.v4.view.ViewPager;

import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FindNewCutomerBannerFragment;

/**
 * Turns the new-client banner to its next page every 5 s, back to the first after the last.
 */
public class BannerSwitchTask extends Handler implements Runnable {
	final FindNewCutomerBannerFragment fragment;

	public BannerSwitchTask(FindNewCutomerBannerFragment fragment, Object unused) {
		this.fragment = fragment;
	}

	public void start() {
		// Clearing first keeps at most one pending switch queued.
		stop();
		postDelayed(this, 5000);
	}

	public void stop() {
		removeCallbacks(this);
	}

	@Override
	public void run() {
		ViewPager pager = FindNewCutomerBannerFragment.getViewPager(fragment);
		int next = pager.getCurrentItem() + 1;
		if (next >= pager.getAdapter().getCount()) {
			next = 0;
		}
		pager.setCurrentItem(next);
		postDelayed(this, 5000);
	}
}
