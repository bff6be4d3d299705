/*
 * Builds a modal star-rating dialog when it is first shown and reports the user's choice through
 * OnResultListener. Confirm passes the StarsWidget's current value and cancel passes -1, and both
 * buttons then close the dialog. Back-key and outside-touch cancelling are turned off, so in
 * normal use only these two buttons report a result. The title and confirm label replace the
 * layout's defaults only when they are non-empty.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.widget.view.StarsWidget;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

import unnamed.ViewUtils;

public class StarsDialog{
    /**
     * Null until show() first calls doSex(), and reused after that.
     */
    Dialog dialog;
    private String ok;
    private String title;
    protected Context mContext;
    protected StarsDialog.OnResultListener listener;

    public StarsDialog(Context context, OnResultListener onResultListener){
        mContext = context;
        listener = onResultListener;
    }

    public interface OnResultListener{
        void onResult(float result);
    }

    public Context getmContext() {
        return mContext;
    }

    public StarsDialog setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    /**
     * Inflates the layout and passes it to DialogUtil to build the dialog, sets optional texts and
     * wires the two buttons; show() calls it only once.
     */
    protected StarsDialog  doSex() {
        View view_account = LayoutInflater.from(mContext).inflate(R.layout.dialog_stars, null);
        dialog = DialogUtil.showMiddleDialogWithouInput(mContext, view_account);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvTitle =(TextView) view_account.findViewById(R.id.tvTitle);
        final StarsWidget widget = (StarsWidget)view_account.findViewById(R.id.stars);
        if(!TextUtils.isEmpty(title)){
            ViewUtils.setText(tvTitle, title);
        }

        TextView tvOK = (TextView) view_account.findViewById(R.id.tvConfirm);
        if(!TextUtils.isEmpty(ok)){
            tvOK.setText(ok);
        }

        tvOK.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The star value is read at click time, so it reflects the user's latest
                // selection.
                float starValue = widget.getStars();
                // The listener must be non-null, and it is called before the dialog closes.
                listener.onResult(starValue);
                dismiss();
            }
        });

        view_account.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 signals that the dialog was cancelled
                listener.onResult(-1);
                dismiss();
            }
        });
        return this;
    }

    public StarsDialog show(){
        // Later calls reuse the same dialog and views instead of inflating again.
        if(dialog == null) doSex();
        dialog.show();
        return this;
    }

    public StarsDialog dismiss(){
        // Makes dismiss() a no-op if show() has never run.
        if(dialog != null){
            dialog.dismiss();
        }
        return this;
    }
}
