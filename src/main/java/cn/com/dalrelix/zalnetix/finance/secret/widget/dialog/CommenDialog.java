/*
 * Shows a one-field input dialog and posts the entered text to a caller's Handler. The
 * constructors store the handler, the message code, the hint text and a type code. onCreate
 * inflates the layout, wires both buttons and, for type 3, limits what can be typed. On confirm,
 * doSure runs a non-empty check, then an extra check for types 1 and 2. Only when every check
 * passes does it send a Message whose obj is the trimmed text and whose what is the stored code,
 * and then dismiss.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.VerifyModel.VerifyType;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormValidator;

public class CommenDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private String title;
	private int what;
	private Handler handler;
	private TextView textView;
	private EditText editText;
	private Button sure, cacle;
	/**
	 * Selects the confirm path: 0 and 3 need only non-empty text, 1 adds an ID card check and 2
	 * adds an e-mail check. Any other value sends nothing and leaves the dialog open.
	 */
	private int type;
	
	public CommenDialog(Context context) {
		super(context);
	}
	
	public CommenDialog(Context context, int theme, Handler handler, int what, String title) {
		super(context, theme);
		this.context = context;
		this.handler = handler;
		this.what = what;
		this.title = title;
		type = 0;
	}

	public CommenDialog(Context context, int theme, Handler handler, int what, String title, int type) {
		super(context, theme);
		this.context = context;
		this.handler = handler;
		this.what = what;
		this.title = title;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Back press and outside touches both close the dialog without sending any message.
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choose_common);

		textView = findViewById(R.id.commen_dialog_text);
		editText = findViewById(R.id.commen_dialog_edit);
		sure = findViewById(R.id.commen_dialog_btn_sure);
		cacle = findViewById(R.id.commen_dialog_btn_cacle);

		sure.setOnClickListener(this);
		cacle.setOnClickListener(this);

		// Type 3 uses DigitsKeyListener with no sign and with a decimal point allowed, so 12.5 can
		// be typed but the minus of -3 cannot.
		if (type == 3) {
			editText.setKeyListener(new DigitsKeyListener(false, true));
		}
		init();
	}

	private void init() {
		// The title serves both as the field's hint and as the second argument of the Null check
		// in doTextValidity.
		editText.setHint(title);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.commen_dialog_btn_sure) {
			doSure();
		} else if (id == R.id.commen_dialog_btn_cacle) {
			this.dismiss();
		}
	}

	/**
	 * The keyboard call toggles rather than hides, and it runs before validation, so it fires on
	 * every confirm press even when a check fails.
	 */
	private void doSure() {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0,
				InputMethodManager.HIDE_NOT_ALWAYS);
		String str = editText.getText().toString().trim();
		if (!doTextValidity()) {
			return;
		}
		// In each branch the message is sent before dismiss. A failed check returns before either
		// step, so the dialog stays open with the text intact.
		Message msg = new Message();
		msg.obj = str;
		msg.what = what;
		switch (type) {
		case 0:
			handler.sendMessage(msg);
			this.dismiss();
			break;
		case 1:
			if (!doIDValidity()) {
				return;
			}
			handler.sendMessage(msg);
			this.dismiss();
			break;
		case 2:
			if (!doEmailValidity()) {
				return;
			}
			handler.sendMessage(msg);
			this.dismiss();
			break;
		case 3:
			handler.sendMessage(msg);
			this.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a single VerifyModel pairing the edit text with the title under VerifyType.Null and
	 * returns the result of FormValidator.validate. doSure stops when this returns false.
	 */
	private boolean doTextValidity() {
		List<VerifyModel> verfies = new ArrayList<VerifyModel>();
		verfies.add(new VerifyModel(editText, title, VerifyType.Null));
		if (FormValidator.validate(context, verfies)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same pattern as doTextValidity, using VerifyType.EMail and a string resource in place of the
	 * title.
	 */
	private boolean doEmailValidity() {
		List<VerifyModel> verfies = new ArrayList<VerifyModel>();
		verfies.add(new VerifyModel(editText, context.getResources().getString(R.string.dialog_please_input_info_email), VerifyType.EMail));
		if (FormValidator.validate(context, verfies)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same pattern as doTextValidity, using VerifyType.IDCard and a string resource in place of
	 * the title.
	 */
	private boolean doIDValidity() {
		List<VerifyModel> verfies = new ArrayList<VerifyModel>();
		verfies.add(new VerifyModel(editText, context.getResources().getString(R.string.dialog_please_input_info_idcare), VerifyType.IDCard));
		if (FormValidator.validate(context, verfies)) {
			return true;
		} else {
			return false;
		}
	}

}
