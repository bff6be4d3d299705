/*
 * Pull-to-refresh handler for the warning list. Starting a refresh switches the fragment to clear
 * mode, re-requests the first page and schedules a stop five seconds later. Whether a pull may
 * start is left to the default content check.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

class FuctionWarnSetProductFragment$RefreshHandler
  implements PtrHandler
{
  final FuctionWarnSetProductFragment fragment;

  FuctionWarnSetProductFragment$RefreshHandler(FuctionWarnSetProductFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame)
  {
    // Clear makes requestWarnList send startNum 0 and makes the next non-empty onResponse replace
    // the list instead of appending to it.
    this.fragment.operationType = DataOperationType.Clear;
    this.fragment.requestWarnList();
    this.fragment.rotate_header_list_view_frame.postDelayed(new FuctionWarnSetProductFragment$RefreshHandler$StopRefreshRunnable(this), 5000L);
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }
}
