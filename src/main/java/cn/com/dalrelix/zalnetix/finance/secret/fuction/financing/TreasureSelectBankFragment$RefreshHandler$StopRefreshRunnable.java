package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import unnamed.ViewHelper;

/**
 * Stops the refresh header. It runs 5 s after each refresh begins, whether or not a response has
 * arrived.
 */
class TreasureSelectBankFragment$1$1 implements Runnable {
    TreasureSelectBankFragment$1$1(TreasureSelectBankFragment$1 handler) {
        super();
        this.handler = handler;
    }

    final TreasureSelectBankFragment$1 handler;


    @Override
    public void run() {
        ViewHelper.stopRefresh(handler.fragment.rotate_header_list_view_frame);
    }
}
