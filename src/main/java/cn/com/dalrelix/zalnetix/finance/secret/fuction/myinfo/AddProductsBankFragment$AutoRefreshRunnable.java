/*
 * Deferred task the bank fragment posts 200 ms after setting up its list; when run, it asks the
 * fragment's pull-to-refresh frame to refresh on its own.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

class AddProductsBankFragment$AutoRefreshRunnable implements Runnable {
    final AddProductsBankFragment fragment;

    AddProductsBankFragment$AutoRefreshRunnable(AddProductsBankFragment addProductsBankFragment) {
        this.fragment = addProductsBankFragment;
    }

    @Override
    public void run() {
        this.fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
