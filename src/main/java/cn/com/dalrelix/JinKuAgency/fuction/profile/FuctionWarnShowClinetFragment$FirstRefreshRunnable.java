/*
 * Posted 200 ms after initView, it calls autoRefresh on the frame, so the first load runs through
 * the refresh handler.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

class FuctionWarnShowClinetFragment$FirstRefreshRunnable implements Runnable {

    final FuctionWarnShowClinetFragment fragment;

    FuctionWarnShowClinetFragment$FirstRefreshRunnable(FuctionWarnShowClinetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
