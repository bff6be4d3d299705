/*
 * Connects a single-choice option dialog to one form field: a picked option's text goes straight
 * into the TextView, except the "自定义" entry, which opens an input dialog whose result
 * CustomInputListener writes into that same field.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.text.TextUtils;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.InputContentsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SingleItemSelectDialog;

class CreateFinancialProductFragment$OptionSelectedListener implements
		SingleItemSelectDialog.OnItemSelectedListener {
	final CreateFinancialProductFragment fragment;
	final TextView view;

	CreateFinancialProductFragment$OptionSelectedListener(
			final CreateFinancialProductFragment createFinancialProductFragment,
			final TextView textView) {
		super();
		this.fragment = createFinancialProductFragment;
		view = textView;
	}

	@Override
	public void onItemSelected(Object item) {
		// The dialog hands back an untyped item; the cast holds because showOptionDialog builds
		// these dialogs only from Option lists.
		onOptionSelected((GetOptionListRecevier.Option) item);
	}

	public void onOptionSelected(GetOptionListRecevier.Option item) {
		if (TextUtils.equals(item.toString(), "自定义")) {
			new InputContentsDialog(fragment.rootActivity, "自定义", "请在此输入", "",
					"确定", new CreateFinancialProductFragment$OptionSelectedListener$CustomInputListener(this)).show();
		} else {
			this.view.setText(item.text);
		}

		return;
	}
}
