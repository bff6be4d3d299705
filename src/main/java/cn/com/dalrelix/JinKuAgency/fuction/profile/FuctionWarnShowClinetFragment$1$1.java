package cn.com.dalrelix.JinKuAgency.fuction.profile;

import unnamed.ViewHelper;

class FuctionWarnShowClinetFragment$1$1 implements Runnable {

    final FuctionWarnShowClinetFragment$1 handler;

    FuctionWarnShowClinetFragment$1$1(FuctionWarnShowClinetFragment$1 handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Fallback that ends the refresh animation whether or not the load has replied.
        ViewHelper.stopRefresh(handler.fragment.rotate_header_list_view_frame);

    }
}
