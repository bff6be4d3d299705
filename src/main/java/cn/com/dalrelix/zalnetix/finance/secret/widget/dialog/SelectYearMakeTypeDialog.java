/*
 * Lets the user pick one string value on a YearMakeTypePicker and returns it through
 * DialogResultListener. show() builds the dialog once via doSex(). The picker's change callback
 * stores the string in selectYearMakeType and appends it to a label. The sure button passes the
 * value on and closes only when it is non-null and non-empty.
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

public class SelectYearMakeTypeDialog {

    Dialog dialog;
    protected Context rootActivity;
    /**
     * Stays null until the picker's change callback runs; doSex() does not reset it, unlike
     * selectTime in the date dialogs.
     */
    protected String selectYearMakeType;

    public SelectYearMakeTypeDialog(Context rootActivity, DialogResultListener listener) {
        this.rootActivity = rootActivity;
        this.listener = listener;
    }

    public Context getRootActivity() {
        return rootActivity;
    }

    public SelectYearMakeTypeDialog setRootActivity(Context rootActivity) {
        this.rootActivity = rootActivity;
        return this;
    }

    protected DialogResultListener listener;

    public DialogResultListener getListener() {
        return listener;
    }

    public SelectYearMakeTypeDialog setListener(DialogResultListener listener) {
        this.listener = listener;
        return this;
    }

    protected SelectYearMakeTypeDialog doSex() {
        View contentView = LayoutInflater.from(rootActivity).inflate(R.layout.dialog_choose_yearmaketype, null);

        Button buttonRight = (Button) contentView.findViewById(R.id.typepicker_sure);
        final TextView typeText = (TextView) contentView.findViewById(R.id.typepicker_text);
        final YearMakeTypePicker picker = (YearMakeTypePicker) contentView.findViewById(R.id.typepicker);


        // Before any change the label shows only the prefix text.
        typeText.setText(rootActivity.getResources().getString(R.string.yearmake_type_choose_desc));
        dialog = DialogUtil.showDialog(rootActivity, contentView);

        picker.setOnYearMakeTypeChangedListener(new YearMakeTypePicker.OnYearMakeTypeChangedListener() {
            @Override
            public void OnYearMakeTypeChangeChanged(NumberPicker picker, int oldVal, int newVal, String yearMakeType) {
                // oldVal and newVal are ignored; only the string form of the picked value is kept
                // and shown.
                selectYearMakeType = "" + yearMakeType;
                typeText.setText(rootActivity.getResources().getString(R.string.yearmake_type_choose_desc) + " " + yearMakeType);
            }
        });

        // Runs after the listener is set, so a value reported while starting fills
        // selectYearMakeType and the label.
        picker.initStartDefaultValues();

        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both null and "" keep the dialog open without calling the listener.
                if (selectYearMakeType != null && !"".equals(selectYearMakeType)) {
                    if (listener != null) {
                        listener.onResultSelect(picker, selectYearMakeType);
                    }
                    dismiss();
                }
            }
        });

        return this;
    }

    public SelectYearMakeTypeDialog show() {

        // The dialog is built only on the first show() and reused after that.
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public SelectYearMakeTypeDialog dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        return this;

    }


}
