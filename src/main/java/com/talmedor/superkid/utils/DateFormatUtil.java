package com.talmedor.superkid.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with a pattern, e.g. "yyyy-MM-dd HH:mm".
 */
public class DateFormatUtil {

    /**
     * Formats a server time given in seconds.
     */
    public static String formatSecDate(long seconds, String pattern) {
        return formatDate(seconds * 1000, pattern);
    }

    /**
     * Formats a time given in milliseconds.
     */
    public static String formatDate(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date parseDate(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }
}
