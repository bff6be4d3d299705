/*
 * Lets the user pick a reservation type in a dialog and returns both the displayed type and an
 * accompanying code string to a DialogResultListener. The first show() calls doSex() to inflate
 * the layout and bind the picker and confirm button, then keeps the Dialog for later showings. The
 * picker callback stores both strings and rewrites the label from a string resource. The click
 * handler reads those fields, so a result can only be reported after the picker has reported at
 * least one value.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.NumberPicker;

/** 
 * @ClassName: SelectReservationTypeDialog 
 */
public class SelectReservationTypeDialog  {
	
	/**
	 * Null until first shown; reused afterwards, so the picker keeps its last position.
	 */
	Dialog dialog;
	protected Context rootActivity;
	protected DialogResultListener listener;
	/**
	 * Display text of the current choice; the confirm guard checks only this field.
	 */
	protected String selectReserType;
    /**
     * Set together with selectReserType in the same callback, so the two always come from one
     * picker event.
     */
    protected String selectReserTypeEn;

    public SelectReservationTypeDialog(Context activity, DialogResultListener l) {
		this.rootActivity = activity;
		this.listener = l;
	}

    public Context getRootActivity() {
		return rootActivity;
	}

    /**
     * Only consulted while building the view and resolving the label string, so change it before
     * the first show().
     */
    public SelectReservationTypeDialog setRootActivity(Context rootActivity) {
		this.rootActivity = rootActivity;
		return SelectReservationTypeDialog.this;
	}

    public DialogResultListener getListener() {
		return listener;
	}

    public SelectReservationTypeDialog setListener(DialogResultListener listener) {
		this.listener = listener;
		return SelectReservationTypeDialog.this;
	}

	
    protected SelectReservationTypeDialog doSex() {
		// 动态获取view
		View contentView = LayoutInflater.from(rootActivity).inflate(R.layout.dialog_choose_resertype, null);
		Button sure = (Button) contentView.findViewById(R.id.typepicker_sure);
        final TextView typeText = (TextView) contentView.findViewById(R.id.typepicker_text);
		final ReservationTypePicker picker = (ReservationTypePicker) contentView.findViewById(R.id.typepicker);
        dialog = DialogUtil.showDialog(rootActivity, contentView);
        // Registered before initStartDefaultValues so that a change raised by the initial values
        // already fills both fields and the label.
        picker.setOnReservationTypeChangedListener(new ReservationTypePicker.OnReservationTypeChangedListener() {
            @Override
            public void OnReservationTypeChangeChanged(NumberPicker picker, int oldVal, int newVal, String type, String typeEn) {
                selectReserType = type + "";
                selectReserTypeEn = typeEn + "";
                // The label combines a resource prefix, a space and the type; nothing sets it
                // before the first callback.
                typeText.setText(rootActivity.getResources().getString(R.string.resver_type_choose_desc) + " "+type);
            }
        });
		picker.initStartDefaultValues();
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no display type yet, the click is ignored and the dialog remains open.
				if (selectReserType == null || "".equals(selectReserType))
					return;
                else {
                    if (null != listener)
                        listener.onResultSelect(picker, selectReserType, selectReserTypeEn);
                    dismiss();
                }
			}
		});
		
		return SelectReservationTypeDialog.this;
	}

    public SelectReservationTypeDialog show() {
        // Builds the dialog only on the first call.
        if (null == dialog)
            doSex();
        dialog.show();
		return SelectReservationTypeDialog.this;
	}

    public SelectReservationTypeDialog dismiss() {
        // Tolerates a call before show(); the dialog is not discarded.
        if (null != dialog) {
			dialog.dismiss();
		}
		return SelectReservationTypeDialog.this;
	}
}
