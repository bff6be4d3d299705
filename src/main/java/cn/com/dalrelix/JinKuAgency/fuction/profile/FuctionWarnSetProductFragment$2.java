package cn.com.dalrelix.JinKuAgency.fuction.profile;

class FuctionWarnSetProductFragment$2
  implements Runnable
{
  final FuctionWarnSetProductFragment fragment;

  FuctionWarnSetProductFragment$2(FuctionWarnSetProductFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    // Shows the header and triggers onRefreshBegin, which does the initial Clear load.
    this.fragment.rotate_header_list_view_frame.autoRefresh();
  }
}
