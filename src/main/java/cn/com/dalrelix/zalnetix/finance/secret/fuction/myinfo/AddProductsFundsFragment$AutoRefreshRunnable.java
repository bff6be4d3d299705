/*
 * Deferred task the funds fragment posts 200 ms after setting up its list; when run, it asks the
 * fragment's pull-to-refresh frame to refresh on its own.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

class AddProductsFundsFragment$AutoRefreshRunnable implements Runnable {
    final AddProductsFundsFragment fragment;

    AddProductsFundsFragment$AutoRefreshRunnable(AddProductsFundsFragment addProductsFundsFragment) {
        this.fragment = addProductsFundsFragment;
    }

    @Override
    public void run() {
        this.fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
