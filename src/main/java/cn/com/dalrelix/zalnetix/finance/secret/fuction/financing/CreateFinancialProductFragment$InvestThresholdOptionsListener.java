/*
 * Handles the investment-threshold option response: the received options become the fragment's
 * threshold list, and a "自定义" entry with an empty code is added at the end for free-text input.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier.Option;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class CreateFinancialProductFragment$InvestThresholdOptionsListener extends NetResopnseImplListener {
	final CreateFinancialProductFragment fragment;

	CreateFinancialProductFragment$InvestThresholdOptionsListener(final CreateFinancialProductFragment createFinancialProductFragment) {
		super();
		this.fragment = createFinancialProductFragment;
	}

	@Override
	public <T> void onResponse(int statusCode, String msg, T receiver) {
		// The base handler runs first and the list is swapped only afterwards; until then the
		// field's list is the initial empty one, so a tap opens no dialog.
		super.onResponse(statusCode, msg, receiver);

		GetOptionListRecevier dataRece = (GetOptionListRecevier) receiver;
		this.fragment.mInvestThresholdItems = dataRece.datas;
		this.fragment.mInvestThresholdItems
				.add(new GetOptionListRecevier.Option("自定义", ""));

		return;
	}
}
