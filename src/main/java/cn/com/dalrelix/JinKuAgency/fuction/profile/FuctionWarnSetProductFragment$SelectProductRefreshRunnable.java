/*
 * Deferred task that onActivityResult posts 200 ms after the product-selection screen returns
 * data. It triggers an automatic refresh so the list reloads from the first page.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

class FuctionWarnSetProductFragment$SelectProductRefreshRunnable
  implements Runnable
{
  final FuctionWarnSetProductFragment fragment;

  FuctionWarnSetProductFragment$SelectProductRefreshRunnable(FuctionWarnSetProductFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    this.fragment.rotate_header_list_view_frame.autoRefresh();
  }
}
