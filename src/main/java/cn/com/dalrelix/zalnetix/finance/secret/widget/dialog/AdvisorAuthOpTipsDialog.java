/*
 * Shows a non-cancellable message dialog with the text given to the constructor. Its confirm
 * button finishes the host Activity and then dismisses the dialog. doSex builds the view and
 * Dialog on the first show and stores them in the dialog field, so later show calls reuse the same
 * instance.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

// Tips dialog; confirming closes the host activity
public class AdvisorAuthOpTipsDialog {
    Dialog dialog;
    protected Activity mContext;
    private final String mContents;


    public AdvisorAuthOpTipsDialog(Activity atx, String contents) {
        this.mContext = atx;
        this.mContents = contents;
    }

    protected AdvisorAuthOpTipsDialog doSex() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_advisor_auth_op_tips, null);
        dialog = DialogUtil.showMiddleDialogWithouInput(mContext, view);
        // Back and outside taps are disabled, so the user can close the dialog only through the
        // confirm button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvContents = (TextView) view.findViewById(R.id.tvContents);
        tvContents.setText(mContents);
        view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.finish();
                dismiss();
            }
        });
        return this;
    }

    public AdvisorAuthOpTipsDialog show() {
        // Built only once; after the first call the stored dialog is shown again.
        if (null == dialog) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public AdvisorAuthOpTipsDialog dismiss() {
        // Before the first show the dialog is still null, so this does nothing.
        if (null != dialog)
            dialog.dismiss();
        return this;
    }

}
