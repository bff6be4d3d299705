package cn.com.dalrelix.JinKuAgency.fuction.profile;

import unnamed.ViewHelper;

class FuctionWarnSetSelectCustomerFragment$1$1 implements Runnable {

    final FuctionWarnSetSelectCustomerFragment$1 handler;

    FuctionWarnSetSelectCustomerFragment$1$1(FuctionWarnSetSelectCustomerFragment$1 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Fallback that ends the refresh animation whether or not the load has replied.
        ViewHelper.stopRefresh(handler.fragment.mPtrFrame);

    }
}
