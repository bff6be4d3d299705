package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

/**
 * Posted with a 500 ms delay. It starts a visible pull-to-refresh and therefore a full reload.
 */
class ReservationListFragment2$1 implements Runnable {
    private final ReservationListFragment2 fragment;
    
    ReservationListFragment2$1(ReservationListFragment2 reservationlistfragment2) {
    	fragment = reservationlistfragment2;
    }

    @Override
    public void run() {
    	fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
