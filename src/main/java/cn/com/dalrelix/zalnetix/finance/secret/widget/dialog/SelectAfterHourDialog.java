/*
 * Lets the user pick a value from an AfterHourPicker and, on confirm, hands the chosen text and
 * its English text to a DialogResultListener. doSex() builds the view once, wires the picker
 * callback to update a label and the two selection fields, seeds the picker, and then wires the
 * confirm button. show() calls doSex() only when no dialog exists yet. The selection fields are
 * shared between the picker callback and the confirm handler.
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

public class SelectAfterHourDialog{
    Dialog dialog;

    protected Context rootActivity;
    protected DialogResultListener listener;

    public SelectAfterHourDialog(Context pContext, DialogResultListener listener) {
        this.rootActivity = pContext;
        this.listener = listener;
    }

    public Context getRootActivity() {
        return rootActivity;
    }

    public SelectAfterHourDialog setRootActivity(Context rootActivity) {
        this.rootActivity = rootActivity;
        return SelectAfterHourDialog.this;
    }

    public DialogResultListener getListener() {
        return listener;
    }

    public SelectAfterHourDialog setListener(DialogResultListener listener) {
        this.listener = listener;
        return SelectAfterHourDialog.this;
    }
    
    protected SelectAfterHourDialog doSex() {

        View view = LayoutInflater.from(rootActivity).inflate(R.layout.dialog_choose_afterhour, null);

        final Button button = (Button) view.findViewById(R.id.datepicker_sure);

        final TextView datepickerText = (TextView) view.findViewById(R.id.datepicker_text);
        final AfterHourPicker picker = (AfterHourPicker) view.findViewById(R.id.datepicker);

        dialog = DialogUtil.showDialog(rootActivity
                , view);

        picker.setOnAfterHourChangedListener(new AfterHourPicker.OnAfterHourChangedListener() {
            @Override
            public void OnAfterHourChangeChanged(NumberPicker view, int oldVal, int newVal, String selectedText, String selectedTextEn) {
                // Concatenating with an empty string always yields a non-null String, so once this
                // callback has run, the null check on confirm passes.
                selectReserType = "" + selectedText;
                selectReserTypeEn = "" + selectedTextEn;
                datepickerText.setText(rootActivity.getResources().getString(R.string.afterhour_choose_desc)
                        + " " + selectedText);
            }
        });

        // Called after the listener is attached, so any callback it triggers already updates the
        // label and the selection fields.
        picker.initStartDefaultValues();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // Confirm does nothing until a selection has been recorded; the dialog stays open
                // and the listener is not called.
                if (selectReserType != null) {
                    if (listener != null) {
                        listener.onResultSelect(picker, selectReserType, selectReserTypeEn);
                    }
                    dismiss();
                }
            }
        });
        return SelectAfterHourDialog.this;
    }

    protected String selectReserType;
    protected String selectReserTypeEn;

    /**
     * The dialog and its view are created once; later calls reuse them, including the last
     * selection.
     */
    public SelectAfterHourDialog show() {
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return SelectAfterHourDialog.this;
    }

    public SelectAfterHourDialog dismiss() {
        if (dialog != null)
            dialog.dismiss();
        return SelectAfterHourDialog.this;
    }

}
