package com.talmedor.superkid.calendar.utils;

import com.talmedor.superkid.calendar.data.CalendarSimpleDate;

import java.util.Calendar;

/**
 * Date helpers of the calendar screens.
 */
public class DateUtils {

    private static final String[] MONTHS = {"一月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "十一月", "十二月"};
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Whether a time in milliseconds falls on today.
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * "3" gives "三月"; anything that is not a month 1..12 is returned as it is.
     */
    public static String getConvertMonth(String month) {
        try {
            int index = Integer.parseInt(month.trim());
            if (index >= 1 && index <= 12) {
                return MONTHS[index - 1];
            }
        } catch (NumberFormatException e) {
            // not a number
        }
        return month;
    }

    /**
     * The weekday of an index 0 (Sunday) .. 6 (Saturday), e.g. 2 gives "周二".
     */
    public static String getWeekString(int week) {
        if (week < 0 || week >= WEEKS.length) {
            return "";
        }
        return WEEKS[week];
    }

    /**
     * Whether the date is later than today (today itself is not).
     */
    public static boolean isAfterToday(CalendarSimpleDate date) {
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100
                + now.get(Calendar.DAY_OF_MONTH);
        int day = date.getYear() * 10000 + date.getMonth() * 100 + date.getDay();
        return day > today;
    }
}
