/*
 * Connects the fragment's pull-to-refresh frame to its loading. Each refresh marks the next load
 * as a replacement, requests the first page, and schedules a stop of the animation 5000 ms later.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

class FuctionWarnShowClinetFragment$RefreshHandler implements PtrHandler {

    final FuctionWarnShowClinetFragment fragment;

    FuctionWarnShowClinetFragment$RefreshHandler(FuctionWarnShowClinetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clear makes loadCustomers send startNum 0, and makes onResponse empty datasList before
        // adding a non-empty page.
        fragment.operationType = DataOperationType.Clear;
        fragment.loadCustomers();
        fragment.rotate_header_list_view_frame.postDelayed(new FuctionWarnShowClinetFragment$RefreshHandler$StopRefreshRunnable(this), 5000L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
