/*
 * Parses and formats dates with caller-supplied SimpleDateFormat objects and offers four shared
 * format instances. getWeekdayName builds on parseCalendar to map a date string to a Chinese
 * weekday label.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormats {

    /**
     * Returns null on a parse failure, not a Calendar set to the current time.
     */
    public static Calendar parseCalendar(String dateString, SimpleDateFormat sdf) {
        Calendar cal = Calendar.getInstance();
        try{
            cal.setTime(sdf.parse(dateString));
        }catch (ParseException e){
            cal = null;
        }
        return cal;
    }

    public static String formatDate(Date date, SimpleDateFormat sdf){
        if (date == null){
            return null;
        }
        return sdf.format(date);
    }

    public static String formatCalendar(Calendar cal, SimpleDateFormat sdf){
        return formatDate(cal.getTime(), sdf);
    }

    public static String getWeekdayName(String dateStr, SimpleDateFormat fmt){
        String[] weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五","周六"};
        Calendar cal = parseCalendar(dateStr, fmt);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Wednesday gives 4 - 1 = 3 and
        // "周三".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * MMM formats the month as a locale-dependent short name, unlike the numeric MM in the others.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");

    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
}
