/*
 * Pauses the advisor banner's auto-scroller while a finger is down on the pager and restarts it
 * when the finger lifts; setupBanner creates the scroller before attaching this listener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.view.MotionEvent;
import android.view.View;

class RecommandedAdviserBannerFragment$PagerTouchListener implements View.OnTouchListener {

    final RecommandedAdviserBannerFragment fragment;

    RecommandedAdviserBannerFragment$PagerTouchListener(RecommandedAdviserBannerFragment fragment) {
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
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe
        // itself.
        return false;
    }
}
