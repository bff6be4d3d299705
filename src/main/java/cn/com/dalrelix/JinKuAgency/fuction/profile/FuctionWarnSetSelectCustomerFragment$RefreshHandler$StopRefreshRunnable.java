/*
 * Timeout that the refresh handler schedules 5000 ms after each refresh begins. It ends the
 * pull-to-refresh animation through ViewHelper whether or not a response has arrived.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import unnamed.ViewHelper;

class FuctionWarnSetSelectCustomerFragment$RefreshHandler$StopRefreshRunnable implements Runnable {

    final FuctionWarnSetSelectCustomerFragment$RefreshHandler handler;

    FuctionWarnSetSelectCustomerFragment$RefreshHandler$StopRefreshRunnable(FuctionWarnSetSelectCustomerFragment$RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ViewHelper.stopRefresh(handler.fragment.mPtrFrame);

    }
}
