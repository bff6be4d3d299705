/*
 * Shows a ProvincePicker in a dialog and, on confirm, sends the chosen text to a
 * DialogResultListener before dismissing. doSex() creates the view and dialog once and connects
 * the picker callback that stores the text in selectPlaceOfBirth and echoes it in a label. It then
 * seeds the picker and hooks up the confirm button. show() and dismiss() return this so calls can
 * be chained.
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
import cn.com.dalrelix.zalnetix.sdk.widget.picker.ProvincePicker;

public class SelectCityDialog {
    Dialog dialog = null;

    protected Context rootActivity;
    protected DialogResultListener listener;

    public SelectCityDialog(Context pContext, DialogResultListener listener) {
        this.rootActivity = pContext;
        this.listener = listener;
    }

    public Context getRootActivity() {
        return rootActivity;
    }

    public SelectCityDialog setRootActivity(Context rootActivity) {
        this.rootActivity = rootActivity;
        return SelectCityDialog.this;
    }

    public DialogResultListener getListener() {
        return listener;
    }

    public SelectCityDialog setListener(DialogResultListener listener) {
        this.listener = listener;
        return SelectCityDialog.this;
    }

    protected SelectCityDialog doSex() {

        View view = LayoutInflater.from(rootActivity).inflate(R.layout.dialog_choose_palce, null);

        final Button button = (Button) view.findViewById(R.id.provincepicker_sure);

        final TextView provincepickerText = (TextView) view.findViewById(R.id.provincepicker_text);
        final ProvincePicker picker = (ProvincePicker) view.findViewById(R.id.provincepicker);

        dialog = DialogUtil.showDialog(rootActivity
                , view);

        picker.setOnProvinceChangedListener(new ProvincePicker.OnProvinceChangedListener() {
            @Override
            public void onnProvinceChangedChanged(NumberPicker view, int oldVal, int newVal, String selectedText) {

                // The empty-string concatenation turns a null selectedText into the text "null",
                // so the value stored here is never null.
                selectPlaceOfBirth = "" + selectedText;
                provincepickerText.setText(rootActivity.getResources().getString(R.string.provincepicker_choose_desc)
                        + " " + selectedText);
            }
        });

        // Seeding happens after the callback is attached, so a callback it fires fills the label
        // and the field before the user touches the picker.
        picker.initStartDefaultValues();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // Until a non-empty selection is stored, pressing confirm neither notifies the
                // listener nor closes the dialog.
                if (selectPlaceOfBirth != null && !"".equals(selectPlaceOfBirth)) {

                    if (listener != null) {
                        listener.onResultSelect(picker, selectPlaceOfBirth);
                    }
                    dismiss();
                }
            }
        });
        return SelectCityDialog.this;
    }

    protected String selectPlaceOfBirth;

    public SelectCityDialog show() {
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return SelectCityDialog.this;
    }

    /**
     * Does nothing when the dialog has not been built yet; otherwise it hides the dialog, which a
     * later show() reuses.
     */
    public SelectCityDialog dismiss() {
        if (dialog != null)
            dialog.dismiss();
        return SelectCityDialog.this;
    }

}
