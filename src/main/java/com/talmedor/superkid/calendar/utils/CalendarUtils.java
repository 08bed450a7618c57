package com.talmedor.superkid.calendar.utils;

import android.text.TextUtils;

import com.talmedor.superkid.calendar.data.CalendarSimpleDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the dates of the calendars.
 */
public class CalendarUtils {

    // Months listed when no range is given: this month and the next two
    private static final int DEFAULT_MONTHS = 3;

    /**
     * Parses a server date, "yyyyMMdd" or "yyyy-MM-dd", into a day.
     */
    public static CalendarSimpleDate getDate(String time) throws ParseException {
        String pattern = time.contains("-") ? "yyyy-MM-dd" : "yyyyMMdd";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        Date date = format.parse(time.trim());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new CalendarSimpleDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The cells of a month-by-month grid of 7 columns, Sunday first: for each month a header
     * (type 1), empty cells (day 0) up to the first day's column, then the days. start and end
     * are dates as getDate reads them; an empty or unreadable start means this month, an empty
     * or unreadable end means two months after the start.
     */
    public static List<CalendarSimpleDate> getCalendarListData(String start, String end) {
        Calendar from = Calendar.getInstance();
        CalendarSimpleDate startDate = parseOrNull(start);
        if (startDate != null) {
            from.set(startDate.getYear(), startDate.getMonth() - 1, 1);
        }
        from.set(Calendar.DAY_OF_MONTH, 1);

        Calendar to = (Calendar) from.clone();
        CalendarSimpleDate endDate = parseOrNull(end);
        if (endDate != null) {
            to.set(endDate.getYear(), endDate.getMonth() - 1, 1);
        } else {
            to.add(Calendar.MONTH, DEFAULT_MONTHS - 1);
        }

        List<CalendarSimpleDate> list = new ArrayList<>();
        Calendar month = (Calendar) from.clone();
        while (!month.after(to)) {
            int year = month.get(Calendar.YEAR);
            int monthOfYear = month.get(Calendar.MONTH) + 1;
            int weekIndex = month.get(Calendar.DAY_OF_WEEK);

            CalendarSimpleDate header = new CalendarSimpleDate(year, monthOfYear, 0);
            header.setType(CalendarSimpleDate.TYPE_MONTH);
            header.setWeekIndex(weekIndex);
            list.add(header);

            for (int i = Calendar.SUNDAY; i < weekIndex; i++) {
                list.add(new CalendarSimpleDate(year, monthOfYear, 0));
            }
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= days; day++) {
                list.add(new CalendarSimpleDate(year, monthOfYear, day));
            }
            month.add(Calendar.MONTH, 1);
        }
        return list;
    }

    private static CalendarSimpleDate parseOrNull(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return getDate(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
