/*
 * Pull-to-refresh trigger that ReservationListFragment2 posts 500 ms after a reservation-change or
 * push event; it starts the fragment's refresh.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

class ReservationListFragment2$EventRefreshRunnable implements Runnable {
    private final ReservationListFragment2 fragment;
    
    ReservationListFragment2$EventRefreshRunnable(ReservationListFragment2 fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void run() {
    	fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
