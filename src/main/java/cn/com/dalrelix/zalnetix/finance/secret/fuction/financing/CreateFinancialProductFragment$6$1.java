package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog;

/**
 * Receives the text typed for a "自定义" choice.
 */
class CreateFinancialProductFragment$6$1 implements
		InputContentsDialog.OnResultListener {
	final CreateFinancialProductFragment$6 host;

	CreateFinancialProductFragment$6$1(final CreateFinancialProductFragment$6 createFinancialProductFragment$6) {
		super();
		this.host = createFinancialProductFragment$6;
	}

	@Override
	public void onResult(String text) {
		// Written as entered, including empty text, into the field the dialog was opened for.
		host.view.setText(text);
	}
}
