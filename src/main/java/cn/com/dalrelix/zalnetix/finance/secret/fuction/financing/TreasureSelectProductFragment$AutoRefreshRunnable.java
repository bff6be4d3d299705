/*
 * Posted 200 ms after the product fragment builds its views, run asks the fragment's
 * pull-to-refresh frame to start refreshing on its own.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

class TreasureSelectProductFragment$AutoRefreshRunnable implements Runnable {

    final TreasureSelectProductFragment fragment;

    TreasureSelectProductFragment$AutoRefreshRunnable(TreasureSelectProductFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
