/*
 * Deferred task that asks for the next page of plannings while the end of the list is on screen;
 * onResponse posts it 50 ms after a full page of 10 rows arrives.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

class PlanningListFragmentForChat$LoadMoreRunnable implements Runnable {
    final PlanningListFragmentForChat fragment;

    PlanningListFragmentForChat$LoadMoreRunnable(PlanningListFragmentForChat fragment)
        {
            this.fragment = fragment;
        }

    @Override
    public void run()
        {
            // 如果是显示的最后一条，且当时可以加载更多，再刷新
            if (fragment.layout_ptoducts_listview.getLastVisiblePosition() >= fragment.adapt.getCount() - 1) {
                fragment.requestPlanningList();
            }
        }
}
