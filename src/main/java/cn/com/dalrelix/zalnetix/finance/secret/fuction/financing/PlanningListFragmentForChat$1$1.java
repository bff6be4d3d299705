package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import unnamed.ViewHelper;

class PlanningListFragmentForChat$1$1 implements Runnable {
    final PlanningListFragmentForChat$1 handler;

    PlanningListFragmentForChat$1$1(PlanningListFragmentForChat$1 handler)
        {
            this.handler = handler;
        }

    @Override
    public void run()
        {
            // Stops the spinner even if no response has arrived yet.
            ViewHelper.stopRefresh(handler.fragment.rotate_header_list_view_frame);
        }
}
