/*
 * Static helpers that open a themed DatePickerDialog and deliver the chosen date as text when the
 * positive button is pressed. Three of the methods start at a fixed initial date and format the
 * result as year-month-day without zero padding. They send that text either to a
 * DialogResultListener or straight into a TextView. ShowSelectTimeCurrent starts at a given time
 * instead, limits the picker between a min and a max, and pads month and day to two digits. Every
 * method reads the result from the dialog's DatePicker inside the button handler, and none relies
 * on an OnDateSetListener callback.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.Calendar;

/**
 * 选择时间
 */
public class SelectTimeDialog {
	
	public static void ShowSelectTime(Context context, final TextView textView,final  DialogResultListener listener) {
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		OnDateSetListener listenertime = new OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

			}
		};

		// Month argument 0 is January under the Calendar convention DatePickerDialog uses, so the
		// picker opens on the first day of 1985.
		final DatePickerDialog dialog = new DatePickerDialog(context,
				R.style.dialog_theme, listenertime, 1985, 0, 1);
		
		// Replacing the positive button puts date delivery in this handler; as an AlertDialog
		// button, it closes the dialog after the click.
		dialog.setButton(Dialog.BUTTON_POSITIVE,
				context.getResources().getString(R.string.text_ok),
				new android.content.DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						DatePicker dp = dialog.getDatePicker();
						// getMonth() is zero-based, so +1 gives the calendar month, with no
						// padding; accepting the initial selection yields "1985-1-1".
						String s = dp.getYear() + "-" + (dp.getMonth() + 1)
								+ "-" + dp.getDayOfMonth();
						listener.onResultSelect(s);
					}
				});
		dialog.setButton(Dialog.BUTTON_NEGATIVE,
				context.getResources().getString(R.string.dialog_cacle),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// cancel() closes the dialog without reporting any date.
						dialog.cancel();
					}
				});
		dialog.show();
	}
	public static void ShowSelectTime(Context context, final TextView textView) {
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		OnDateSetListener listenertime = new OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

			}
		};

		final DatePickerDialog dialog = new DatePickerDialog(context,
				R.style.dialog_theme, listenertime, 1985, 0, 1);
		
		dialog.setButton(Dialog.BUTTON_POSITIVE,
				context.getResources().getString(R.string.text_ok),
				new android.content.DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						DatePicker dp = dialog.getDatePicker();
						String s = dp.getYear() + "-" + (dp.getMonth() + 1)
								+ "-" + dp.getDayOfMonth();
						// Writes the formatted date into the passed view instead of notifying a
						// listener.
						textView.setText(s);
					}
				});
		dialog.setButton(Dialog.BUTTON_NEGATIVE,
				context.getResources().getString(R.string.dialog_cacle),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialog.cancel();
					}
				});
		dialog.show();
	}
	
	public static void ShowSelectTimeCurrent(Context context, final DialogResultListener listener, long max, long min, long curr) {
		// A non-positive bound falls back to the current time; with max and min both 0, the picker
		// is pinned to today.
		max = max > 0 ? max : System.currentTimeMillis();
		min = min > 0 ? min : System.currentTimeMillis();
		
		// Swaps the bounds so min <= max; max 100 with min 200 becomes max 200, min 100.
		if (max < min) {
			long t = max;
			max = min;
			min = t;
		}
		
		// 未指定当前日期时默认选中最大日期
		curr = curr > 0 ? curr : max;
		
		Calendar c = Calendar.getInstance();
		// Splits the chosen instant into year, zero-based month and day in the default time zone
		// to seed the picker.
		c.setTimeInMillis(curr);
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		
		// Passing no OnDateSetListener leaves the positive button below as the only place the
		// result is delivered.
		final DatePickerDialog dialog = new DatePickerDialog(context,
				R.style.dialog_theme, null, mYear, mMonth, mDay);
		
		// After the swap above, Math.min and Math.max return min and max unchanged.
		dialog.getDatePicker().setMinDate(Math.min(min, max));
		dialog.getDatePicker().setMaxDate(Math.max(min, max));
		
		dialog.setButton(Dialog.BUTTON_POSITIVE,
				context.getResources().getString(R.string.text_ok),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						DatePicker dp = dialog.getDatePicker();
						int year = dp.getYear();
						int month = dp.getMonth() + 1;
						int day = dp.getDayOfMonth();
						
						String smonth = String.valueOf(month);
						// Zero-pads single digits: month index 2 becomes "03", and day 7 becomes
						// "07".
						smonth = month < 10 ? "0" + smonth : smonth;
						
						String sday = String.valueOf(day);
						sday = day < 10 ? "0" + sday : sday;
						
						String s = year + "-" + smonth + "-" + sday;
						listener.onResultSelect(s);
					}
				});
		dialog.setButton(Dialog.BUTTON_NEGATIVE,
				context.getResources().getString(R.string.dialog_cacle),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialog.cancel();
					}
				});
		dialog.show();
	}
	
	public static void ShowSelectTimeBirthday(Context context, final  DialogResultListener listener) {
		// The returned instance is not used, and the picker still starts at the fixed 1985 date.
		Calendar.getInstance();
		OnDateSetListener listenertime = new OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {

			}
		};

		final DatePickerDialog dialog = new DatePickerDialog(context,
				R.style.dialog_theme, listenertime, 1985, 0, 1);
		
		dialog.setButton(Dialog.BUTTON_POSITIVE,
				context.getResources().getString(R.string.text_ok),
				new android.content.DialogInterface.OnClickListener() {

					@SuppressLint("NewApi")
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						DatePicker dp = dialog.getDatePicker();
						String s = dp.getYear() + "-" + (dp.getMonth() + 1)
								+ "-" + dp.getDayOfMonth();
						// Same unpadded format as ShowSelectTime; accepting the initial selection
						// reports "1985-1-1".
						listener.onResultSelect(s);
					}
				});
		dialog.setButton(Dialog.BUTTON_NEGATIVE,
				context.getResources().getString(R.string.dialog_cacle),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						dialog.cancel();
					}
				});
		dialog.show();
	}
}
