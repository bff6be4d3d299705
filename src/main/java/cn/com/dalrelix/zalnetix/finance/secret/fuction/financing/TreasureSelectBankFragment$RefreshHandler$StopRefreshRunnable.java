/*
 * Posted by the bank refresh handler when a refresh begins, run fires five seconds later and
 * passes the fragment's frame to ViewHelper.stopRefresh, whether or not the list request has
 * answered.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import unnamed.ViewHelper;

class TreasureSelectBankFragment$RefreshHandler$StopRefreshRunnable implements Runnable {
    TreasureSelectBankFragment$RefreshHandler$StopRefreshRunnable(TreasureSelectBankFragment$RefreshHandler handler) {
        super();
        this.handler = handler;
    }

    final TreasureSelectBankFragment$RefreshHandler handler;


    @Override
    public void run() {
        ViewHelper.stopRefresh(handler.fragment.rotate_header_list_view_frame);
    }
}
