/*
 * Deferred task that calls autoRefresh on the fragment's pull-to-refresh frame; initViews posts it
 * 200 ms after the list is set up, rather than calling it directly.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

class PlanningListFragmentForChat$AutoRefreshRunnable implements Runnable {
    final PlanningListFragmentForChat fragment;

    PlanningListFragmentForChat$AutoRefreshRunnable(PlanningListFragmentForChat fragment)
        {
            this.fragment = fragment;
        }

    @Override
    public void run()
        {
            fragment.rotate_header_list_view_frame.autoRefresh();
        }
}
