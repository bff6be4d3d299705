package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

/**
 * Posted 200 ms after each resume, so returning to the page reloads the list.
 */
class ReservationListFragment2$4 implements Runnable {
    private final ReservationListFragment2 fragment;
    
    ReservationListFragment2$4(ReservationListFragment2 reservationlistfragment2) {
    	fragment = reservationlistfragment2;
    }

    @Override
    public void run() {
    	fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
