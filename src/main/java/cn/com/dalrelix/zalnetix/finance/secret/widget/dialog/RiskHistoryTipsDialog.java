/*
 * Shows a fixed tips layout in a dialog that the user can close only through its confirm control.
 * The dialog is built on the first show() and kept afterwards; dismiss() hides it without dropping
 * it, so a later show() redisplays the same view.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

public class RiskHistoryTipsDialog {
    Dialog dialog = null;
    protected Context mContext;

    public RiskHistoryTipsDialog(Context pContext) {
        mContext = pContext;
    }

    protected RiskHistoryTipsDialog doSex() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_of_risk_history_tips_description, null);

        dialog = DialogUtil.showMiddleDialogWithouInput(mContext
                , view);

        // Back presses and outside touches are both turned off, leaving the tvConfirm click as the
        // only way the dialog closes.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
            
        });
        return RiskHistoryTipsDialog.this;
    }


    public RiskHistoryTipsDialog show() {
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return RiskHistoryTipsDialog.this;
    }


    public RiskHistoryTipsDialog dismiss() {
        if (dialog != null)
            dialog.dismiss();
        return RiskHistoryTipsDialog.this;
    }

}
