package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import unnamed.PercentChangeListener;

/**
 * Adapter callback that copies the weight-change flag into the fragment.
 */
public class FuctionInvestTemplateProtectedFragment$1 implements PercentChangeListener {
  final FuctionInvestTemplateProtectedFragment fragment;
  
  FuctionInvestTemplateProtectedFragment$1(FuctionInvestTemplateProtectedFragment fragment) {
    super();
    this.fragment = fragment;
  }
  
  @Override
  public void onWeightsChanged(Boolean isChage) {
    // isChage must be non-null, because unboxing null throws.
    FuctionInvestTemplateProtectedFragment.setIschage(this.fragment, isChage.booleanValue());
  }
}
