/*
 * Lets the user pick a time with a DateTimePicker and reports it as an "HH:mm" string. doSex wires
 * a change listener that turns each picker change into epoch milliseconds in selectTime and shows
 * a preview line. The confirm button formats selectTime and passes it, with the picker, to the
 * DialogResultListener. show() builds the view once and reuses it.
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
import cn.com.dalrelix.zalnetix.sdk.widget.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SelectLaterTimeDialog {
  Dialog dialog;
  protected Context rootActivity;
  protected DialogResultListener listener;
  /**
   * Null until the picker reports a change; confirm is ignored while it stays null.
   */
  protected Long selectTime;

  public SelectLaterTimeDialog(Context rootActivity, DialogResultListener listener) {
    this.rootActivity = rootActivity;
    this.listener = listener;
  }

  public Context getRootActivity() {
    return rootActivity;
  }

  public SelectLaterTimeDialog setRootActivity(Context rootActivity) {
    this.rootActivity = rootActivity;
    return this;
  }

  public DialogResultListener getListener() {
    return listener;
  }

  public SelectLaterTimeDialog setListener(DialogResultListener listener) {
    this.listener = listener;
    return this;
  }

  protected SelectLaterTimeDialog doSex() {
    // Reset happens only here, and doSex runs once, so a time chosen before a dismiss is still
    // held when the dialog is shown again.
    selectTime = null;
    final View dialogV = LayoutInflater.from(rootActivity).inflate(
      R.layout.dialog_choose_time, null);
    final SimpleDateFormat formatter = new SimpleDateFormat(
      "HH:mm");

    final Button btnSure;
    final TextView datepickerText;
    final DateTimePicker picker;

    btnSure = (Button) dialogV.findViewById(R.id.datepicker_sure);
    datepickerText = (TextView) dialogV.findViewById(R.id.datepicker_text);
    picker = (DateTimePicker) dialogV.findViewById(R.id.datepicker);

    dialog = DialogUtil.showDialog(rootActivity, dialogV);

    picker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
      public void onDateTimeChanged(DateTimePicker view, int year,
                                    int month, int dayOfMonth, int hourOfDay, int minute) {
        // Starts from the current instant and overwrites date, hour and minute, with seconds set
        // to 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        selectTime = calendar.getTimeInMillis();
        // The preview shows only hour and minute: for hourOfDay 9 and minute 5 it appends "09:05"
        // to the description string.
        String result_date = formatter.format(selectTime);
        datepickerText.setText(rootActivity.getResources().getString(
          (R.string.time_choose_desc)) + result_date);
      }

    });
    // Called after the listener is registered, so any change it raises is already observed.
    picker.initStartDefaultValues();

    btnSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Without a selection the tap does nothing and the dialog stays open.
        if (selectTime != null) {
          String selectTimeStr = formatter.format(selectTime);
          if (listener != null) {
            listener.onResultSelect(picker, selectTimeStr);
          }
          dismiss();
        }
      }
    });

    return this;
  }

  public SelectLaterTimeDialog show() {
    // Show-up the dialog if needed.
    if (dialog == null) {
      doSex();
    }
    dialog.show();

    return this;
  }

  public SelectLaterTimeDialog dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
    return this;
  }
}
