package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import unnamed.ViewHelper;

class AddProductsBankFragment$1$1 implements Runnable {
    final AddProductsBankFragment$1 handler;

    AddProductsBankFragment$1$1(AddProductsBankFragment$1 ptrHandlerArg) {
        this.handler = ptrHandlerArg;
    }

    @Override
    public void run() {
        // Ends the refresh indicator whether or not the response has arrived.
        ViewHelper.stopRefresh(this.handler.fragment.rotate_header_list_view_frame);
    }
}
