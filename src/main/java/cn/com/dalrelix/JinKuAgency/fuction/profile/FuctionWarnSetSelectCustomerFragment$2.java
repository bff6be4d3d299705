package cn.com.dalrelix.JinKuAgency.fuction.profile;

class FuctionWarnSetSelectCustomerFragment$2 implements Runnable {

    final FuctionWarnSetSelectCustomerFragment fragment;

    FuctionWarnSetSelectCustomerFragment$2(FuctionWarnSetSelectCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Goes through the refresh handler, so the first load runs in Clear mode.
        fragment.mPtrFrame.autoRefresh();
    }
}
