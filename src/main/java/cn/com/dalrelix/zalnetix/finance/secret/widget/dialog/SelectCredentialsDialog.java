/*
 * Shows a choice of three credential codes, AFP, CFP and EFP, plus a cancel row. The dialog is
 * built lazily: show() calls doSex() only while the dialog field is still null, so the layout is
 * inflated and the listeners are wired once per instance, and later show() calls reuse that
 * Dialog. Tapping an option stores its code in selectCredentials, passes the tapped row and the
 * code to the listener if one is set, then dismisses. Cancel only dismisses.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

/**
 * 选择证书类型
 * 
 * 
 */
public class SelectCredentialsDialog {
	protected Context rootActivity;
	protected DialogResultListener listener;
	/**
	 * Holds the last code picked. It stays null until an option is tapped, and cancelling leaves
	 * the previous value in place.
	 */
	protected String selectCredentials;
    /**
     * Null until the first show(). dismiss() does not reset it, so the same Dialog object is
     * reused on every later show().
     */
    Dialog dialog;

    public SelectCredentialsDialog(Context rootActivity, DialogResultListener listener) {
		super();
		this.rootActivity = rootActivity;
		this.listener = listener;
	}
	
	public Context getRootActivity() {
		return rootActivity;
	}

	public SelectCredentialsDialog setRootActivity(Context rootActivity) {
		this.rootActivity = rootActivity;
		return this;
	}

	public DialogResultListener getListener() {
		return listener;
	}

	public SelectCredentialsDialog setListener(DialogResultListener listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Inflates the layout, gets the Dialog from DialogUtil and attaches one click handler per row.
	 * The code reached through show() relies on this having run first, because show() uses the
	 * dialog field right after calling it.
	 */
	protected SelectCredentialsDialog doSex() {
		LayoutInflater inflater = LayoutInflater.from(rootActivity);
		View v = inflater.inflate(R.layout.dialog_choose_credentials, null);
		final RelativeLayout afpLayout = (RelativeLayout) v.findViewById(R.id.afpLayout);
		final RelativeLayout cfpLayout = (RelativeLayout) v.findViewById(R.id.cfpLayout);
		final RelativeLayout efpLayout = (RelativeLayout) v.findViewById(R.id.efpLayout);
        View cancelLayout = v.findViewById(R.id.cancelLayout);
		dialog = DialogUtil.showMiddleDialog(rootActivity, v);
		afpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code stored here is the same literal handed to the listener, so the field
                // and the callback always agree.
                selectCredentials = "AFP";
                if (listener != null) {
                    listener.onResultSelect(afpLayout, "AFP");
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
		cfpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCredentials = "CFP";
                if (listener != null) {
                    listener.onResultSelect(cfpLayout, "CFP");
                }
                dismiss();
            }
        });
		efpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCredentials = "EFP";
                if (listener != null) {
                    listener.onResultSelect(efpLayout, "EFP");
                }
                dismiss();
            }
        });
		cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		return SelectCredentialsDialog.this;
	}

    public SelectCredentialsDialog show() {
        // A null field means nothing has been built yet; building happens here at most once, since
        // nothing sets the field back to null.
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return SelectCredentialsDialog.this;
    }

    /**
     * Can be called before show(): with no dialog built it does nothing and still returns this for
     * chaining.
     */
    public SelectCredentialsDialog dismiss() {
        if (dialog != null)
            dialog.dismiss();
        return SelectCredentialsDialog.this;
    }

}
