/*
 * A date-only picker built from three NumberPicker spinners for year, month and day, inflated from
 * a layout into this FrameLayout. Each spinner's change handler updates the shared mYear, mMonth
 * and mDay fields and then calls onDateTimeChanged, which forwards the date to the registered
 * OnDateTimeChangedListener. The year and month handlers also use the shared mDate Calendar to
 * work out the length of the chosen month, then cap the day spinner's range and value to it.
 * initStartDefaultValues should be called after construction to set the year range and the
 * starting date, and it replays all three handlers.
 */
package cn.com.dalrelix.zalnetix.sdk.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.Calendar;

public class YearMonthDayPicker extends FrameLayout {
    final NumberPicker mYearSpinner;
    private final NumberPicker mMonthSpinner;
    final NumberPicker mDateSpinner;
    /**
     * Stays null until setOnDateTimeChangedListener is called; onDateTimeChanged skips
     * notification while it is null.
     */
    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    public YearMonthDayPicker(Context context) {
        this(context, null);
    }

    public YearMonthDayPicker(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before the findViewById calls below can find
        // the three spinners.
        inflate(context, R.layout.sdk_numberpicker_year_month_day_dialog, this);

        mYearSpinner = (NumberPicker) findViewById(R.id.np_year);
        mYearSpinner.setMaxValue(2020);
        mYearSpinner.setMinValue(2018);
        // Field initializers run before this constructor body even though they are declared
        // further down, so mYear, mMonth and mDay already hold today's date and the three handler
        // fields are non-null when they are attached here.
        mYearSpinner.setValue(mYear);
        mYearSpinner.setOnValueChangedListener(mOnYearChangedListener);

        mMonthSpinner = (NumberPicker) findViewById(R.id.np_month);
        mMonthSpinner.setMaxValue(12);
        mMonthSpinner.setMinValue(1);
        mMonthSpinner.setValue(mMonth);
        mMonthSpinner.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
        mMonthSpinner.setOnValueChangedListener(mOnMonthChangedListener);

        mDateSpinner = (NumberPicker) findViewById(R.id.np_day);
        mDateSpinner.setMinValue(1);
        mDateSpinner.setMaxValue(31);
        mDateSpinner.setValue(mDay);
        mDateSpinner.setFormatter(NumberPicker.TWO_DIGIT_FORMATTER);
        mDateSpinner.setOnValueChangedListener(mOnDateChangedListener);
    }

    /**
     * A zero argument means "use the default": the current time for date, and one year either side
     * of date for maxDate and minDate. Only the years of maxDate and minDate are used, to bound
     * the year spinner.
     */
    public void initStartDefaultValues(long maxDate, long minDate, long date) {

        if (date == 0) {
            date = Calendar.getInstance().getTimeInMillis();
        }

        if (maxDate == 0) {
            // 365*24*60*60 = 31,536,000 still fits in an int, and the final long factor makes the
            // last step long, giving 31,536,000,000 ms, which is 365 days.
            maxDate = date + 365 * 24 * 60 * 60 * 1000l;
        }

        if (minDate == 0) {
            minDate = date - 365 * 24 * 60 * 60 * 1000l;
        }

        // mDate serves as a scratch calendar here, and it is left holding date at the end. For
        // example, date in mid-June 2024 with both bounds at zero gives a year range of 2023 to
        // 2025, month 6 and a day maximum of 30.
        mDate.setTimeInMillis(maxDate);
        mYearSpinner.setMaxValue(mDate.get(Calendar.YEAR));

        mDate.setTimeInMillis(minDate);
        mYearSpinner.setMinValue(mDate.get(Calendar.YEAR));

        mDate.setTimeInMillis(date);
        mYear = mDate.get(Calendar.YEAR);
        mMonth = mDate.get(Calendar.MONTH) + 1;
        mDay = mDate.get(Calendar.DAY_OF_MONTH);
        mDateSpinner.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));

        mYearSpinner.setValue(mYear);
        mMonthSpinner.setValue(mMonth);
        mDateSpinner.setValue(mDay);

        // The handlers are called directly so that the state and the day range match the new date.
        // Each call ends in onDateTimeChanged, so an attached listener is notified up to three
        // times.
        if (mOnDateChangedListener != null) {
            mOnDateChangedListener.onValueChange(mDateSpinner, mDateSpinner.getValue(),
                    mDateSpinner.getValue());
        }

        if (mOnYearChangedListener != null) {
            mOnYearChangedListener.onValueChange(mYearSpinner, mYear, mYearSpinner.getValue());
        }

        if (null != mOnMonthChangedListener) {
            mOnMonthChangedListener.onValueChange(mMonthSpinner, mMonth, mMonthSpinner.getValue());
        }
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener onDateTimeChangedListener) {
        this.mOnDateTimeChangedListener = onDateTimeChangedListener;
    }

    /**
     * Only records the day, because the day spinner's range is already limited to the current
     * month.
     */
    private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDay = newVal;
            onDateTimeChanged();
        }
    };

    private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mYear = mYearSpinner.getValue();
            // Setting the day to 1 before changing the year and month keeps the Calendar from
            // rolling over. Day 31 combined with February would otherwise resolve to a March date
            // and return March's length.
            mDate.set(Calendar.DAY_OF_MONTH, 1);
            mDate.set(Calendar.YEAR, mYear);
            mDate.set(Calendar.MONTH, mMonth - 1);
            int monthMaxVal = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            mDateSpinner.setMaxValue(monthMaxVal);
            // Caps the day to the new month length. For example, Feb 29 2020 moved to 2019 gives a
            // maximum of 28, so mDay becomes 28.
            if (mDay > monthMaxVal) {
                mDay = monthMaxVal;
                mDateSpinner.setValue(monthMaxVal);
            }
            mDateSpinner.setValue(mDay);
            onDateTimeChanged();
        }
    };

    private NumberPicker.OnValueChangeListener mOnMonthChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Unlike the year handler, this one takes the month from newVal rather than reading it
            // back from the spinner.
            mMonth = newVal;
            mDate.set(Calendar.DAY_OF_MONTH, 1);
            mDate.set(Calendar.YEAR, mYear);
            mDate.set(Calendar.MONTH, mMonth - 1);
            int monthMaxVal = mDate.getActualMaximum(Calendar.DAY_OF_MONTH);
            mDateSpinner.setMaxValue(monthMaxVal);
            // For example, day 31 with the month changed to April gives a maximum of 30, so the
            // day is set to 30.
            if (mDay > monthMaxVal) {
                mDay = monthMaxVal;
                mDateSpinner.setValue(monthMaxVal);
            }
            onDateTimeChanged();
        }
    };

    /**
     * Used both to supply the initial values below and as the scratch calendar for the
     * month-length calculations.
     */
    Calendar mDate = Calendar.getInstance();
    int mYear = mDate.get(Calendar.YEAR);
    int mMonth = mDate.get(Calendar.MONTH) + 1;
    int mDay = mDate.get(Calendar.DAY_OF_MONTH);

    /**
     * Hour and minute are not picked here, so they are always passed as 0. The month is passed
     * as Calendar.MONTH counts it, so January is 0.
     */
    final void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            mOnDateTimeChangedListener.onDateTimeChanged(YearMonthDayPicker.this, mYear, mMonth - 1, mDay,
                    0, 0);
        }
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(YearMonthDayPicker view, int year,
                               int month, int dayOfMonth, int hourOfDay, int minute);
    }
}
