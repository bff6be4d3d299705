/*
 * Static date helpers: daysBetween counts whole calendar days between two dates,
 * formatRelativeDate picks a short form based on where a date falls relative to today, and
 * formatTime gives the full date and minute. Each call builds its own Calendar and
 * SimpleDateFormat objects, so no formatting state is shared between calls.
 */
package unnamed;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 *
 * desc : 时间格式化
 *
 */
public class DateFormatter
{
    public static String logTag = "TangYu";
    private static boolean traceFlag = false;
    private static boolean debugFlag = false;
    private static boolean verboseFlag = false;

    public DateFormatter()
    {
    }

    public static void logVerbose(String msg)
    {
        Log.v(logTag, msg);
    }

    public static boolean isNull(Object obj)
    {
        return obj == null;
    }

    /**
     * True only when every bit set in right is also set in left, e.g. left 6 and right 2 gives
     * true, left 6 and right 1 gives false; a right of 0 is true for any left.
     */
    public static boolean hasFlag(int left, int right)
    {
        return (left & right) == right;
    }

    /**
     * Both dates are moved to local midnight first, so the time of day never matters; the result
     * is positive when date2 is the later day and is rounded, not truncated, to a whole number.
     */
    public static int daysBetween(Date date1, Date date2)
    {
        Calendar d1 = Calendar.getInstance();
        d1.setTime(date1);
        d1.set(Calendar.HOUR_OF_DAY, 0);
        d1.set(Calendar.MINUTE, 0);
        d1.set(Calendar.SECOND, 0);
        d1.set(Calendar.MILLISECOND, 0);
        Calendar d2 = Calendar.getInstance();
        d2.setTime(date2);
        d2.set(Calendar.HOUR_OF_DAY, 0);
        d2.set(Calendar.MINUTE, 0);
        d2.set(Calendar.SECOND, 0);
        d2.set(Calendar.MILLISECOND, 0);
        int days = (int)Math.round((d2.getTime().getTime() - d1.getTime().getTime()) / (double)0x5265c00L);
        return days;
    }

    /**
     * Dates after today's midnight show only "HH:mm", dates between yesterday's midnight and
     * today's return a fixed label, and anything older, or exactly on either boundary, shows
     * "yyyy-MM-dd". Milliseconds are not cleared on either boundary.
     */
    public static String formatRelativeDate(Date date)
    {
        String pattern = "yyyy-MM-dd";
        Calendar now = Calendar.getInstance();
        Calendar theDay = Calendar.getInstance();
        theDay.set(Calendar.YEAR, now.get(Calendar.YEAR));
        theDay.set(Calendar.MONTH, now.get(Calendar.MONTH));
        theDay.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        theDay.set(Calendar.HOUR_OF_DAY, 0);
        theDay.set(Calendar.MINUTE, 0);
        theDay.set(Calendar.SECOND, 0);
        Calendar yesterday = Calendar.getInstance();
        yesterday.set(Calendar.YEAR, now.get(Calendar.YEAR));
        yesterday.set(Calendar.MONTH, now.get(Calendar.MONTH));
        // On the first of a month this sets day 0, which a lenient Calendar rolls back to the last
        // day of the previous month.
        yesterday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        // now is reused to hold the input date; the today and yesterday boundaries have already
        // copied its fields.
        now.setTime(date);
        String result;
        if(now.after(theDay))
            pattern = "HH:mm";
        else
        if(now.before(theDay) && now.after(yesterday))
            return "\u6628\u5929";
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        result = f.format(date);
        return result;
    }

    /**
     * The full date and time, e.g. 2015-06-01 14:30.
     */
    public static String formatTime(Date date)
    {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
