/*
 * Dialog callback that puts the chosen lower rate into the settings fragment's less-than label,
 * which the save click strips of "%" and parses as an integer.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;

class UI2_UseerWarinningSettingRateFragment$LowerRateSelectListener extends DialogResultListener
{
  final UI2_UseerWarinningSettingRateFragment fragment;

  UI2_UseerWarinningSettingRateFragment$LowerRateSelectListener(UI2_UseerWarinningSettingRateFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onResultSelect(View view, String result)
  {
    this.fragment.tvLessThan.setText(result);
  }
}
