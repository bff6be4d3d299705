/*
 * Parses date strings into Date objects or epoch milliseconds, using "yyyy-MM-dd HH:mm:ss" when no
 * pattern is given. isSameDay checks whether a timestamp falls on today's calendar date in the
 * default time zone.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <pre>
 * <b>描述：</b>时间日期的解析
 * <b>详情：</b>时间日期的解析
 *
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils3 {
    /**
     * <pre>
     * <b>详情：</b>从字符串类型的日期解析出long类型的时间
     * @param dateStr
     * @param pattern
     * @return
     */
    public static long parseTimestamp(String dateStr, String pattern) {
        // A parse failure yields 0, which callers can't tell apart from the epoch itself.
        Date date = parseDate(dateStr, pattern);
        if (date == null) {
            return 0;
        }

        return toMillis(date);
    }

    /**
     * <pre>
     * <b>详情：</b>从字符串类型的日期解析出Date，解析失败返回null
     * @param dateStr
     * @param pattern
     * @return
     */
    public static Date parseDate(String dateStr, String pattern) {
        Date date;

        if (TextUtils.isEmpty(pattern)) {
            // Applies to a null pattern as well as an empty one, since TextUtils.isEmpty treats
            // both as empty.
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        // A fresh formatter on each call, so no parser state is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            date = null;
            e.printStackTrace();
        }
        return date;
    }

    /**
     * <pre>
     * <b>详情：</b>获取Date的long类型的时间
     * @param date
     * @return
     */
    public static long toMillis(Date date) {
        return date.getTime();
    }

    /**
     * 判断某个日期是不是和今天是同一天
     *
     * @param currTime 要判断的日期时间
     * @return boolean
     */
    public static boolean isSameDay(long currTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Date nowDate = new Date(System.currentTimeMillis());
        Date targetDate = new Date(currTime);

        // Formatting both instants as yyyyMMdd gives eight-digit ints that are equal only when
        // year, month and day all match, whatever the time of day.
        int nowDateValue = Integer.parseInt(dateFormat.format(nowDate));
        int targetDateValue = Integer.parseInt(dateFormat.format(targetDate));

        nowDateValue = nowDateValue - targetDateValue;
        if (nowDateValue == 0) {
            return true;
        } else {
            return false;
        }
    }
}
