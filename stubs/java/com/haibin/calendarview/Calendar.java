// Small working replacement for the calendar view library (com.haibin.calendarview): one day, with the marks
// (schemes) set on it. Its text form is "yyyy-MM-dd", the key of CalendarView.setSchemeDate.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calendar implements Serializable, Comparable<Calendar> {
    private int year;
    private int month;
    private int day;
    private final List<Integer> schemeColors = new ArrayList<Integer>();
    private final List<String> schemes = new ArrayList<String>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void addScheme(int color, String scheme) {
        schemeColors.add(color);
        schemes.add(scheme);
    }

    /** The marks' texts, one a line; null when the day has none. */
    public String getScheme() {
        if (schemes.isEmpty()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String scheme : schemes) {
            text.append(text.length() == 0 ? "" : "\n").append(scheme);
        }
        return text.toString();
    }

    boolean hasScheme() {
        return !schemes.isEmpty();
    }

    int getSchemeColor() {
        return schemeColors.get(0);
    }

    /** Midnight at the start of the day, local time. */
    public long getTimeInMillis() {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public int compareTo(Calendar other) {
        return toString().compareTo(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && toString().equals(o.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
    }
}
