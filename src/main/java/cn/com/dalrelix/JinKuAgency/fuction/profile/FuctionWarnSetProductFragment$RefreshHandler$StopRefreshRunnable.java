/*
 * Task that RefreshHandler posts five seconds after a refresh begins. It ends the refresh state on
 * the fragment's pull-to-refresh frame whether or not the request has answered.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import unnamed.ViewHelper;

class FuctionWarnSetProductFragment$RefreshHandler$StopRefreshRunnable implements Runnable
{
  final FuctionWarnSetProductFragment$RefreshHandler handler;

  FuctionWarnSetProductFragment$RefreshHandler$StopRefreshRunnable(FuctionWarnSetProductFragment$RefreshHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public void run()
  {
    ViewHelper.stopRefresh(this.handler.fragment.rotate_header_list_view_frame);
  }
}
