/*
 * Posted once from initList to start the first pull-to-refresh on the alert list's frame shortly
 * after setup.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

class UI2_UserWarningFragment$FirstRefreshRunnable implements Runnable
{
  final UI2_UserWarningFragment fragment;

  UI2_UserWarningFragment$FirstRefreshRunnable(UI2_UserWarningFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    this.fragment.rotate_header_list_view_frame.autoRefresh();
  }
}
