/*
 * Pull-to-refresh trigger that onResume posts 200 ms later, so the list reloads each time the
 * fragment comes back to the foreground.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

class ReservationListFragment2$ResumeRefreshRunnable implements Runnable {
    private final ReservationListFragment2 fragment;
    
    ReservationListFragment2$ResumeRefreshRunnable(ReservationListFragment2 fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void run() {
    	fragment.rotate_header_list_view_frame.autoRefresh();
    }
}
