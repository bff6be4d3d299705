/*
 * Drives pull-to-refresh for the product fragment: a refresh sets operationType to Clear, requests
 * the first page, and schedules a stop five seconds later; pulling is allowed whenever the default
 * content check allows it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

class TreasureSelectProductFragment$RefreshHandler implements PtrHandler {

    final TreasureSelectProductFragment fragment;

    TreasureSelectProductFragment$RefreshHandler(TreasureSelectProductFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Set before requesting so the request sends startNum 0 and the next non-empty response
        // replaces the list.
        fragment.operationType = DataOperationType.Clear;
        fragment.requestProductList();
        fragment.rotate_header_list_view_frame.postDelayed(
                new TreasureSelectProductFragment$RefreshHandler$StopRefreshRunnable(this), 5000L);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                     View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                content, header);
    }
}
