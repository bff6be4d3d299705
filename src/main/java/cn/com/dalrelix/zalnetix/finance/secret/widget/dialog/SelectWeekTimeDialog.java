/*
 * Keeps a dialog that lets the user pick a date and time on a WeekHourPicker and hands the result
 * to a DialogResultListener as "yyyy-MM-dd HH:mm" text. The first show() builds everything in
 * doSex(): it inflates the layout, gets the Dialog from DialogUtil, links the picker's change
 * callback to selectTime and wires the two buttons. Later show() calls reuse that dialog. The
 * right button reports and closes only after a change callback has set selectTime; the left button
 * just closes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.dialog.DialogUtil;
import cn.com.dalrelix.zalnetix.sdk.widget.picker.WeekHourPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SelectWeekTimeDialog {

    Dialog dialog;
    protected Context rootActivity;
    /**
     * Epoch milliseconds of the last picker change, or null while the picker has reported nothing.
     */
    protected Long selectTime;

    public SelectWeekTimeDialog( Context rootActivity, DialogResultListener listener ) {
        this.rootActivity = rootActivity;
        this.listener = listener;
    }

    public Context getRootActivity() {
        return rootActivity;
    }

    public SelectWeekTimeDialog setRootActivity(Context rootActivity) {
        this.rootActivity = rootActivity;
        return this;
    }

    protected DialogResultListener listener;

    public DialogResultListener getListener() {
        return listener;
    }

    public SelectWeekTimeDialog setListener(DialogResultListener listener) {
        this.listener = listener;
        return this;
    }

    protected SelectWeekTimeDialog doSex() {
        // Cleared so the right button does nothing until the picker reports a value.
        selectTime = null;
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        View contentView = LayoutInflater.from(rootActivity).inflate(R.layout.dialog_choose_weektime, null);

        TextView buttonLeft = (TextView) contentView.findViewById(R.id.fragment_button_left);
        TextView buttonRight = (TextView) contentView.findViewById(R.id.fragment_button_right);
        final WeekHourPicker picker = (WeekHourPicker) contentView.findViewById(R.id.datepicker);

        dialog = DialogUtil.showMiddleIndrectDialog(rootActivity, contentView);

        picker.setOnDateTimeChangedListener(new WeekHourPicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(WeekHourPicker view, int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                // The calendar starts at the current moment and only the listed fields are
                // overwritten, so milliseconds keep their current value. The format pattern drops
                // them, so a change to hour 9, minute 5 still reports as "... 09:05".
                // Calendar.MONTH counts from 0, so monthOfYear is stored as given.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                selectTime = calendar.getTimeInMillis();

            }
        });

        // Called after the change listener is attached, so any value it reports reaches
        // selectTime.
        picker.initStartDefaultValues();

        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any change leaves the dialog open and calls nothing.
                if (selectTime != null) {
                    String timeStr = format.format(selectTime);
                    if (listener != null) {
                        listener.onResultSelect(picker, timeStr);
                    }
                    dismiss();
                }
            }
        });

        buttonLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    public SelectWeekTimeDialog show() {

        // Built once per instance, so setRootActivity after the first show() does not change the
        // dialog already made.
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public SelectWeekTimeDialog dismiss() {
        // Does nothing before the first show(), since dialog is still null.
        if (dialog != null) {
            dialog.dismiss();
        }
        return this;

    }


}
