/*
 * Pull-to-refresh callback for the funds fragment's list frame. A pull may start only when
 * PtrDefaultHandler's content check, given the frame, content and header unchanged, allows it.
 * Each started refresh reloads the fund list from its first page and schedules the header to stop
 * 5 seconds later.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

class AddProductsFundsFragment$RefreshHandler implements PtrHandler {
    final AddProductsFundsFragment fragment;

    AddProductsFundsFragment$RefreshHandler(AddProductsFundsFragment addProductsFundsFragment) {
        this.fragment = addProductsFundsFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Clear must be set before the request: it makes requestFundList ask from offset 0 and
        // onResponse replace the rows instead of appending.
        this.fragment.operationType = DataOperationType.Clear;
        this.fragment.requestFundList();
        this.fragment.rotate_header_list_view_frame.postDelayed(new AddProductsFundsFragment$RefreshHandler$StopRefreshRunnable(this), 5000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
