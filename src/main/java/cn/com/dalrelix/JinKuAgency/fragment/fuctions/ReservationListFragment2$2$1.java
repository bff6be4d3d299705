package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import unnamed.ViewHelper;

/**
 * Fallback that stops the spinner 5 seconds after a refresh starts, whether or not a response
 * came.
 */
class ReservationListFragment2$2$1
    implements Runnable
{

    ReservationListFragment2$2$1(ReservationListFragment2$2 handler)
    {
        listener = handler;
    }

    @Override
    public void run()
    {
        ViewHelper.stopRefresh(listener.fragment.rotate_header_list_view_frame);
    }

    private final ReservationListFragment2$2 listener;
}
