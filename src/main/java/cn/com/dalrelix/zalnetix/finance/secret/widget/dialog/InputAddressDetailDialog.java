/*
 * Asks for a text entry about a place, shows the place's name and address above the field, and
 * reports the result to an OnResultListener. show() builds the dialog on first use through doSex
 * and reuses it on later calls. dismiss() does nothing until the dialog has been built. Confirm
 * passes the raw text and cancel passes null. Both hide the keyboard and dismiss, and both call
 * the listener directly, so the listener must be non-null.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.location.LocationGeocoderInverseResult.Pois;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import unnamed.KeyboardUtils;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class InputAddressDetailDialog {
	Dialog dialog;
	protected Pois pois;
	String reasonsHint;
	protected Context mContext;
	protected OnResultListener listener;
	private String title, reasons, ok;
	/**
	 * When false, confirm accepts an empty field and passes "" to the listener.
	 */
	boolean requireInput = true;

	public InputAddressDetailDialog(Context mContext, Pois pois, String title, String reasonsHint, String reasons, String ok, boolean requireInput, OnResultListener listener) {
		super();
		this.mContext = mContext;
		this.pois = pois;
		this.title = title;
		this.reasons = reasons;
		this.reasonsHint = reasonsHint;
		this.ok = ok;
		this.requireInput = requireInput;
		this.listener = listener;
	}

	public Context getmContext() {
		return mContext;
	}

	/**
	 * The click handlers read mContext when the button is clicked, so a new context here changes
	 * which context their toasts use. A dialog that is already built keeps the views inflated with
	 * the earlier context.
	 */
	public InputAddressDetailDialog setmContext(Context mContext) {
		this.mContext = mContext;
		return this;
	}

	protected InputAddressDetailDialog doSex() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_address_detail, null);
		dialog = DialogUtil.showMiddleDialog(mContext, contentView);
		// Back press and outside touches are ignored, so the dialog closes only through its two
		// buttons or dismiss().
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		final TextView tvTitle = contentView.findViewById(R.id.tvTitle);
		TextView tvName = contentView.findViewById(R.id.tvName);
		TextView tvAddress = contentView.findViewById(R.id.tvAddress);
		final EditText etContents = contentView.findViewById(R.id.etContents);

		if (pois != null) {
			ViewUtils.setText(tvName, (CharSequence) pois.name);
			ViewUtils.setText(tvAddress, (CharSequence) pois.addr);
		}

		if (!TextUtils.isEmpty(title)) {
			ViewUtils.setText(tvTitle, (CharSequence) title);
		}
		if (!TextUtils.isEmpty(reasonsHint)) {
			etContents.setHint(reasonsHint);
		} else {
			// Falls back to 请输入 plus the title view's current text. That text is the title set
			// above when title is non-empty, and otherwise whatever the layout gives.
			etContents.setHint("请输入" + tvTitle.getText());
		}

		ViewUtils.setText((TextView) etContents, (CharSequence) reasons);
		TextView tvConfirm = contentView.findViewById(R.id.tvConfirm);
		if (!TextUtils.isEmpty(ok)) {
			tvConfirm.setText(ok);
		}
		tvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String code = etContents.getText().toString();
				// The text is not trimmed, so spaces count as input. For example, title 门牌号 with
				// no hint gives the toast 请输入门牌号！.
				if (TextUtils.isEmpty(code) && requireInput) {
					if (!TextUtils.isEmpty(reasonsHint)) {
						ToastUtil.show(mContext, reasonsHint);
					} else {
						ToastUtil.show(mContext, "请输入" + tvTitle.getText() + "！");
					}
					return;
				}
				KeyboardUtils.hideKeyboard(mContext, etContents);
				listener.onResult(code);
				dismiss();
			}
		});
		View tvCancel = contentView.findViewById(R.id.tvCancel);
		tvCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				KeyboardUtils.hideKeyboard(mContext, etContents);
				listener.onResult(null);
				dismiss();
			}
		});
		return this;
	}

	public InputAddressDetailDialog show() {
		if (dialog == null) {
			doSex();
		}
		dialog.show();
		return this;
	}

	public InputAddressDetailDialog dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
		return this;
	}

	public interface OnResultListener {

		/**
		 * 
		 * @param code
		 *            null 代表取消，""代表未填写
		 */
		public void onResult(String code);
	}
}
