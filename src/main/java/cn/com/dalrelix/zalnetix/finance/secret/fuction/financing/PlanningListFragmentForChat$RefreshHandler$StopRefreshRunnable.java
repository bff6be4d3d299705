/*
 * Deferred task that ends the fragment's pull-to-refresh state through ViewHelper.stopRefresh;
 * RefreshHandler posts it 5 seconds after each refresh begins, whether or not the request has
 * answered.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import unnamed.ViewHelper;

class PlanningListFragmentForChat$RefreshHandler$StopRefreshRunnable implements Runnable {
    final PlanningListFragmentForChat$RefreshHandler handler;

    PlanningListFragmentForChat$RefreshHandler$StopRefreshRunnable(PlanningListFragmentForChat$RefreshHandler handler)
        {
            this.handler = handler;
        }

    @Override
    public void run()
        {
            ViewHelper.stopRefresh(handler.fragment.rotate_header_list_view_frame);
        }
}
