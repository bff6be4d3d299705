/*
 * Keeps a row's weight in step with its percent field on every edit. It first recalculates the
 * total and hint through doCalcPercentage. It then passes the typed integer as a decimal string to
 * setExtDomain under the key weight on the row's entity, or passes "0" when the field is empty.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;

/**
 * 设置输入比例监听
 */
class MdlpdtInvestTemplateInputTypeAdapter$EditTextWatcher implements TextWatcher {

	final MdlpdtInvestTemplateInputTypeAdapter adapter;

	private EditText editText;
	private int position;

	public MdlpdtInvestTemplateInputTypeAdapter$EditTextWatcher(final MdlpdtInvestTemplateInputTypeAdapter adapter,EditText editText, int position) {
		super();
		this.adapter = adapter;
		this.editText = editText;
		this.position = position;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		adapter.doCalcPercentage(editText);

		String percent = s.toString();
		if ("".equals(percent)) {
			MdlPdtInitHelper.setExtDomain(adapter.datas.get(this.position),
					"weight", "0");
			return;
		}
		// For the input "45", result is 45 and the weight passed on is "45.0".
		int result = Integer.valueOf(percent);
		MdlPdtInitHelper.setExtDomain(adapter.datas.get(this.position), "weight", ""
				+ Integer.valueOf(result).doubleValue());
		// Values above 100 are clamped. The setText call runs this watcher again with "100", which
		// passes on "100.0", and the cursor is then put after the three digits.
		if (result > 100) {
			editText.setText("100");
			{
				Editable etext = editText.getText();
				Selection.setSelection(etext, "100".length());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
