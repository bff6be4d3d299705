/*
 * Shows a modal with a title, one text field and confirm and cancel buttons, and reports the
 * entered text through OnResultListener. The dialog is built lazily by doSex on the first show()
 * and then kept in the dialog field. Later show() calls therefore reopen the same view with
 * whatever text was last typed. Confirm passes the field's text to the listener and closes the
 * dialog; cancel passes null and closes it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import unnamed.KeyboardUtils;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class InputContentsDialog {
    /**
     * Null until the first show(), so a dismiss() before then does nothing.
     */
    Dialog dialog;
    protected Context mContext;
    protected OnResultListener listener;
    /**
     * Initial text placed in the input field itself, not its hint.
     */
    private String reasons;
    private String title;
    String reasonsHint;
    private String ok;
    /**
     * When true, confirming with an empty field shows a toast and keeps the dialog open instead of
     * reporting.
     */
    boolean requireInput = true;

    public InputContentsDialog(Context ctx, OnResultListener listener) {
        this.mContext = ctx;
        this.listener = listener;
    }

    public InputContentsDialog(Context mContext, String reasons, OnResultListener listener) {
        this.mContext = mContext;
        this.reasons = reasons;
        this.listener = listener;
    }

    public InputContentsDialog(Context mContext, String title, String reasonsHint, String contents, String ok, OnResultListener listener) {
        this.mContext = mContext;
        this.title = title;
        this.reasons = contents;
        this.reasonsHint = reasonsHint;
        this.ok = ok;
        this.listener = listener;
    }

    public InputContentsDialog(Context mContext, String title, String reasonsHint, String contents, String ok, boolean requireInput, OnResultListener listener) {
        this.mContext = mContext;
        this.title = title;
        this.reasons = contents;
        this.reasonsHint = reasonsHint;
        this.ok = ok;
        this.requireInput = requireInput;
        this.listener = listener;
    }

    public Context getmContext() {
        return mContext;
    }

    public InputContentsDialog setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    /**
     * Inflates the layout, wires both buttons and stores the dialog. show() calls it only while
     * dialog is null, so it runs once per instance.
     */
    protected InputContentsDialog doSex() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input_contents, null);
        dialog = DialogUtil.showMiddleDialog(mContext, view);
        // Back presses and outside taps are blocked, so the user can leave only through the two
        // buttons, and both of them report to the listener.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        final EditText etContents = (EditText) view.findViewById(R.id.etContents);
        if (!TextUtils.isEmpty(title)) {
            ViewUtils.setText(tvTitle, title);
        }
        if (!TextUtils.isEmpty(reasonsHint)) {
            etContents.setHint(reasonsHint);
        } else {
            // The hint is read from tvTitle after the title was applied, so it uses the supplied
            // title, or the layout's own title text when none was given.
            etContents.setHint("请输入" + tvTitle.getText());
        }
        ViewUtils.setText(etContents, reasons);

        final TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        if (!TextUtils.isEmpty(ok)) {
            tvConfirm.setText(ok);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = etContents.getText().toString();
                // Example: with requireInput true and a blank field, the hint (or the prompt plus
                // the title) appears as a toast and nothing is reported. With requireInput false,
                // an empty string is passed on instead.
                if (TextUtils.isEmpty(result) && requireInput) {
                    if (!TextUtils.isEmpty(reasonsHint)) {
                        ToastUtil.show(mContext, reasonsHint);
                    } else {
                        ToastUtil.show(mContext, "请输入" + tvTitle.getText() + "！");
                    }
                } else {
                    KeyboardUtils.hide(mContext, etContents);
                    // listener is called without a null check, so every constructor needs a
                    // non-null listener.
                    listener.onResult(result);
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hide(mContext, etContents);
                // Cancel reports null rather than an empty string, so the listener can tell it
                // apart from an empty confirm when requireInput is false.
                listener.onResult(null);
                dismiss();
            }
        });
        return this;
    }

    public InputContentsDialog show() {
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public InputContentsDialog dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        return this;
    }

    public interface OnResultListener {
        void onResult(String value);
    }
}
