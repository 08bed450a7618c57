/* Stand-in for haibin CalendarView's Calendar (library not served): only the members this app calls. */
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * One day of the calendar (month 1-12), with an optional mark: a scheme text and its colour.
 * toString() is the day as yyyyMMdd, e.g. "20240105"; the app sends it to its server and keys the
 * marks given to CalendarView.setSchemeDate by it.
 */
public class Calendar implements Serializable {

    private static final long serialVersionUID = 1L;

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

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

    /** Day of the week: 0 Sunday, 1 Monday ... 6 Saturday. */
    public int getWeek() {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        return date.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** True when the day carries a mark (a scheme text or a scheme colour). */
    public boolean hasScheme() {
        return (scheme != null && scheme.length() > 0) || schemeColor != 0;
    }

    /** True when this day is earlier than today. */
    public boolean isBefore() {
        return key() < key(java.util.Calendar.getInstance());
    }

    /** True when this day is today. */
    public boolean isCurrentDay() {
        return key() == key(java.util.Calendar.getInstance());
    }

    private int key() {
        return year * 10000 + month * 100 + day;
    }

    static int key(java.util.Calendar date) {
        return date.get(java.util.Calendar.YEAR) * 10000
                + (date.get(java.util.Calendar.MONTH) + 1) * 100
                + date.get(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
