/*
 * Pull-to-refresh handler for the alert list: starting a refresh switches the fragment to Clear
 * mode, so the request asks from the first record and the response replaces the list.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

class UI2_UserWarningFragment$RefreshHandler implements PtrHandler
{
  final UI2_UserWarningFragment fragment;

  UI2_UserWarningFragment$RefreshHandler(UI2_UserWarningFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onRefreshBegin(PtrFrameLayout frame)
  {
    this.fragment.operationType = DataOperationType.Clear;
    this.fragment.requestAlerts();
    // The 5000 ms stop is posted unconditionally, capping how long the refresh indicator stays up.
    this.fragment.rotate_header_list_view_frame.postDelayed(new UI2_UserWarningFragment$RefreshHandler$StopRefreshRunnable(this), 5000L);
  }

  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    // A refresh may start only when the default check finds the content can be pulled down.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
  }
}
