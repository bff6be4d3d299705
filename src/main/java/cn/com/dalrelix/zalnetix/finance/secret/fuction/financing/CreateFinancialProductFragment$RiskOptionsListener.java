/*
 * Handles the risk option response by storing the received options and rebuilding the fragment's
 * multi-select item list from them, one item per option, shown with its text, its flag set to true
 * and its code kept as the id. No "自定义" entry is added here.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier.Option;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog;

class CreateFinancialProductFragment$RiskOptionsListener extends NetResopnseImplListener {
	final CreateFinancialProductFragment fragment;

	CreateFinancialProductFragment$RiskOptionsListener(final CreateFinancialProductFragment createFinancialProductFragment) {
		super();
		this.fragment = createFinancialProductFragment;
	}

	@Override
	public <T> void onResponse(int statusCode, String msg, T receiver) {
		super.onResponse(statusCode, msg, receiver);

		GetOptionListRecevier dataRece = (GetOptionListRecevier) receiver;
		this.fragment.mRiskTypeItems = dataRece.datas;
		// Cleared first so that a repeated response does not duplicate the items.
		this.fragment.riskTypes.clear();

		for (GetOptionListRecevier.Option option : this.fragment.mRiskTypeItems) {
			MutilSelectItemsDialog.Item item = new MutilSelectItemsDialog.Item(option.text, true);
			item.id = option.code;
			this.fragment.riskTypes.add(item);
		}

		return;
	}
}
