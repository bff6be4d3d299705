/*
 * Shows a fixed-layout tips dialog that the user cannot cancel with back or an outside tap; its
 * confirm button only dismisses it. doSex creates the Dialog on the first show, and later calls
 * reuse it. dismiss does nothing before the first show.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

public class BankcardTelTipsDialog {
    Dialog dialog;
    protected Context mContext;

    public BankcardTelTipsDialog(Context mContext) {
        this.mContext = mContext;
    }

    protected BankcardTelTipsDialog doSex() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bankcard_tel_tips_description, null);
        dialog = DialogUtil.showMiddleDialogWithouInput(mContext, view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    public BankcardTelTipsDialog show() {
        // Creates and keeps the dialog on the first call; a second show reuses it instead of
        // inflating again.
        if (null == dialog) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public BankcardTelTipsDialog dismiss() {
        if (null != dialog)
            dialog.dismiss();
        return this;
    }

}
