/*
 * Receives the text typed into the free-text dialog opened for a "自定义" option and writes it into
 * the TextView its owning selection listener was built for, so custom and listed choices land in
 * the same field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog;

class CreateFinancialProductFragment$OptionSelectedListener$CustomInputListener implements
		InputContentsDialog.OnResultListener {
	final CreateFinancialProductFragment$OptionSelectedListener host;

	CreateFinancialProductFragment$OptionSelectedListener$CustomInputListener(final CreateFinancialProductFragment$OptionSelectedListener listener) {
		super();
		this.host = listener;
	}

	@Override
	public void onResult(String text) {
		host.view.setText(text);
	}
}
