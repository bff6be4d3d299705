/*
 * Pull-to-refresh callbacks for the appointment list. A refresh starts only when the content can
 * be pulled down. Each refresh asks the fragment for a full reload.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

class ReservationListFragment2$RefreshHandler
    implements PtrHandler
{

    ReservationListFragment2$RefreshHandler(ReservationListFragment2 fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        // Delegates to the library default, so a pull is accepted only when the list is scrolled
        // to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // Clear makes the next successful response empty datasList before adding rows, so the
        // reload replaces the list instead of appending. A runnable built on this handler is then
        // posted to run 5 seconds later.
        fragment.operationType = DataOperationType.Clear;
        fragment.requestAppointments();
        fragment.rotate_header_list_view_frame.postDelayed(new ReservationListFragment2$RefreshHandler$StopRefreshRunnable(this), 5000L);
    }

    final ReservationListFragment2 fragment;
}
