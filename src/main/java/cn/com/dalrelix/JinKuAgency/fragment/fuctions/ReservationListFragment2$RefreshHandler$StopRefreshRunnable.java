package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import unnamed.ViewHelper;

/**
 * Fallback that stops the spinner 5 seconds after a refresh starts, whether or not a response
 * came.
 */
class ReservationListFragment2$RefreshHandler$StopRefreshRunnable
    implements Runnable
{

    ReservationListFragment2$RefreshHandler$StopRefreshRunnable(ReservationListFragment2$RefreshHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void run()
    {
        ViewHelper.stopRefresh(handler.fragment.rotate_header_list_view_frame);
    }

    private final ReservationListFragment2$RefreshHandler handler;
}
