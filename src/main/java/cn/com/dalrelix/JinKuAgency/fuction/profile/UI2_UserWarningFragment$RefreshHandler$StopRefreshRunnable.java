/*
 * Posted by the refresh handler five seconds after a refresh starts, stopping the frame's refresh
 * state whether or not the alert response has arrived.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import unnamed.ViewHelper;

class UI2_UserWarningFragment$RefreshHandler$StopRefreshRunnable implements Runnable
{
  final UI2_UserWarningFragment$RefreshHandler handler;

  UI2_UserWarningFragment$RefreshHandler$StopRefreshRunnable(UI2_UserWarningFragment$RefreshHandler handler)
  {
    this.handler = handler;
  }

  public void run()
  {
    ViewHelper.stopRefresh(this.handler.fragment.rotate_header_list_view_frame);
  }
}
