/*
 * Runs 5000 ms after a refresh begins and stops the frame's refresh animation via ViewHelper;
 * onResponse may already have stopped it.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import unnamed.ViewHelper;

class FuctionWarnShowClinetFragment$RefreshHandler$StopRefreshRunnable implements Runnable {

    final FuctionWarnShowClinetFragment$RefreshHandler handler;

    FuctionWarnShowClinetFragment$RefreshHandler$StopRefreshRunnable(FuctionWarnShowClinetFragment$RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ViewHelper.stopRefresh(handler.fragment.rotate_header_list_view_frame);

    }
}
