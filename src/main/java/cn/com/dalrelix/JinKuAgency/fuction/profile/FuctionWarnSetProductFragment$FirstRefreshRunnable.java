/*
 * Deferred task that starts the pull-to-refresh programmatically. initList posts it 200 ms after
 * setup so the first page loads through RefreshHandler.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

class FuctionWarnSetProductFragment$FirstRefreshRunnable
  implements Runnable
{
  final FuctionWarnSetProductFragment fragment;

  FuctionWarnSetProductFragment$FirstRefreshRunnable(FuctionWarnSetProductFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.rotate_header_list_view_frame.autoRefresh();
  }
}
