/*
 * Deferred task that onActivityResult posts 200 ms after the product-settings screen returns data.
 * It triggers an automatic refresh to reload the list.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

class FuctionWarnSetProductFragment$SetProductRefreshRunnable
  implements Runnable
{
  final FuctionWarnSetProductFragment fragment;

  FuctionWarnSetProductFragment$SetProductRefreshRunnable(FuctionWarnSetProductFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.rotate_header_list_view_frame.autoRefresh();
  }
}
