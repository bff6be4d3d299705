/*
 * Posted by the product refresh handler when a refresh begins, run fires five seconds later and
 * passes the fragment's frame to ViewHelper.stopRefresh, whether the request has answered or not.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import unnamed.ViewHelper;

class TreasureSelectProductFragment$RefreshHandler$StopRefreshRunnable implements Runnable {

    final TreasureSelectProductFragment$RefreshHandler handler;

    TreasureSelectProductFragment$RefreshHandler$StopRefreshRunnable(
            TreasureSelectProductFragment$RefreshHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        ViewHelper.stopRefresh(handler.fragment.rotate_header_list_view_frame);
    }
}
