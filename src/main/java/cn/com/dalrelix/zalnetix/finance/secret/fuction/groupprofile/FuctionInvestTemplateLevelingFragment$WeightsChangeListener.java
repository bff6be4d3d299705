/*
 * Passes each onWeightsChanged value to the owning fragment's ischage flag through the static
 * setIschage. A null Boolean would throw when it is unboxed.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import unnamed.PercentChangeListener;

public class FuctionInvestTemplateLevelingFragment$WeightsChangeListener implements PercentChangeListener{
	final FuctionInvestTemplateLevelingFragment owner;

	FuctionInvestTemplateLevelingFragment$WeightsChangeListener(FuctionInvestTemplateLevelingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onWeightsChanged(Boolean current) {
		FuctionInvestTemplateLevelingFragment.setIschage(this.owner, current.booleanValue());
	}
}
