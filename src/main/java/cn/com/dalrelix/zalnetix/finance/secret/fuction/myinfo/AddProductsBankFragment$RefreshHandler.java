/*
 * Pull-to-refresh callback for the bank fragment's list frame. A pull may start only when
 * PtrDefaultHandler's content check, given the frame, content and header unchanged, allows it.
 * Each started refresh reloads the list from its first page and schedules the header to stop 5
 * seconds later.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

class AddProductsBankFragment$RefreshHandler implements PtrHandler {
    final AddProductsBankFragment fragment;

    AddProductsBankFragment$RefreshHandler(AddProductsBankFragment addProductsBankFragment) {
        this.fragment = addProductsBankFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Setting Clear before the request makes requestBankList ask from offset 0 and makes
        // onResponse replace the rows instead of appending.
        this.fragment.operationType = DataOperationType.Clear;
        this.fragment.requestBankList();
        this.fragment.rotate_header_list_view_frame.postDelayed(new AddProductsBankFragment$RefreshHandler$StopRefreshRunnable(this), 5000);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
