/*
 * Offers a choice between two customer types and reports the chosen label to a listener. As with
 * the other lazily built dialogs, show() builds the view through doSex() only on first use and
 * reuses the same Dialog after that. Unlike fixed codes, the result string is read at click time
 * from the TextView in the tapped row, so changing the layout text changes what the listener
 * receives. Cancel closes the dialog without calling the listener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;

/**
 * 选择客户类型
 * 
 * 
 */
public class SelectCustomerTypeDialog {
	protected Context rootActivity;
	protected DialogResultListener listener;
	/**
	 * Cleared to null when the view is built, then set to the label of whichever row is tapped.
	 */
	protected String selectCustomerType;
    /**
     * Created on the first show() and kept afterwards, because dismiss() never clears it.
     */
    Dialog dialog;

    public SelectCustomerTypeDialog(Context rootActivity, DialogResultListener listener) {
		super();
		this.rootActivity = rootActivity;
		this.listener = listener;
	}
	
	public Context getRootActivity() {
		return rootActivity;
	}

	public SelectCustomerTypeDialog setRootActivity(Context rootActivity) {
		this.rootActivity = rootActivity;
		return this;
	}

	public DialogResultListener getListener() {
		return listener;
	}

	public SelectCustomerTypeDialog setListener(DialogResultListener listener) {
		this.listener = listener;
		return this;
	}
	
	/**
	 * Uses DialogUtil.showDialog rather than showMiddleDialog, and reads the labels from the two
	 * TextViews captured below.
	 */
	protected SelectCustomerTypeDialog doSex() {
        // Resetting here means a freshly built dialog starts with no selection. Since this runs
        // only once per instance, later openings keep the last value.
        selectCustomerType = null;
		LayoutInflater inflater = LayoutInflater.from(rootActivity);
		View v = inflater.inflate(R.layout.dialog_choose_type, null);
		final RelativeLayout leftLayout = (RelativeLayout) v.findViewById(R.id.customers_goup_item_leftLayout);
		final TextView leftText = (TextView) v.findViewById(R.id.customers_goup_item_left);
		final RelativeLayout rightLayout = (RelativeLayout) v.findViewById(R.id.customers_goup_item_rightLayout);
		final TextView rightText = (TextView) v.findViewById(R.id.customers_goup_item_right);
        View cancelView = v.findViewById(R.id.cancelLayout);
		dialog = DialogUtil.showDialog(rootActivity, v);
		leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the CharSequence from getText() into a String holding exactly
                // the text shown on that row.
                selectCustomerType = leftText.getText() + "";
                if (listener != null) {
                    // Here v is the clicked row passed to onClick, not the inflated root, so the
                    // listener receives the row view.
                    listener.onResultSelect(v, selectCustomerType);
                }
                dismiss();
            }
        });
		rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same conversion as the left row, but reading the right-hand TextView.
                selectCustomerType = rightText.getText() + "";
                if (listener != null) {
                    listener.onResultSelect(v, selectCustomerType);
                }
                dismiss();
            }
        });
		// Cancel only closes the dialog; the stored selection and the listener are left untouched.
		cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
		return SelectCustomerTypeDialog.this;
	}

    public SelectCustomerTypeDialog show() {
        // Builds the view on first use only; a second show() just shows the existing Dialog again.
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return SelectCustomerTypeDialog.this;
    }

    public SelectCustomerTypeDialog dismiss() {
        if (dialog != null)
            dialog.dismiss();
        return SelectCustomerTypeDialog.this;
    }

}
