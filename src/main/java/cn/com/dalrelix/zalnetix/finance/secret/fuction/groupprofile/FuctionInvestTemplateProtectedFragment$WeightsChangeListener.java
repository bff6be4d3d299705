/*
 * Receives weight-change events from the product template adapter that the fragment builds, and
 * copies the Boolean into the fragment's unsaved-change flag through the fragment's static setter.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import unnamed.PercentChangeListener;

public class FuctionInvestTemplateProtectedFragment$WeightsChangeListener implements PercentChangeListener {
  final FuctionInvestTemplateProtectedFragment fragment;
  
  FuctionInvestTemplateProtectedFragment$WeightsChangeListener(FuctionInvestTemplateProtectedFragment fragment) {
    super();
    this.fragment = fragment;
  }
  
  @Override
  public void onWeightsChanged(Boolean isChage) {
    FuctionInvestTemplateProtectedFragment.setIschage(this.fragment, isChage.booleanValue());
  }
}
