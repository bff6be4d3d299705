/*
 * Presents an AgePicker in a dialog and passes the chosen age, as a string, to a
 * DialogResultListener when the confirm button is pressed. doSex() inflates the layout and
 * attaches a callback that records the new value in selectAge and shows it in a label. It then
 * seeds the picker with the default and the bounds, and wires the button. show() builds the dialog
 * only on its first call.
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

public class SelectAgeDialog{
    public Dialog dialog;

    protected Context rootActivity;
    protected DialogResultListener listener;

    public SelectAgeDialog(Context pContext, DialogResultListener listener) {
        this.rootActivity = pContext;
        this.listener = listener;
    }

    public Context getRootActivity() {
        return rootActivity;
    }

    public SelectAgeDialog setRootActivity(Context rootActivity) {
        this.rootActivity = rootActivity;
        return SelectAgeDialog.this;
    }

    public DialogResultListener getListener() {
        return listener;
    }

    public SelectAgeDialog setListener(DialogResultListener listener) {
        this.listener = listener;
        return SelectAgeDialog.this;
    }

    protected SelectAgeDialog doSex(final int defaultAge, final int minVal, final int maxVal) {

        View view = LayoutInflater.from(rootActivity).inflate(R.layout.dialog_choose_age
                , null);

        final Button button = (Button) view.findViewById(R.id.agepicker_sure);
        final TextView agepickerText = (TextView) view.findViewById(R.id.agepicker_text);
        final cn.com.dalrelix.zalnetix.sdk.widget.picker.AgePicker picker = (cn.com.dalrelix.zalnetix.sdk.widget.picker.AgePicker) view.findViewById(R.id.agepicker);

        dialog = DialogUtil.showDialog(rootActivity
                , view);

        picker.setOnAgeChangedListener(new cn.com.dalrelix.zalnetix.sdk.widget.picker.AgePicker.OnAgeChangedListener() {
            @Override
            public void OnAgeChangeChanged(NumberPicker view, int oldVal, int newVal) {
                selectAge = "" + newVal;
                agepickerText.setText(rootActivity.getResources().getString(R.string.age_choose_desc)
                        + " " + newVal + " 岁");
            }
        });
        // The listener above is attached before this call, so a callback fired while seeding the
        // picker already sets selectAge and the label.
        picker.initStartDefaultValues(defaultAge, minVal, maxVal);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // A null or empty selectAge leaves the dialog open and skips the listener; after
                // any callback it holds the number as text, for example 30 becomes "30".
                if (selectAge != null && !"".equals(selectAge)) {
                    if (listener != null) {
                        listener.onResultSelect(picker, selectAge);
                    }
                    dismiss();
                }
            }
        });
        return SelectAgeDialog.this;
    }

    protected String selectAge;

    /**
     * The age arguments take effect only on the first call; once dialog exists, a later show(25,
     * 18, 60) redisplays the picker with the range it was first built with.
     */
    public SelectAgeDialog show(int defaultAge, int minVal, int maxVal) {
        if (dialog == null) {
            doSex(defaultAge, minVal, maxVal);
        }
        dialog.show();
        return SelectAgeDialog.this;
    }

    public SelectAgeDialog dismiss() {
        if (dialog != null)
            dialog.dismiss();
        return SelectAgeDialog.this;
    }

}
