/*
 * Dialog callback that writes the chosen higher rate into the settings fragment's greater-than
 * label; the save click later strips "%" from that label and parses it as an integer.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class UI2_UseerWarinningSettingRateFragment$HigherRateSelectListener extends DialogResultListener
{
  final UI2_UseerWarinningSettingRateFragment fragment;

  UI2_UseerWarinningSettingRateFragment$HigherRateSelectListener(UI2_UseerWarinningSettingRateFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onResultSelect(View view, String result)
  {
    this.fragment.tvGreaterThan.setText(result);
  }
}
