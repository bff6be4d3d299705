/*
 * Posted 200 ms after the bank fragment builds its views, run asks the fragment's pull-to-refresh
 * frame to start refreshing on its own.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

class TreasureSelectBankFragment$AutoRefreshRunnable implements Runnable {

    final TreasureSelectBankFragment fragment;

    TreasureSelectBankFragment$AutoRefreshRunnable(TreasureSelectBankFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
