package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import unnamed.ViewHelper;

class AddProductsFundsFragment$1$1 implements Runnable {
    final AddProductsFundsFragment$1 handler;

    AddProductsFundsFragment$1$1(AddProductsFundsFragment$1 ptrHandlerArg) {
        this.handler = ptrHandlerArg;
    }

    @Override
    public void run() {
        // Ends the refresh indicator even if the response is still pending.
        ViewHelper.stopRefresh(this.handler.fragment.rotate_header_list_view_frame);
    }
}
