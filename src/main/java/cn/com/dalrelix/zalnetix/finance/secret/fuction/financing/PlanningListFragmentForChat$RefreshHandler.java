/*
 * Pull-to-refresh callback for the planning list. A pull may start only when the default content
 * check allows it. onRefreshBegin sets the fragment's operationType to Clear, so the request asks
 * for page 0 and the next non-empty response replaces the rows. It then sends that request and
 * schedules StopRefreshRunnable to close the refresh after 5000 ms.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

class PlanningListFragmentForChat$RefreshHandler implements PtrHandler {
    final PlanningListFragmentForChat fragment;

    PlanningListFragmentForChat$RefreshHandler(PlanningListFragmentForChat fragment)
        {
            this.fragment = fragment;
        }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
        {
            return  PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
        }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
        {
            // This must come before requestPlanningList, which reads it to force pageIndex 0;
            // onResponse resets it to ADD once data arrives.
            fragment.operationType = DataOperationType.Clear;
            fragment.requestPlanningList();
            // The shown code ends the refresh only through this 5 s timer and not from onResponse,
            // so the header stays open for the full delay even when data comes back sooner.
            fragment.rotate_header_list_view_frame.postDelayed(new PlanningListFragmentForChat$RefreshHandler$StopRefreshRunnable(this), 5000);
        }
}
