// Small working replacement for the calendar view library (com.haibin.calendarview): a month grid drawn on a
// Canvas. A tap picks a day; a horizontal swipe moves to the next or previous month. Marked days get a dot.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import unnamed.OnCalendarSelectListener;
import unnamed.OnYearChangeListener;

public class CalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2099;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar today = day(java.util.Calendar.getInstance());
    private Map<String, Calendar> schemes = new HashMap<String, Calendar>();
    private Calendar selected = today;
    private int shownYear = today.getYear();
    private int shownMonth = today.getMonth();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;
    private float downX;

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static Calendar day(java.util.Calendar c) {
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(dayOfMonth);
        return calendar;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** The marked days, keyed by their text form. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        invalidate();
    }

    public Calendar getMinRangeCalendar() {
        return day(MIN_YEAR, 1, 1);
    }

    public Calendar getMaxRangeCalendar() {
        return day(MAX_YEAR, 12, 31);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Shows the month of this day and picks it. */
    public void scrollToCalendar(int year, int month, int dayOfMonth) {
        select(day(year, month, dayOfMonth), false);
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        Calendar marked = schemes.get(calendar.toString());
        selected = marked != null ? marked : calendar;
        boolean yearChanged = selected.getYear() != shownYear;
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        invalidate();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(shownYear);
        }
        if (selectListener != null) {
            selectListener.onDateSelected(selected, isClick);
        }
    }

    private java.util.Calendar firstOfShownMonth() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        return first;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float rowHeight = getHeight() / 7f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.min(cell, rowHeight) / 2.8f);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * (i + 0.5f), rowHeight * 0.65f, paint);
        }
        java.util.Calendar first = firstOfShownMonth();
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            int index = offset + d - 1;
            float cx = cell * (index % 7 + 0.5f);
            float cy = rowHeight * (index / 7 + 1.5f);
            String key = day(shownYear, shownMonth, d).toString();
            boolean isSelected = key.equals(selected.toString());
            if (isSelected) {
                paint.setColor(Color.rgb(0xED, 0x6D, 0x4A));
                canvas.drawCircle(cx, cy, Math.min(cell, rowHeight) * 0.4f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : key.equals(today.toString()) ? Color.rgb(0xED, 0x6D, 0x4A) : Color.rgb(0x33, 0x33, 0x33));
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3, paint);
            Calendar marked = schemes.get(key);
            if (marked != null && marked.hasScheme()) {
                paint.setColor(marked.getSchemeColor());
                canvas.drawCircle(cx, cy + rowHeight * 0.32f, rowHeight * 0.06f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - downX;
        if (Math.abs(dx) > getWidth() / 5f) {
            java.util.Calendar target = firstOfShownMonth();
            target.add(java.util.Calendar.MONTH, dx < 0 ? 1 : -1);
            select(day(target), false);
            return true;
        }
        float cell = getWidth() / 7f;
        float rowHeight = getHeight() / 7f;
        int row = (int) (event.getY() / rowHeight) - 1;
        int column = (int) (event.getX() / cell);
        int d = row * 7 + column - (firstOfShownMonth().get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
        if (row >= 0 && d >= 1 && d <= firstOfShownMonth().getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
            select(day(shownYear, shownMonth, d), true);
        }
        return true;
    }
}
