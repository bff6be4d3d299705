/*
 * Posted by the funds refresh handler 5000 ms after a refresh begins, it ends the refresh on the
 * fragment's frame through ViewHelper, whether or not the fund request has answered by then.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import unnamed.ViewHelper;

class AddProductsFundsFragment$RefreshHandler$StopRefreshRunnable implements Runnable {
    final AddProductsFundsFragment$RefreshHandler handler;

    AddProductsFundsFragment$RefreshHandler$StopRefreshRunnable(AddProductsFundsFragment$RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ViewHelper.stopRefresh(this.handler.fragment.rotate_header_list_view_frame);
    }
}
