/*
 * Posted by the fragment's initView 200 ms after setup, it starts the pull-to-refresh frame's
 * automatic refresh, which performs the first load.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

class FuctionWarnSetSelectCustomerFragment$FirstRefreshRunnable implements Runnable {

    final FuctionWarnSetSelectCustomerFragment fragment;

    FuctionWarnSetSelectCustomerFragment$FirstRefreshRunnable(FuctionWarnSetSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mPtrFrame.autoRefresh();
    }
}
