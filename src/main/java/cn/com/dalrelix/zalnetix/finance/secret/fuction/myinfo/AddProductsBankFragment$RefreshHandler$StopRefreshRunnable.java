/*
 * Posted by the bank refresh handler 5000 ms after a refresh begins, it ends the refresh on the
 * fragment's frame through ViewHelper, whether or not the page request has answered by then.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import unnamed.ViewHelper;

class AddProductsBankFragment$RefreshHandler$StopRefreshRunnable implements Runnable {
    final AddProductsBankFragment$RefreshHandler handler;

    AddProductsBankFragment$RefreshHandler$StopRefreshRunnable(AddProductsBankFragment$RefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ViewHelper.stopRefresh(this.handler.fragment.rotate_header_list_view_frame);
    }
}
