/*
 * When a percent field gains focus, this listener records it as the adapter's focused field and
 * asks for the keyboard. It clears the hint on every row's percent field and hints the unallocated
 * share on this field. A field holding "0" is emptied so the user types over it, and the cursor
 * moves to the end of any remaining text. Losing focus does nothing.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import unnamed.KeyboardUtils;

/**
 * 获得焦点时，显示剩余比例
 */
class MdlpdtInvestTemplateInputTypeAdapter$EditOnFocusChangeListener implements View.OnFocusChangeListener {

	final MdlpdtInvestTemplateInputTypeAdapter adapter;

	private EditText editText;

	public MdlpdtInvestTemplateInputTypeAdapter$EditOnFocusChangeListener(final MdlpdtInvestTemplateInputTypeAdapter adapter,EditText editText) {
		super();
		this.adapter = adapter;
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			adapter.currentEditFouceText = editText;
			KeyboardUtils.showKeyboard(editText, adapter.mContext);
			for (int i = 0; i < adapter.datas.size(); i++) {
				MdlPdtCommonEntityInerface common = adapter.datas.get(i);
				EditText input = (EditText) ViewHolder.findCachedView(adapter.viewCache.get(common.getId()), R.id.edit_percent);
				input.setHint("");
			}
			// This reads the total stored by the last doCalcPercentage run and does not recompute
			// it; a total of 70 shows a hint of 30, and a total of 100 or more sets no hint.
			int rest = 100 - adapter.initTotal;
			if (rest > 0) {
				editText.setHint("" + rest);
			}
			String change = editText.getText().toString();
			if ("".equals(change)) {
				return;
			}
			if (change.equals("0")) {
				editText.setText("");
			}
			if (editText.getText() == null
					|| editText.getText().toString().length() < 1)
				return;
			Editable etext = editText.getText();
			Selection.setSelection(etext, editText.getText().toString()
					.length());
		}
	}
}
