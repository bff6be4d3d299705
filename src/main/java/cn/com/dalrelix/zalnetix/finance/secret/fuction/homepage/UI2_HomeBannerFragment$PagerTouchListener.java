/*
 * Stops the home banner's auto-scroller when a finger goes down on the pager and starts it again
 * when the finger lifts.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.view.MotionEvent;
import android.view.View;

class UI2_HomeBannerFragment$PagerTouchListener implements View.OnTouchListener {

    final UI2_HomeBannerFragment fragment;

    UI2_HomeBannerFragment$PagerTouchListener(UI2_HomeBannerFragment fragment) {
        super();
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.mSwitchPicTask.stop();
                break;
            case MotionEvent.ACTION_UP:
                fragment.mSwitchPicTask.start();
                break;
        }
        // False keeps the touch unconsumed, so the pager still scrolls.
        return false;
    }
}
