/*
 * Shows a YearMonthDayPicker limited by the max, min and starting values given to the constructor,
 * and reports the chosen day as "yyyy-MM-dd" text through DialogResultListener. show() builds the
 * dialog once through doSex(). There, the picker's change callback stores selectTime and rewrites
 * a label with a prefix string plus the formatted day. The single sure button reports and closes
 * only once selectTime is set.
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
import cn.com.dalrelix.zalnetix.sdk.widget.picker.YearMonthDayPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SelectYeaMonthDayDialog {

    Dialog dialog;
    protected Context rootActivity;
    protected Long selectTime;

    /**
     * The three bounds are passed to picker.initStartDefaultValues in the same order the
     * constructor takes them: max, min, value.
     */
    protected long maxValue;
    protected long minValue;
    protected long value;

    public SelectYeaMonthDayDialog(Context rootActivity, long maxValue, long minValue, long value, DialogResultListener listener) {
        this.rootActivity = rootActivity;
        this.listener = listener;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.value = value;
    }

    public Context getRootActivity() {
        return rootActivity;
    }

    public SelectYeaMonthDayDialog setRootActivity(Context rootActivity) {
        this.rootActivity = rootActivity;
        return this;
    }

    protected DialogResultListener listener;

    public DialogResultListener getListener() {
        return listener;
    }

    public SelectYeaMonthDayDialog setListener(DialogResultListener listener) {
        this.listener = listener;
        return this;
    }

    protected SelectYeaMonthDayDialog doSex() {
        // Reset so the sure button stays inert until the picker's first change callback.
        selectTime = null;
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        View contentView = LayoutInflater.from(rootActivity).inflate(R.layout.dialog_choose_year_month_day, null);

        Button buttonRight = (Button) contentView.findViewById(R.id.datepicker_sure);
        final TextView timeText = (TextView) contentView.findViewById(R.id.datepicker_text);
        final YearMonthDayPicker picker = (YearMonthDayPicker) contentView.findViewById(R.id.datepicker);

        dialog = DialogUtil.showDialog(rootActivity, contentView);

        picker.setOnDateTimeChangedListener(new YearMonthDayPicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(YearMonthDayPicker view, int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute) {
                // Hour and minute are still applied, but the "yyyy-MM-dd" format hides them. A
                // change with hour 15, minute 30 still reaches the listener as the day alone.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                selectTime = calendar.getTimeInMillis();
                String timeStr = format.format(selectTime);
                // Runs on every change, so the label always matches what the sure button would
                // report. It reads rootActivity's resources, so rootActivity must be non-null
                // here.
                timeText.setText(rootActivity.getResources().getString(R.string.time_choose_desc) + timeStr);
            }
        });

        // Starts the picker after its listener is in place, so a value reported while starting
        // updates both selectTime and the label.
        picker.initStartDefaultValues(maxValue, minValue, value);

        buttonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before any change are ignored and the dialog stays open.
                if (selectTime != null) {
                    String timeStr = format.format(selectTime);
                    if (listener != null) {
                        listener.onResultSelect(picker, timeStr);
                    }
                    dismiss();
                }
            }
        });

        return this;
    }

    public SelectYeaMonthDayDialog show() {

        // The view and listeners are created only on the first show(); later calls reuse them.
        if (dialog == null) {
            doSex();
        }
        dialog.show();
        return this;
    }

    public SelectYeaMonthDayDialog dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        return this;

    }


}
