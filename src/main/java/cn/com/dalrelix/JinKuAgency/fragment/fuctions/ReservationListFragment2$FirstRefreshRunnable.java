/*
 * Pull-to-refresh trigger that initView posts 200 ms after setting up the list, so appointments
 * load without a user pull.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

class ReservationListFragment2$FirstRefreshRunnable implements Runnable {
    private final ReservationListFragment2 fragment;
    
    ReservationListFragment2$FirstRefreshRunnable(ReservationListFragment2 fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void run() {
    	fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
