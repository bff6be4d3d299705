package cn.com.dalrelix.JinKuAgency.fuction.profile;

import unnamed.ViewHelper;

class FuctionWarnSetProductFragment$1$1 implements Runnable
{
  final FuctionWarnSetProductFragment$1 handler;

  FuctionWarnSetProductFragment$1$1(FuctionWarnSetProductFragment$1 handler)
  {
    this.handler = handler;
  }

  @Override
  public void run()
  {
    // Stops the refresh header five seconds after a refresh starts, whether or not a response
    // arrived.
    ViewHelper.stopRefresh(this.handler.fragment.rotate_header_list_view_frame);
  }
}
